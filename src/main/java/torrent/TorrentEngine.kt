/*
 * Keeps one engine per process that ties a torrent session to a stored list of download records.
 * addTorrent and startEngine put torrents into the session and records into DownloadRepository,
 * while the session's callbacks, on its own thread, update the records and then call the
 * registered listeners. Every change ends in publish, which rebuilds the TorrentInfo list from the
 * records the session holds and hands it to the repository. The engine's monitor guards the
 * records, the session calls and the restored set. startEngine must run before torrents are added,
 * and addTorrent and openForStreaming call it themselves.
 */
package torrent

import addtorrent.AddTorrentOptions
import android.content.Context
import android.net.Uri
import app.core.PathStore
import engine.TorrentListener
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import org.proninyaroslav.libretorrent.core.model.data.TorrentStateCode
import org.proninyaroslav.libretorrent.core.model.session.TorrentSession
import streaming.SeekableStream
import java.io.File
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's torrent engine. It keeps the list of torrents added for download (stored by
 * DownloadRepository), drives the torrent session with it and tells each TorrentListener when a
 * torrent is added, has finished or fails. startEngine brings the stored torrents back into the
 * session after a restart.
 *
 * Torrents are named by their info hash; the calls that take a torrent from the Download tab also
 * accept its magnet link or its content path (TorrentInfo.message / TorrentInfo.path).
 */
