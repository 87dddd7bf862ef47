/*
 * Stand-in for TorrentStreamServer (the library is not served): streams a torrent's file to the
 * player over a local HTTP server. It makes no swarm, DHT or tracker traffic: the torrent (a magnet
 * link, or a .torrent file path, Uri or link) is opened in the app's torrent engine
 * (torrent.TorrentEngine.openForStreaming), which reads its metadata and checks the data already in
 * the save folder. A magnet link whose metadata the engine doesn't have waits for it. Once the
 * metadata is known the listeners get onStreamPrepared; after the app has chosen the file and
 * called Torrent.startDownload they get onStreamStarted, then onStreamProgress with the part of the
 * file on disk, and once all of it is there onStreamReady and onServerReady with the file's URL on
 * the app's own stream server (streaming.StreamServer, /stream?torrent=<hash>&file=<index>);
 * progress goes on being told while the file plays.
 * That server listens on the loopback interface only, whatever host it is given, on the port it
 * is given or, when that port is taken, on a free one. Callbacks run on the main thread; the
 * stream waits for a listener before it reports the metadata.
 */
package com.github.se_bastiaan.torrentstreamserver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.se_bastiaan.torrentstream.StreamStatus;
import com.github.se_bastiaan.torrentstream.Torrent;
import com.github.se_bastiaan.torrentstream.TorrentOptions;
import com.obmerix.jlibtorrent.FileStorage;
import com.obmerix.jlibtorrent.TorrentHandle;
import com.obmerix.jlibtorrent.TorrentInfo;
import com.obmerix.jlibtorrent.TorrentStatus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import libretorrent.LibreTorrent;
import streaming.StreamServer;
import torrent.TorrentEngine;
import torrent.TorrentFile;

public final class TorrentStreamServer {

    private static final String LOOPBACK = "127.0.0.1";
    /** How often the stream looks again for metadata, the file choice and the file's data. */
    private static final long POLL_MS = 200;
    private static final long PROGRESS_MS = 1000;

    private static TorrentStreamServer instance;

    private final List<TorrentServerListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private TorrentOptions options;
    private int serverPort;
    private StreamServer server;
    private volatile Stream stream;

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

