/*
 * Stand-in for TorrentStream-Android's TorrentStream (the library is not served). It keeps the
 * options it was initialised with and nothing else: it joins no swarm, opens no DHT or tracker
 * connection and streams nothing.
 */
package com.github.se_bastiaan.torrentstream;

public final class TorrentStream {

    private static TorrentStream instance;

    private TorrentOptions options;

    private TorrentStream(TorrentOptions options) {
        this.options = options;
    }

    /**
     * Returns the single instance; a later call only replaces its options.
     */
    public static synchronized TorrentStream init(TorrentOptions options) {
        if (instance == null) {
            instance = new TorrentStream(options);
        } else {
            instance.options = options;
        }
        return instance;
    }
}
