/*
 * Extends ExoPlayer's DefaultRenderersFactory and overrides only the text-renderer step, wrapping
 * a plain TextRenderer in OffsetTextRenderer. The wrapper forwards every Renderer call unchanged
 * except render, which reads the outer factory's offsetMs on each call. That shared field is the
 * only link between setOffset, called by the app, and the playback thread that drives render.
 * Positions passed to enable, resetPosition and replaceStream are not shifted.
 */
package renderers;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.util.MediaClock;

import java.io.IOException;
import java.util.ArrayList;

/**
 * ExoPlayer's default renderers, with the text renderer shifted by a subtitle delay: a positive
 * offset (ms) shows each cue that much later, a negative one earlier. The offset can change while
 * playing; it applies from the next render call.
 */
public class SubtitleRenderersFactory extends DefaultRenderersFactory {

    /**
     * Volatile so that a value written by setOffset on one thread is seen by the next render on
     * the playback thread; the default 0 means no shift.
     */
    private volatile long offsetMs;

    public SubtitleRenderersFactory(Context context) {
        super(context);
    }

    public long getOffset() {
        return offsetMs;
    }

    public void setOffset(long offsetMs) {
        this.offsetMs = offsetMs;
    }

    @Override
    protected void buildTextRenderers(Context context, TextOutput output, Looper outputLooper,
            int extensionRendererMode, ArrayList<Renderer> out) {
        // Does not call super, so this is the only text renderer the player gets.
        // extensionRendererMode is ignored, and the TextRenderer sends its cues to output on
        // outputLooper.
        out.add(new OffsetTextRenderer(new TextRenderer(output, outputLooper)));
    }

    /** Hands everything to the text renderer, rendering it at the position minus the offset. */
    private final class OffsetTextRenderer implements Renderer {
        /**
         * Does the decoding and cue output; the wrapper changes nothing but the position that
         * render passes it.
         */
        private final TextRenderer delegate;

        OffsetTextRenderer(TextRenderer delegate) {
            this.delegate = delegate;
        }

        @Override public String getName() { return delegate.getName(); }

        @Override public int getTrackType() { return delegate.getTrackType(); }

        @Override public RendererCapabilities getCapabilities() { return delegate.getCapabilities(); }

        @Override public void setIndex(int index) { delegate.setIndex(index); }

        @Override public MediaClock getMediaClock() { return delegate.getMediaClock(); }

        @Override public int getState() { return delegate.getState(); }

        @Override
        public void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream,
                long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs,
                long offsetUs) throws ExoPlaybackException {
            delegate.enable(configuration, formats, stream, positionUs, joining,
                    mayRenderStartOfStream, startPositionUs, offsetUs);
        }

        @Override public void start() throws ExoPlaybackException { delegate.start(); }

        @Override
        public void replaceStream(Format[] formats, SampleStream stream, long startPositionUs,
                long offsetUs) throws ExoPlaybackException {
            delegate.replaceStream(formats, stream, startPositionUs, offsetUs);
        }

        @Override public SampleStream getStream() { return delegate.getStream(); }

        @Override public boolean hasReadStreamToEnd() { return delegate.hasReadStreamToEnd(); }

        @Override public long getReadingPositionUs() { return delegate.getReadingPositionUs(); }

        @Override public void setCurrentStreamFinal() { delegate.setCurrentStreamFinal(); }

        @Override public boolean isCurrentStreamFinal() { return delegate.isCurrentStreamFinal(); }

        @Override public void maybeThrowStreamError() throws IOException { delegate.maybeThrowStreamError(); }

        @Override public void resetPosition(long positionUs) throws ExoPlaybackException { delegate.resetPosition(positionUs); }

        @Override
        public void setPlaybackSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed)
                throws ExoPlaybackException {
            delegate.setPlaybackSpeed(currentPlaybackSpeed, targetPlaybackSpeed);
        }

        @Override
        public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
            // The offset is in ms and positions are in µs, hence the factor 1000. With offsetMs
            // 500 at position 10,000,000 µs, the delegate renders at 9,500,000 µs, so a cue
            // starting at 9.5 s appears at 10 s. With -500 it renders at 10,500,000 µs and the cue
            // comes half a second early. Early in playback, a positive offset can pass a negative
            // position.
            delegate.render(positionUs - offsetMs * 1000, elapsedRealtimeUs);
        }

        @Override public boolean isReady() { return delegate.isReady(); }

        @Override public boolean isEnded() { return delegate.isEnded(); }

        @Override public void stop() { delegate.stop(); }

        @Override public void disable() { delegate.disable(); }

        @Override public void reset() { delegate.reset(); }

        @Override
        public void handleMessage(int messageType, Object payload) throws ExoPlaybackException {
            // Forwarded so that player messages sent to this renderer still reach the
            // TextRenderer.
            delegate.handleMessage(messageType, payload);
        }
    }
}
