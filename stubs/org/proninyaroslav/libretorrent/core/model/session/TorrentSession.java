/*
 * Stand-in for the libtorrent session that the app's TorrentEngine drives (libtorrent and
 * LibreTorrent are not served). It makes no network traffic at all: no DHT, no trackers, no peers.
 * Adding a .torrent file parses its metadata and checks the data already in the save directory
 * piece by piece against the piece hashes: a torrent whose wanted files are all there finishes, any other
 * stays waiting for peers that never come. A magnet link gives only its info hash and name and
 * stays waiting for metadata. Events reach the listeners in order, on the session's own thread.
 */
package org.proninyaroslav.libretorrent.core.model.session;

import org.proninyaroslav.libretorrent.core.model.data.metainfo.TorrentMetaInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TorrentSession {

    public enum State { DOWNLOADING_METADATA, CHECKING, DOWNLOADING, FINISHED, ERROR }

    public interface Listener {
        void onTorrentAdded(String infoHash);

        void onTorrentFinished(String infoHash);

        void onTorrentError(String infoHash, Exception e);
    }

    /** A snapshot of one torrent. */
    public static final class Status {
        public final String infoHash;
        public final String name;
        public final File saveDir;
        /** Paths relative to saveDir; empty while the metadata is unknown. */
        public final List<String> files;
        public final List<Long> fileSizes;
        public final long totalWanted;
        public final long totalDone;
        public final State state;
        public final boolean paused;
        public final String error;
        // No peer ever connects to this session, so nothing moves and no seed is seen.
        public final long downloadRate = 0;
        public final long uploadRate = 0;
        public final int numSeeds = 0;

        Status(Entry e) {
            infoHash = e.infoHash;
            name = e.name;
            saveDir = e.saveDir;
            files = e.meta == null ? Collections.<String>emptyList() : e.meta.paths();
            fileSizes = e.meta == null ? Collections.<Long>emptyList() : e.meta.lengths();
            totalWanted = e.meta == null ? 0 : wantedSize(e);
            totalDone = e.totalDone;
            state = e.state;
            paused = e.paused;
            error = e.error;
        }
    }

    private static final class Entry {
        final String infoHash;
        final String name;
        final File saveDir;
        TorrentMetaInfo meta;
        /** Indexes of the files to download; null for all of them. */
        List<Integer> wantedFiles;
        boolean paused;
        State state;
        long totalDone;
        String error;

        Entry(String infoHash, String name, File saveDir, TorrentMetaInfo meta, boolean paused) {
            this.infoHash = infoHash;
            this.name = name;
            this.saveDir = saveDir;
            this.meta = meta;
            this.paused = paused;
            this.state = meta == null ? State.DOWNLOADING_METADATA : State.DOWNLOADING;
        }
    }

    private final Map<String, Entry> torrents = new LinkedHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private ExecutorService events;

    public synchronized void start() {
        if (events == null) {
            events = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "torrent-session");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    public synchronized boolean isRunning() {
        return events != null;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public String addTorrent(byte[] torrentFile, File saveDir, boolean paused) throws IOException {
        return addTorrent(torrentFile, saveDir, paused, null);
    }

    /**
     * Adds the torrent described by the content of a .torrent file and returns its info hash; only
     * the files at wantedFiles (all when null) are downloaded. Adding a torrent that is already in
     * the session changes nothing.
     */
    public synchronized String addTorrent(byte[] torrentFile, File saveDir, boolean paused,
                                          List<Integer> wantedFiles) throws IOException {
        requireRunning();
        TorrentMetaInfo meta = new TorrentMetaInfo(torrentFile);
        Entry existing = torrents.get(meta.sha1Hash);
        if (existing != null) {
            if (existing.meta == null) {
                // Added earlier from a magnet link: the file brings the metadata it was waiting for.
                existing.meta = meta;
                existing.state = State.DOWNLOADING;
                if (!existing.paused) scheduleCheck(existing);
            }
            return meta.sha1Hash;
        }
        Entry entry = new Entry(meta.sha1Hash, meta.torrentName, saveDir, meta, paused);
        entry.wantedFiles = wantedFiles;
        torrents.put(entry.infoHash, entry);
        postAdded(entry);
        if (!paused) scheduleCheck(entry);
        return entry.infoHash;
    }

    /** Adds a torrent from a magnet link and returns its info hash. */
    public synchronized String addMagnet(String magnetUri, File saveDir, boolean paused) throws IOException {
        requireRunning();
        String[] parsed = TorrentMetaInfo.parseMagnet(magnetUri);
        if (torrents.containsKey(parsed[0])) return parsed[0];
        Entry entry = new Entry(parsed[0], parsed[1] != null ? parsed[1] : parsed[0], saveDir, null, paused);
        torrents.put(entry.infoHash, entry);
        postAdded(entry);
        return entry.infoHash;
    }

    /** The info hash a magnet link names, or null when the text is not a magnet link. */
    public static String magnetInfoHash(String text) {
        try {
            return TorrentMetaInfo.parseMagnet(text)[0];
        } catch (IOException e) {
            return null;
        }
    }

    /** The torrent's current status, or null when the session does not hold it. */
    public synchronized Status getStatus(String infoHash) {
        Entry entry = torrents.get(infoHash);
        return entry == null ? null : new Status(entry);
    }

    /** Pausing stops nothing that runs; resuming checks the data on disk again. */
    public synchronized void setPaused(String infoHash, boolean paused) {
        Entry entry = torrents.get(infoHash);
        if (entry == null || entry.paused == paused) return;
        entry.paused = paused;
        if (!paused && entry.meta != null && entry.state != State.FINISHED) scheduleCheck(entry);
    }

    public synchronized void remove(String infoHash, boolean deleteFiles) {
        Entry entry = torrents.remove(infoHash);
        if (entry == null || !deleteFiles || entry.meta == null) return;
        for (String path : entry.meta.paths()) {
            File file = new File(entry.saveDir, path);
            file.delete();
            // Empty folders the torrent made are removed up to the save directory.
            for (File dir = file.getParentFile(); dir != null && !dir.equals(entry.saveDir); dir = dir.getParentFile()) {
                String[] left = dir.list();
                if (left == null || left.length > 0 || !dir.delete()) break;
            }
        }
    }

    private void requireRunning() {
        if (events == null) throw new IllegalStateException("the torrent session is not started");
    }

    private void postAdded(Entry entry) {
        events.execute(() -> {
            if (!holds(entry)) return;
            for (Listener listener : listeners) listener.onTorrentAdded(entry.infoHash);
        });
    }

    private void scheduleCheck(Entry entry) {
        entry.state = State.CHECKING;
        TorrentMetaInfo meta = entry.meta;
        long wanted = wantedSize(entry);
        events.execute(() -> {
            long done = 0;
            try {
                long start = 0;
                for (int i = 0; i < meta.fileCount; i++) {
                    long end = start + meta.lengths().get(i);
                    if (isWanted(entry, i)) done += verifiedBytes(meta, entry.saveDir, start, end);
                    start = end;
                }
            } catch (IOException e) {
                synchronized (this) {
                    if (torrents.get(entry.infoHash) != entry) return;
                    entry.state = State.ERROR;
                    entry.error = e.getMessage();
                }
                for (Listener listener : listeners) listener.onTorrentError(entry.infoHash, e);
                return;
            }
            boolean finished;
            synchronized (this) {
                if (torrents.get(entry.infoHash) != entry || entry.meta != meta) return;
                entry.totalDone = done;
                finished = done == wanted;
                entry.state = finished ? State.FINISHED : State.DOWNLOADING;
            }
            if (finished) {
                for (Listener listener : listeners) listener.onTorrentFinished(entry.infoHash);
            }
        });
    }

    private static boolean isWanted(Entry entry, int fileIndex) {
        return entry.wantedFiles == null || entry.wantedFiles.contains(fileIndex);
    }

    /** Bytes of the files the torrent downloads. */
    private static long wantedSize(Entry entry) {
        long total = 0;
        for (int i = 0; i < entry.meta.fileCount; i++) {
            if (isWanted(entry, i)) total += entry.meta.lengths().get(i);
        }
        return total;
    }

    private synchronized boolean holds(Entry entry) {
        return torrents.get(entry.infoHash) == entry;
    }

    /**
     * Bytes of the file at fileIndex that lie in pieces whose data on disk matches their hash;
     * -1 while the torrent's metadata is unknown or the session does not hold it.
     */
    public long verifiedFileBytes(String infoHash, int fileIndex) throws IOException {
        TorrentMetaInfo meta;
        File saveDir;
        synchronized (this) {
            Entry entry = torrents.get(infoHash);
            if (entry == null || entry.meta == null) return -1;
            meta = entry.meta;
            saveDir = entry.saveDir;
        }
        long start = 0;
        for (int i = 0; i < fileIndex; i++) start += meta.lengths().get(i);
        return verifiedBytes(meta, saveDir, start, start + meta.lengths().get(fileIndex));
    }

    /** Bytes of the torrent's data between from and to that lie in pieces matching their hash. */
    private static long verifiedBytes(TorrentMetaInfo meta, File saveDir, long from, long to) throws IOException {
        if (saveDir.exists() && !saveDir.isDirectory()) {
            throw new IOException("save path is not a folder: " + saveDir);
        }
        MessageDigest sha1;
        try {
            sha1 = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        long total = meta.torrentSize;
        long done = 0;
        for (int piece = (int) (from / meta.pieceLength); piece < meta.pieceCount(); piece++) {
            long offset = piece * meta.pieceLength;
            if (offset >= to) break;
            int length = (int) Math.min(meta.pieceLength, total - offset);
            byte[] data = readRange(meta, saveDir, offset, length);
            if (data == null) continue;
            byte[] expected = Arrays.copyOfRange(meta.pieces, piece * 20, piece * 20 + 20);
            if (Arrays.equals(sha1.digest(data), expected)) {
                done += Math.min(to, offset + length) - Math.max(from, offset);
            }
        }
        return done;
    }

    /** The bytes of the torrent's data at offset, or null when a file holding part of it is missing. */
    private static byte[] readRange(TorrentMetaInfo meta, File saveDir, long offset, int length) throws IOException {
        byte[] buffer = new byte[length];
        int filled = 0;
        long fileStart = 0;
        List<String> paths = meta.paths();
        for (int i = 0; i < paths.size() && filled < length; i++) {
            long size = meta.lengths().get(i);
            long fileEnd = fileStart + size;
            long position = offset + filled;
            if (position < fileEnd) {
                File file = new File(saveDir, paths.get(i));
                if (!file.isFile() || file.length() < size) return null;
                int count = (int) Math.min(length - filled, fileEnd - position);
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    in.seek(position - fileStart);
                    in.readFully(buffer, filled, count);
                }
                filled += count;
            }
            fileStart = fileEnd;
        }
        return buffer;
    }
}