class TorrentEngine private constructor(
    private val context: Context,
    private val repository: DownloadRepository,
    private val session: TorrentSession,
) {

    companion object {
        /**
         * Volatile so that a thread reading the engine without the lock sees it fully built.
         */
        @Volatile
        private var instance: TorrentEngine? = null

        @JvmStatic
        fun getInstance(context: Context): TorrentEngine =
            instance ?: synchronized(this) {
                // Checked again under the lock, since two callers that both saw null would
                // otherwise each build an engine with its own session; applicationContext is kept
                // so the singleton holds on to no activity.
                instance ?: TorrentEngine(
                    context.applicationContext,
                    DownloadRepository.getInstance(context),
                    TorrentSession()
                ).also { instance = it }
            }
    }

    /**
     * Copy-on-write lets the session thread iterate the listeners while addListener runs
     * elsewhere, without a lock; a listener added twice is called twice.
     */
    private val listeners = CopyOnWriteArrayList<TorrentListener>()
    /**
     * Serialized because onNext may come from any thread that runs startEngine; the subject
     * replays its latest value, so a late subscriber still learns whether the engine runs.
     */
    private val needStart = BehaviorSubject.createDefault(true).toSerialized()

    /** Torrents that startEngine put back: their session "added" event is no new download. */
    private val restored = HashSet<String>()

    /**
     * The session's events run on its own thread. Each takes the engine's lock for its
     * bookkeeping, so it waits until an addTorrent in progress has stored its torrent; listeners
     * are called after the lock is let go, so they may call back into the engine.
     */
    private val sessionListener = object : TorrentSession.Listener {
        override fun onTorrentAdded(infoHash: String) {
            // Torrents opened only for streaming are no download.
            val isNew = synchronized(this@TorrentEngine) {
                // A hash found in restored is taken out and counts as not new, so each restored
                // torrent is silent once; otherwise only a hash with a record counts. Example:
                // after a restart, hash A's event removes A from restored and yields false, while
                // a new download B, whose record addTorrent saved under the lock, yields true.
                !restored.remove(infoHash) && repository.record(infoHash) != null
            }
            // Published even when the torrent is not new, so restored torrents show up as soon as
            // the session holds them.
            publish()
            if (isNew) listeners.forEach { it.onTorrentAdded(infoHash) }
        }

        override fun onTorrentFinished(infoHash: String) {
            val firstTime = synchronized(this@TorrentEngine) {
                // Removed while its data was being checked.
                val record = repository.record(infoHash) ?: return
                // The finished flag is stored so that listeners hear of a finish only once, even
                // across restarts: a record already marked finished makes firstTime false.
                if (!record.finished) repository.save(record.copy(finished = true))
                !record.finished
            }
            publish()
            if (firstTime) listeners.forEach { it.onTorrentFinished(infoHash) }
        }

        override fun onTorrentError(infoHash: String, e: Exception) {
            Logger.error("torrent $infoHash failed: ${e.message}")
            publish()
            // Errors reach the listeners for any torrent in the session, streaming ones included,
            // and every time they happen; nothing is stored on the record.
            listeners.forEach { it.onTorrentError(infoHash, e) }
        }
    }

    init {
        // Registered while the singleton is built, so no session event is missed once getInstance
        // returns.
        session.addListener(sessionListener)
    }

    fun addListener(listener: TorrentListener) {
        listeners.add(listener)
    }

    /** Emits true while the engine still has to be started, then false once it runs. */
    val statusUpdates: Observable<Boolean>
        get() = needStart

    /** The engine's torrents that have not finished yet. */
    val activeTorrents: List<TorrentInfo>
        get() = torrentInfos().filter {
            // Paused, failed and metadata-waiting torrents stay in this list; only finished ones
            // are left out.
            it.state != TorrentStateCode.FINISHED && it.state != TorrentStateCode.SEEDING
        }

    /**
     * Starts the session and adds the stored torrents back into it. A stored torrent that can't be
     * added again is reported to the listeners as an error. Later calls do nothing.
     */
    @Synchronized
    fun startEngine() {
        // While the session runs, a second call returns before re-adding anything, so records are
        // restored once per session start.
        if (session.isRunning) return
        session.start()
        for (record in repository.records()) {
            // Marked before the add so that the session's added event, which waits for this lock,
            // is seen as a restore; the record brings back its paused flag and, for a .torrent,
            // its wanted files.
            restored.add(record.infoHash)
            try {
                val saveDir = File(record.saveDir)
                // A magnet record's source is the link itself; any other source is the path of the
                // copy that storeTorrentFile wrote, read back here.
                if (isMagnet(record.source)) {
                    session.addMagnet(record.source, saveDir, record.paused)
                } else {
                    session.addTorrent(File(record.source).readBytes(), saveDir, record.paused, record.files)
                }
            } catch (e: IOException) {
                // Taken out again so that restored holds only hashes whose added event is still to
                // come.
                restored.remove(record.infoHash)
                Logger.error("stored torrent ${record.infoHash} can't be added again: ${e.message}")
                listeners.forEach { it.onTorrentError(record.infoHash, e) }
            }
        }
        // statusUpdates turns false only after every record was tried, and publish then shows the
        // restored list.
        needStart.onNext(false)
        publish()
    }

    /**
     * Adds the torrent the add-torrent screen describes: a magnet link, or a .torrent file given by
     * path, file Uri or content Uri. Its data goes to options.dirPath (a file Uri), else to the
     * app's download folder; of a .torrent file only the files at wantedFiles (all when null) are
     * downloaded. Starts the engine if needed and returns the torrent's info hash; adding a
     * torrent the engine already has changes nothing.
     */
    @Synchronized
    @Throws(IOException::class)
    fun addTorrent(options: AddTorrentOptions, wantedFiles: List<Int>? = null): String {
        // Called under this method's lock; the JVM monitor is reentrant, so startEngine can take
        // it again.
        startEngine()
        val source = options.source ?: throw IOException("no torrent given")
        val saveDir = options.dirPath.get()
            ?.takeIf { it.scheme == null || it.scheme == "file" }
            ?.path
            ?.let(::File)
            ?: File(PathStore.savedPath)
        val paused = !options.isStartAfterAdd
        if (options.isFromMagnet) {
            val infoHash = session.addMagnet(source, saveDir, paused)
            // A new record starts unfinished, with the paused flag the screen chose; an existing
            // one keeps its folder and state.
            if (repository.record(infoHash) == null) {
                repository.save(DownloadRepository.Record(infoHash, source, saveDir.path, paused, false))
            }
            publish()
            return infoHash
        }
        // The bytes are read once and serve both the session and the stored copy.
        val data = readTorrentFile(source)
        val infoHash = session.addTorrent(data, saveDir, paused, wantedFiles)
        if (repository.record(infoHash) == null) {
            // The record keeps the copy's path rather than source, so startEngine can read it
            // again as a plain file.
            val copy = repository.storeTorrentFile(infoHash, data)
            repository.save(DownloadRepository.Record(infoHash, copy.path, saveDir.path, paused, false, wantedFiles))
        }
        publish()
        return infoHash
    }

    /**
     * The torrent's info; it stays available after onTorrentFinished until the torrent is removed.
     * Throws IllegalArgumentException for a torrent the running engine doesn't hold.
     */
    fun getTorrentInfo(infoHash: String): TorrentInfo {
        // Only the session is asked, not the records, so a torrent opened for streaming gets an
        // info too.
        val status = session.getStatus(infoHash)
            ?: throw IllegalArgumentException("no torrent $infoHash in the engine")
        return toInfo(status)
    }

    fun setPaused(torrents: List<String>, paused: Boolean) {
        // The lock covers the whole batch, so session events wait until every torrent is changed
        // and its record saved; publish then runs once, outside the lock. Ids are resolved by
        // hash, magnet link or content path, and unknown ones are skipped.
        synchronized(this) {
            for (id in torrents) {
                val record = resolve(id) ?: continue
                session.setPaused(record.infoHash, paused)
                // Saved so that startEngine re-adds the torrent paused or running, as it was left.
                repository.save(record.copy(paused = paused))
            }
        }
        publish()
    }

    /** Removes the torrent and keeps its files. */
    fun removeTorrent(torrent: String) {
        removeTorrents(listOf(torrent), false)
    }

    /** Removes the torrents from the engine and its stored list; withFiles also deletes their data. */
    fun removeTorrents(torrents: List<String>, withFiles: Boolean) {
        synchronized(this) {
            for (id in torrents) {
                // A torrent opened only for streaming has no record, so it is skipped here;
                // closeStreaming takes those out.
                val record = resolve(id) ?: continue
                session.remove(record.infoHash, withFiles)
                repository.remove(record.infoHash)
            }
        }
        publish()
    }

    /**
     * Opens a torrent for streaming (the stream server's engine): a magnet link, or a .torrent
     * file given by path, file or content Uri or http(s) link. It goes into the session, not into
     * the stored download list; a torrent the engine already has stays as it is. Returns its info
     * hash.
     */
    @Throws(IOException::class)
    fun openForStreaming(link: String, saveDir: File): String {
        startEngine()
        // A magnet needs no reading, so it goes straight into the session under the lock.
        if (isMagnet(link)) return synchronized(this) { session.addMagnet(link, saveDir, false) }
        // Read outside the engine's lock: a link may take a while.
        val data = if (link.startsWith("http://", true) || link.startsWith("https://", true)) {
            // The whole .torrent is fetched into memory; use closes the stream even when reading
            // fails.
            URL(link).openStream().use { it.readBytes() }
        } else {
            readTorrentFile(link)
        }
        // No record is saved, so onTorrentAdded finds none and tells no listener of a new
        // download.
        return synchronized(this) { session.addTorrent(data, saveDir, false) }
    }

    /** Takes a torrent opened only for streaming out of the session again; downloads stay. */
    @Synchronized
    fun closeStreaming(infoHash: String) {
        // A torrent with a record is a download and stays; a session-only one is removed and its
        // files are kept.
        if (repository.record(infoHash) == null) session.remove(infoHash, false)
    }

    /**
     * The torrent's files (paths inside its save folder, lengths), or null while its metadata is
     * unknown (a magnet link waits for it) or the engine doesn't hold the torrent.
     */
    fun getFiles(infoHash: String): List<TorrentFile>? {
        val status = session.getStatus(infoHash) ?: return null
        if (status.state == TorrentSession.State.DOWNLOADING_METADATA) return null
        // files and fileSizes are read by the same index, and each TorrentFile keeps that index
        // for getFileProgress and getTorrentFile.
        return status.files.indices.map { TorrentFile(it, status.files[it], status.fileSizes[it]) }
    }

    /** The torrent's save folder, or null when the engine doesn't hold it. */
    fun getSaveDir(infoHash: String): File? = session.getStatus(infoHash)?.saveDir

    /** Bytes of the torrent's file that are on disk and verified; -1 while the metadata is unknown. */
    @Throws(IOException::class)
    fun getFileProgress(infoHash: String, index: Int): Long = session.verifiedFileBytes(infoHash, index)

    /**
     * The file at index of the torrent as the stream server serves it: its path on disk and its
     * length; null until all its bytes are on disk and verified.
     */
    @Throws(IOException::class)
    fun getTorrentFile(infoHash: String, index: Int): streaming.TorrentFile? {
        val file = getFiles(infoHash)?.getOrNull(index) ?: return null
        // Example: a file of 1000 bytes with 999 verified returns null; the unknown-metadata case
        // was already cut off when getFiles returned null.
        if (getFileProgress(infoHash, index) < file.length) return null
        val saveDir = getSaveDir(infoHash) ?: return null
        // The disk path joins the save folder with the file's path inside the torrent.
        return streaming.TorrentFile(File(saveDir, file.path).path, file.length)
    }

    @Throws(IOException::class)
    fun openStream(file: streaming.TorrentFile): SeekableStream = SeekableStream(File(file.path))

    private fun resolve(id: String): DownloadRepository.Record? {
        val records = repository.records()
        // Three keys are tried in turn: an info hash in any letter case, then a hash that
        // magnetInfoHash reads from the id and matches exactly, then the content path that toInfo
        // builds. Example: for a magnet link the first search fails, magnetInfoHash yields its
        // hash, and the matching record or null is returned without trying paths.
        records.firstOrNull { it.infoHash.equals(id, ignoreCase = true) }?.let { return it }
        TorrentSession.magnetInfoHash(id)?.let { hash ->
            return records.firstOrNull { it.infoHash == hash }
        }
        // Only records the session holds can match by path, since the path needs the session's
        // save folder and name.
        return records.firstOrNull { record ->
            session.getStatus(record.infoHash)?.let { File(it.saveDir, it.name).path == id } == true
        }
    }

    /**
     * The records drive the list, so session-only streaming torrents are left out, and records the
     * session doesn't hold are dropped.
     */
    private fun torrentInfos(): List<TorrentInfo> =
        repository.records().mapNotNull { session.getStatus(it.infoHash) }.map(::toInfo)

    private fun publish() {
        repository.publish(torrentInfos())
    }

    private fun toInfo(status: TorrentSession.Status): TorrentInfo {
        val files = status.files.map { File(status.saveDir, it).path }
        // Index of the biggest file; it is null while the torrent lists no files, which leaves url
        // null.
        val largest = status.fileSizes.indices.maxByOrNull { status.fileSizes[it] }
        val progress = when {
            // A whole percent, rounded down: 750 of 1000 wanted bytes gives 75. With nothing
            // wanted, a finished torrent shows 100 and any other shows 0.
            status.totalWanted > 0 -> (status.totalDone * 100 / status.totalWanted).toInt()
            status.state == TorrentSession.State.FINISHED -> 100
            else -> 0
        }
        return TorrentInfo(
            infoHash = status.infoHash,
            name = status.name,
            state = stateOf(status),
            progress = progress,
            downloaded = status.totalDone,
            totalBytes = status.totalWanted,
            downloadSpeed = status.downloadRate,
            uploadSpeed = status.uploadRate,
            seeds = status.numSeeds,
            message = "magnet:?xt=urn:btih:${status.infoHash}&dn=" + URLEncoder.encode(status.name, "UTF-8"),
            url = largest?.let { files[it] },
            // A single-file torrent's file and a multi-file torrent's folder both bear its name.
            path = File(status.saveDir, status.name).path,
            files = files,
        )
    }

    private fun stateOf(status: TorrentSession.Status): TorrentStateCode = when {
        // Order matters: finished and error win over the paused flag, and a paused torrent shows
        // PAUSED even while it waits for metadata or is being checked.
        status.state == TorrentSession.State.FINISHED -> TorrentStateCode.FINISHED
        status.state == TorrentSession.State.ERROR -> TorrentStateCode.ERROR
        status.paused -> TorrentStateCode.PAUSED
        status.state == TorrentSession.State.DOWNLOADING_METADATA -> TorrentStateCode.DOWNLOADING_METADATA
        status.state == TorrentSession.State.CHECKING -> TorrentStateCode.CHECKING
        else -> TorrentStateCode.DOWNLOADING
    }

    private fun isMagnet(source: String) = source.startsWith("magnet:", ignoreCase = true)

    private fun readTorrentFile(source: String): ByteArray {
        val uri = Uri.parse(source)
        return when (uri.scheme) {
            // No scheme means a plain path, a file Uri is read by its path, and any other scheme
            // goes to the content resolver, whose null stream becomes an IOException.
            null -> File(source).readBytes()
            "file" -> File(uri.path ?: throw IOException("bad file Uri $source")).readBytes()
            else -> context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw IOException("can't open $source")
        }
    }
}
