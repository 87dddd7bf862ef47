/*
 * Immutable pair of public final fields, set once by the constructor, which checks neither value.
 */
package streaming;

/**
 * A torrent's file as the stream server serves it: its path on disk (also its ETag and the name
 * it is offered under) and its length in bytes.
 */
public class TorrentFile {

    public final String path;
    public final long length;

    public TorrentFile(String path, long length) {
        this.path = path;
        this.length = length;
    }
}
