/*
 * Wraps a read-only RandomAccessFile: reads pass straight through, skip seeks, and available
 * reports the bytes left before the end.
 */
package streaming;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * The bytes of a torrent's file on disk as a stream whose skip moves straight to the position,
 * so a range request starts where it asks without reading what comes before.
 */
public class SeekableStream extends InputStream {

    private final RandomAccessFile file;

    public SeekableStream(File file) throws IOException {
        // Mode "r" opens the file read-only; a missing file makes the constructor throw.
        this.file = new RandomAccessFile(file, "r");
    }

    @Override
    public int read() throws IOException {
        return file.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return file.read(buffer, offset, length);
    }

    /** Moves ahead by count bytes, up to the end of the file; returns how far it moved. */
    @Override
    public long skip(long count) throws IOException {
        if (count <= 0) return 0;
        long position = file.getFilePointer();
        // Clamps at the end of the file: with length 100 and pointer 90, skip(50) seeks to 100 and
        // returns 10.
        long target = Math.min(file.length(), position + count);
        file.seek(target);
        return target - position;
    }

    @Override
    public int available() throws IOException {
        // Capped so that files over 2 GiB do not overflow the int; with 3 GiB left it reports
        // 2,147,483,647.
        return (int) Math.min(Integer.MAX_VALUE, file.length() - file.getFilePointer());
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
