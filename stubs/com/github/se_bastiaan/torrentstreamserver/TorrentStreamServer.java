/*
 * Stand-in for TorrentStreamServer (the library is not served): the torrent engine plus a local
 * HTTP server for the file being streamed. This stand-in has no engine: it joins no swarm and
 * opens no DHT or tracker connection, so a stream it is asked to start ends at once with an error
 * told to its listeners, and it never has a current torrent.
 */
package com.github.se_bastiaan.torrentstreamserver;

import com.github.se_bastiaan.torrentstream.Torrent;
import com.github.se_bastiaan.torrentstream.TorrentOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TorrentStreamServer {

    private static TorrentStreamServer instance;

    private final List<TorrentServerListener> listeners = new CopyOnWriteArrayList<>();
    private TorrentOptions options;
    private String serverHost;
    private int serverPort;
    private boolean started;

    private TorrentStreamServer() {
    }

    public static synchronized TorrentStreamServer getInstance() {
        if (instance == null) {
            instance = new TorrentStreamServer();
        }
        return instance;
    }

    public void setTorrentOptions(TorrentOptions options) {
        this.options = options;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void startTorrentStream() {
        started = true;
    }

    public void stopTorrentStream() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Without an engine the stream cannot start; the listeners are told so. */
    public void startStream(String torrentUrl) {
        Exception error = new IllegalStateException("No torrent engine in this build: " + torrentUrl);
        for (TorrentServerListener listener : listeners) {
            listener.onStreamError(null, error);
        }
    }

    public void stopStream() {
        for (TorrentServerListener listener : listeners) {
            listener.onStreamStopped();
        }
    }

    public Torrent getCurrentTorrent() {
        return null;
    }

    public void addListener(TorrentServerListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(TorrentServerListener listener) {
        listeners.remove(listener);
    }
}
