/*
 * Keeps the torrent list as one JSON array string under a single preferences key. records parses
 * it on every read, and save and remove rebuild the whole array under the instance lock. Copies of
 * .torrent files sit in filesDir/torrents and are deleted by remove. Live infos take a separate
 * in-memory path: publish pushes each list into a BehaviorSubject that replays the latest one.
 */
package torrent

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The torrents added for download, stored in shared preferences so TorrentEngine.startEngine can
 * bring them back after a restart, and the live list of their infos for the Download tab.
 */
class DownloadRepository private constructor(context: Context) {

    companion object {
        private const val PREFS_NAME = "torrent_downloads"
        private const val KEY_TORRENTS = "torrents"

        @Volatile
        private var instance: DownloadRepository? = null

        @JvmStatic
        fun getInstance(context: Context): DownloadRepository =
            instance ?: synchronized(this) {
                // Double-checked locking: the @Volatile field makes a published instance visible,
                // and the second check under the lock stops two threads from each building one.
                // Only the application context is kept, so no Activity is held.
                instance ?: DownloadRepository(context.applicationContext).also { instance = it }
            }
    }

    /**
     * One stored torrent. source is its magnet link or the path of the app's copy of its .torrent
     * file; files are the indexes of the files to download (null: all); finished is set once
     * listeners have been told the torrent finished.
     */
    internal data class Record(
        val infoHash: String,
        val source: String,
        val saveDir: String,
        val paused: Boolean,
        val finished: Boolean,
        val files: List<Int>? = null,
    )

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val torrentFiles = File(context.filesDir, "torrents")
    /**
     * Starts with an empty list, so a subscriber before any publish receives []; toSerialized
     * keeps concurrent publish calls from overlapping onNext.
     */
    private val infos = BehaviorSubject.createDefault(emptyList<TorrentInfo>()).toSerialized()

    /** The info hashes of the stored torrents, read at subscription. */
    val torrentStatus: Single<List<String>>
        get() = Single.fromCallable { records().map { it.infoHash } }

    /** The infos of the engine's torrents; a subscriber gets the current list, then each change. */
    val downloadingTorrents: Observable<List<TorrentInfo>>
        get() = infos

    @Synchronized
    internal fun records(): List<Record> {
        // When nothing is stored yet, the default "[]" gives an empty list.
        val array = JSONArray(prefs.getString(KEY_TORRENTS, "[]"))
        return (0 until array.length()).map { i ->
            val item = array.getJSONObject(i)
            // optJSONArray yields null when "files" is absent. That is how a null files value
            // comes back from write, since JSONObject.put with a null value removes the key.
            Record(
                infoHash = item.getString("infoHash"),
                source = item.getString("source"),
                saveDir = item.getString("saveDir"),
                paused = item.getBoolean("paused"),
                finished = item.getBoolean("finished"),
                files = item.optJSONArray("files")?.let { files -> (0 until files.length()).map(files::getInt) },
            )
        }
    }

    internal fun record(infoHash: String): Record? = records().firstOrNull { it.infoHash == infoHash }

    /** Stores the record, replacing the one with the same info hash. */
    @Synchronized
    internal fun save(record: Record) {
        // Removing and then appending moves a replaced record to the end: saving B into [A, B, C]
        // gives [A, C, B].
        write(records().filter { it.infoHash != record.infoHash } + record)
    }

    /** Forgets the torrent and deletes the app's copy of its .torrent file. */
    @Synchronized
    internal fun remove(infoHash: String) {
        write(records().filter { it.infoHash != infoHash })
        // File.delete just returns false when there is no copy for this hash.
        torrentFileOf(infoHash).delete()
    }

    /** Keeps a copy of a .torrent file's content, so the torrent can be added again at start. */
    internal fun storeTorrentFile(infoHash: String, data: ByteArray): File {
        torrentFiles.mkdirs()
        // Overwrites any earlier copy for the same hash; unlike save and remove, this method is
        // not @Synchronized.
        return torrentFileOf(infoHash).apply { writeBytes(data) }
    }

    internal fun publish(list: List<TorrentInfo>) {
        infos.onNext(list)
    }

    private fun torrentFileOf(infoHash: String) = File(torrentFiles, "$infoHash.torrent")

    private fun write(records: List<Record>) {
        val array = JSONArray()
        for (record in records) {
            array.put(
                JSONObject()
                    .put("infoHash", record.infoHash)
                    .put("source", record.source)
                    .put("saveDir", record.saveDir)
                    .put("paused", record.paused)
                    .put("finished", record.finished)
                    .put("files", record.files?.let { JSONArray(it) })
            )
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next records() call already sees the new array.
        prefs.edit().putString(KEY_TORRENTS, array.toString()).apply()
    }
}
