/*
 * Writes a SubtitleFile as WebVTT: a WEBVTT header and a blank line, then for each cue a timing
 * line, the cue text and a blank line. Every piece is encoded with the charset given at
 * construction and written straight to the stream, which is neither flushed nor closed here.
 */
package subtitle.webvtt;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import subtitle.model.Cue;
import subtitle.model.SubtitleFile;
import subtitle.time.SubtitleTime;

/**
 * WebVTT file generator.
 */
public class WebVttSubtitleWriter {
    public String charset;
    public WebVttSubtitleWriter(String charset) {
        this.charset = charset;
    }

    public void writeCues(SubtitleFile subtitleFile, OutputStream out) throws IOException {
        try {
            out.write(new String("WEBVTT" + "\n" + "\n").getBytes(charset));
            for (Cue cue : subtitleFile.getCues()) {
                out.write(String.format("%s --> %s \n", formatTime(cue.getStart()), formatTime(cue.getEnd())).getBytes(charset));
                out.write(String.format("%s\n", cue.getText()).getBytes(charset));
                out.write("\n".getBytes(charset));
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name becomes an IOException; since the header is encoded before
            // the first write, nothing reaches the stream in that case.
            throw new IOException("Encoding error in input subtitle");
        }
    }

    /**
     * WebVTT's cue time, hh:mm:ss.ttt.
     */
    public final String formatTime(SubtitleTime time) {
        // Example: 3723004 ms gives 01:02:03.004; hours are not wrapped, so 100 hours or more
        // print with three or more digits.
        long ms = time.getMilliseconds();
        return String.format(java.util.Locale.ROOT, "%02d:%02d:%02d.%03d",
                ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }
}