    /** Kept for the library's API; the server listens on the loopback interface only. */
    public void setServerHost(String serverHost) {
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    /** Starts the local stream server, unless it runs already. */
    public synchronized void startTorrentStream() {
        if (server != null) return;
        Context context = LibreTorrent.getAppContext();
        StreamServer candidate = new StreamServer(LOOPBACK, serverPort);
        try {
            candidate.startStreaming(context);
        } catch (IOException portTaken) {
            candidate = new StreamServer(LOOPBACK, 0);
            try {
                candidate.startStreaming(context);
            } catch (IOException e) {
                throw new IllegalStateException("the stream server can't listen", e);
            }
        }
        server = candidate;
    }

    public synchronized void stopTorrentStream() {
        stopStream();
        if (server != null) server.stop();
        server = null;
    }

    public synchronized boolean isStarted() {
        return server != null;
    }

    /** Starts streaming the torrent, replacing the stream going on. */
    public synchronized void startStream(String torrentUrl) {
        if (stream != null) stopStream();
        stream = new Stream(torrentUrl);
        Thread thread = new Thread(stream, "torrent-stream");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stopStream() {
        Stream current = stream;
        stream = null;
        if (current == null) return;
        current.cancelled = true;
        if (current.infoHash != null) engine().closeStreaming(current.infoHash);
        post(() -> {
            for (TorrentServerListener listener : listeners) listener.onStreamStopped();
        });
    }

    /** The torrent being streamed, once its metadata is known. */
    public Torrent getCurrentTorrent() {
        Stream current = stream;
        return current == null ? null : current.torrent;
    }

    public void addListener(TorrentServerListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(TorrentServerListener listener) {
        listeners.remove(listener);
    }

    private static TorrentEngine engine() {
        return TorrentEngine.getInstance(LibreTorrent.getAppContext());
    }

    private void post(Runnable event) {
        main.post(event);
    }

    private final class Stream implements Runnable {
        final String link;
        volatile boolean cancelled;
        volatile String infoHash;
        volatile Torrent torrent;

        Stream(String link) {
            this.link = link;
        }

        @Override
        public void run() {
            try {
                stream();
            } catch (IOException | RuntimeException e) {
                if (cancelled) return;
                post(() -> {
                    if (cancelled) return;
                    for (TorrentServerListener listener : listeners) listener.onStreamError(torrent, e);
                });
            } catch (InterruptedException ignored) {
            }
        }

        private void stream() throws IOException, InterruptedException {
            TorrentEngine engine = engine();
            String saveLocation = options != null ? options.getSaveLocation() : null;
            if (saveLocation == null) throw new IOException("no save location set");
            infoHash = engine.openForStreaming(link, new File(saveLocation));
            if (cancelled) {
                engine.closeStreaming(infoHash);
                return;
            }

            List<TorrentFile> files;
            while ((files = engine.getFiles(infoHash)) == null || listeners.isEmpty()) {
                if (!pause()) return;
            }
            List<String> paths = new ArrayList<>();
            List<Long> sizes = new ArrayList<>();
            for (TorrentFile file : files) {
                paths.add(file.getPath());
                sizes.add(file.getLength());
            }
            String name = engine.getTorrentInfo(infoHash).getName();
            // No peer ever connects, so nothing is transferred.
            TorrentStatus status = new TorrentStatus(0f, 0, 0, 0, 0, 0);
            Torrent prepared = new Torrent(new TorrentHandle(name, new TorrentInfo(new FileStorage(paths, sizes)), status),
                    engine.getSaveDir(infoHash));
            torrent = prepared;
            fire(listener -> listener.onStreamPrepared(prepared));

            while (!prepared.isDownloading()) {
                if (!pause()) return;
            }
            int index = prepared.getSelectedFileIndex();
            if (index < 0 || index >= files.size()) {
                // No choice made: the largest file, as a torrent's video usually is.
                index = 0;
                for (int i = 1; i < files.size(); i++) {
                    if (files.get(i).getLength() > files.get(index).getLength()) index = i;
                }
                prepared.setSelectedFileIndex(index);
            }
            fire(listener -> listener.onStreamStarted(prepared));

            long length = files.get(index).getLength();
            StreamStatus progress;
            while (true) {
                long done = Math.max(0, engine.getFileProgress(infoHash, index));
                int percent = length == 0 ? 100 : (int) (done * 100 / length);
                // Seeds and speed stay 0 and the buffer part equals the file part, whereas the
                // library reports the swarm's seeds, the download speed and how much of its
                // read-ahead buffer is in.
                progress = new StreamStatus(percent, percent, 0, 0);
                StreamStatus current = progress;
                fire(listener -> listener.onStreamProgress(prepared, current));
                if (done >= length) break;
                // Each look hashes the file's pieces again, so it comes less often.
                Thread.sleep(PROGRESS_MS - POLL_MS);
                if (!pause()) return;
            }
            int port;
            synchronized (TorrentStreamServer.this) {
                if (server == null) throw new IOException("the stream server is not started");
                port = server.getListeningPort();
            }
            String url = "http://" + LOOPBACK + ":" + port + "/stream?torrent=" + infoHash + "&file=" + index;
            // The library sends onStreamReady once its first buffer of pieces is in, well before
            // the file is complete; here the whole file must be on disk.
            fire(listener -> listener.onStreamReady(prepared));
            fire(listener -> listener.onServerReady(url));
            // While it plays, the stream goes on telling its (unchanging) progress, as for the
            // torrent's stats dialog.
            StreamStatus last = progress;
            while (true) {
                Thread.sleep(PROGRESS_MS);
                if (cancelled) return;
                fire(listener -> listener.onStreamProgress(prepared, last));
            }
        }

        /** Waits a moment; false once the stream has been stopped. */
        private boolean pause() throws InterruptedException {
            Thread.sleep(POLL_MS);
            return !cancelled;
        }

        private void fire(Event event) {
            post(() -> {
                if (cancelled) return;
                for (TorrentServerListener listener : listeners) event.send(listener);
            });
        }
    }

    private interface Event {
        void send(TorrentServerListener listener);
    }
}
