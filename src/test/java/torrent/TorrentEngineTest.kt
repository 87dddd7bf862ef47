/*
 * Drives the TorrentEngine singleton directly with torrent files built in the test. bencode
 * encodes nested maps, lists, strings and longs; pieces hashes the data in fixed-length pieces
 * with SHA-1; infoHash is the SHA-1 of the encoded info dictionary, which is the hash the engine
 * reports. The data is written under the save directory before each add, so the engine checks
 * complete or damaged files already on disk. A RecordingListener filtered on one hash keeps the
 * events, and polling loops wait on getTorrentInfo until a state is reached.
 */
package torrent

import addtorrent.AddTorrentOptions
import android.app.Application
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import engine.TorrentListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.proninyaroslav.libretorrent.core.model.data.TorrentStateCode
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The contract TorrentPlayerApplication relies on at start: a torrent added to the engine is
 * reported through onTorrentAdded, a torrent whose data is all there through onTorrentFinished,
 * getTorrentInfo still answers inside onTorrentFinished with the torrent's files, and
 * removeTorrents(listOf(hash), false) then takes it out of the engine and its stored list while
 * the files stay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TorrentEngineTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Because engine is a getter, every use calls getInstance again and picks up the instance made
     * after freshEngine clears the field.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    private val engine get() = TorrentEngine.getInstance(context)

    /** The engine outlives a Robolectric test with the listeners of earlier apps; start as a fresh process. */
    @Before
    fun freshEngine() {
        // Sets the private static instance fields to null by reflection, so the next getInstance
        // builds new objects. getDeclaredField throws if either field name does not match.
        listOf(TorrentEngine::class.java, DownloadRepository::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    /** Records the events of one torrent (the engine and its listeners outlive a test). */
    private class RecordingListener(private val infoHash: String) : TorrentListener() {
        /**
         * Callbacks arrive on engine threads, so a copy-on-write list lets the test thread read
         * events while they are added.
         */
        val events = CopyOnWriteArrayList<String>()
        val finished = CountDownLatch(1)
        /**
         * Runs inside onTorrentFinished before the latch is released, so its work is done by the
         * time finished.await returns.
         */
        var onFinished: (String) -> Unit = {}

        /**
         * Events for any other hash are ignored, including those from torrents added by earlier
         * tests.
         */
        private fun mine(hash: String?) = hash == infoHash

        override fun onTorrentAdded(infoHash: String?) {
            if (mine(infoHash)) events.add("added:$infoHash")
        }

        override fun onTorrentFinished(infoHash: String?) {
            if (!mine(infoHash)) return
            events.add("finished:$infoHash")
            // Non-null here, because mine has just found it equal to the non-null infoHash.
            onFinished(infoHash!!)
            finished.countDown()
        }

        override fun onTorrentError(infoHash: String?, e: Exception?) {
            if (mine(infoHash)) events.add("error:$infoHash")
        }
    }

    @Test
    fun finishedTorrentIsReportedWithItsFilesAndRemovedKeepingThem() {
        val saveDir = folder.newFolder("downloads")
        val files = linkedMapOf(
            "Show/episode.mp4" to bytes(40_000, seed = 1),
            "Show/subs/episode.srt" to bytes(3_000, seed = 2),
        )
        // The data is written before the torrent is added, so the engine finds every piece already
        // present.
        files.forEach { (path, data) -> File(saveDir, path).apply { parentFile!!.mkdirs() }.writeBytes(data) }
        // The two files total 43_000 bytes and are hashed as three pieces of up to 16_384 bytes,
        // one of which spans the file boundary.
        val torrent = multiFileTorrent("Show", files, pieceLength = 16_384)
        val expectedHash = infoHash(torrent)

        val listener = RecordingListener(expectedHash)
        var infoInCallback: TorrentInfo? = null
        // The query and the removal run on the engine's callback thread, inside the finished
        // event.
        listener.onFinished = { hash ->
            // What the Application does in onTorrentFinished.
            infoInCallback = engine.getTorrentInfo(hash)
            engine.removeTorrents(listOf(hash), false)
        }
        engine.addListener(listener)

        val hash = engine.addTorrent(options(folder.newFile("show.torrent").apply { writeBytes(torrent) }, saveDir))

        assertEquals(expectedHash, hash)
        assertTrue("torrent did not finish", listener.finished.await(10, TimeUnit.SECONDS))
        // Exactly one added event and one finished event, in that order; an error event would
        // appear in this list.
        assertEquals(listOf("added:$hash", "finished:$hash"), listener.events.toList())

        val info = infoInCallback!!
        // Each path is the save directory, the torrent name and the file's path, in the torrent's
        // file order.
        assertEquals(files.keys.map { File(saveDir, it).path }, info.files)
        assertEquals(TorrentStateCode.FINISHED, info.state)
        assertEquals(100, info.progress)
        assertEquals(43_000L, info.totalBytes)
        assertEquals(File(saveDir, "Show/episode.mp4").path, info.url)

        // Removed from the engine and the stored list, data kept.
        assertFalse(engine.activeTorrents.any { it.infoHash == hash })
        assertFalse(engine.downloadingHashes().contains(hash))
        assertFalse(DownloadRepository.getInstance(context).torrentStatus.blockingGet().contains(hash))
        assertGone(hash)
        files.keys.forEach { assertTrue(File(saveDir, it).isFile) }
    }

    @Test
    fun torrentWithMissingDataWaitsAndFinishesWhenResumedWithItsDataComplete() {
        val saveDir = folder.newFolder("downloads")
        val data = bytes(50_000, seed = 3)
        val target = File(saveDir, "movie.mkv")
        // The second of four pieces is damaged on disk.
        target.writeBytes(data.copyOf().also { it[20_000] = (it[20_000] + 1).toByte() })
        val torrent = singleFileTorrent("movie.mkv", data, pieceLength = 16_384)
        val listener = RecordingListener(infoHash(torrent))
        engine.addListener(listener)

        val hash = engine.addTorrent(options(folder.newFile("movie.torrent").apply { writeBytes(torrent) }, saveDir))
        val waiting = awaitState(hash, TorrentStateCode.DOWNLOADING)

        assertEquals(listOf("added:$hash"), listener.events.toList())
        // Only the damaged piece is missing: 50_000 − 16_384 = 33_616 bytes verified.
        assertEquals(50_000L - 16_384L, waiting.downloaded)
        // 33_616 / 50_000 is 67.2 percent, reported as 67.
        assertEquals(67, waiting.progress)
        assertTrue(engine.activeTorrents.any { it.infoHash == hash })
        assertTrue(engine.downloadingHashes().contains(hash))

        // The file is rewritten with the intact data only while the torrent is paused.
        engine.setPaused(listOf(hash), true)
        assertEquals(TorrentStateCode.PAUSED, engine.getTorrentInfo(hash).state)
        target.writeBytes(data)
        // The Download tab hands back the torrent's content path.
        engine.setPaused(listOf(waiting.path), false)

        assertTrue("torrent did not finish", listener.finished.await(10, TimeUnit.SECONDS))
        assertEquals(listOf("added:$hash", "finished:$hash"), listener.events.toList())
        // true also deletes the data, unlike the false in the first test, so movie.mkv is gone
        // afterwards.
        engine.removeTorrents(listOf(hash), true)
        assertGone(hash)
        assertFalse(target.exists())
    }

    @Test
    fun magnetIsListedWaitingForMetadataAndRemovedByItsLink() {
        // The magnet gives the hash in upper case, and addTorrent must return it in lower case.
        val hash = "0123456789abcdef0123456789abcdef01234567"
        val listener = RecordingListener(hash)
        engine.addListener(listener)
        val options = AddTorrentOptions().apply {
            setSource("magnet:?xt=urn:btih:${hash.uppercase()}&dn=Some+Film")
            setFromMagnet(true)
            dirPath.set(Uri.fromFile(folder.newFolder("downloads")))
        }

        assertEquals(hash, engine.addTorrent(options))
        val info = awaitState(hash, TorrentStateCode.DOWNLOADING_METADATA)
        // The added event can trail the state change, so the event list is only checked once it
        // has one entry.
        waitFor { listener.events.isNotEmpty() }

        assertEquals(listOf("added:$hash"), listener.events.toList())
        // The name comes from the magnet's dn parameter, with + decoded to a space.
        assertEquals("Some Film", info.name)
        assertTrue(info.files.isEmpty())
        assertTrue(engine.activeTorrents.any { it.infoHash == hash })

        // info.message is passed as the torrent's link, and removeTorrent must find the torrent
        // from it.
        engine.removeTorrent(info.message!!)
        assertGone(hash)
        // Removal adds no event: the magnet gets neither a finished nor an error event.
        assertEquals(1, listener.events.size)
    }

    /**
     * Blocks until downloadingTorrents emits, then takes that first list.
     */
    private fun TorrentEngine.downloadingHashes(): List<String> =
        DownloadRepository.getInstance(context).downloadingTorrents.blockingFirst().map { it.infoHash }

    /**
     * Only an IllegalArgumentException from getTorrentInfo counts as the hash being gone; a normal
     * return fails the test.
     */
    private fun assertGone(hash: String) {
        try {
            engine.getTorrentInfo(hash)
            fail("$hash is still in the engine")
        } catch (expected: IllegalArgumentException) {
        }
    }

    /**
     * Runs no looper while polling, so the engine has to change state on its own threads. The info
     * is read again after the wait.
     */
    private fun awaitState(hash: String, state: TorrentStateCode): TorrentInfo {
        waitFor { engine.getTorrentInfo(hash).state == state }
        return engine.getTorrentInfo(hash)
    }

    /**
     * Sleep-polls with a ten-second limit and runs no looper.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(10)
        }
    }

    private fun options(torrentFile: File, saveDir: File) = AddTorrentOptions().apply {
        setSource(torrentFile.path)
        dirPath.set(Uri.fromFile(saveDir))
    }

    /**
     * Bytes come from the index and the seed, in the range 0..250, so the same arguments always
     * give the same contents.
     */
    private fun bytes(size: Int, seed: Int) = ByteArray(size) { ((it * 31 + seed * 7) % 251).toByte() }

    /**
     * Single-file layout: length and name sit directly in info, and an announce key on the
     * loopback address comes first, so info stays the last key.
     */
    private fun singleFileTorrent(name: String, data: ByteArray, pieceLength: Int): ByteArray =
        bencode(mapOf("announce" to "http://127.0.0.1/announce", "info" to mapOf(
            "length" to data.size.toLong(),
            "name" to name,
            "piece length" to pieceLength.toLong(),
            "pieces" to pieces(data, pieceLength),
        )))

    /**
     * Multi-file layout: each path drops its first segment, the torrent name, so
     * Show/subs/episode.srt becomes [subs, episode.srt]. Pieces run over the files joined in map
     * order, which linkedMapOf keeps.
     */
    private fun multiFileTorrent(name: String, files: Map<String, ByteArray>, pieceLength: Int): ByteArray =
        bencode(mapOf("info" to mapOf(
            "files" to files.map { (path, data) ->
                mapOf("length" to data.size.toLong(), "path" to path.split("/").drop(1))
            },
            "name" to name,
            "piece length" to pieceLength.toLong(),
            "pieces" to pieces(files.values.fold(ByteArray(0)) { all, d -> all + d }, pieceLength),
        )))

    private fun pieces(data: ByteArray, pieceLength: Int): ByteArray {
        val out = ByteArrayOutputStream()
        // Walks the start offsets; the last piece is shorter when the length is not a multiple, so
        // 50_000 gives three pieces of 16_384 and one of 848.
        for (start in data.indices step pieceLength) {
            out.write(sha1(data.copyOfRange(start, minOf(start + pieceLength, data.size))))
        }
        return out.toByteArray()
    }

    private fun infoHash(torrent: ByteArray): String {
        // The info dictionary is the last value of the top-level dictionary in these torrents.
        val marker = "4:info".toByteArray()
        // Takes the first occurrence of the key 4:info; the encoded value begins right after it.
        val start = (0..torrent.size - marker.size).first { torrent.copyOfRange(it, it + marker.size).contentEquals(marker) }
        // Drops the final byte, the e that closes the top-level dictionary, leaving exactly the
        // info dictionary. The hex is lower case, as the engine reports it.
        return sha1(torrent.copyOfRange(start + marker.size, torrent.size - 1)).joinToString("") { "%02x".format(it) }
    }

    private fun sha1(data: ByteArray) = MessageDigest.getInstance("SHA-1").digest(data)

    /**
     * Longs become i<n>e, strings their UTF-8 bytes, byte arrays length:bytes, lists l…e and maps
     * d…e. Int is not handled, which is why every length is passed as Long.
     */
    private fun bencode(value: Any): ByteArray {
        val out = ByteArrayOutputStream()
        fun write(v: Any) {
            when (v) {
                is Long -> out.write("i${v}e".toByteArray())
                is String -> write(v.toByteArray())
                is ByteArray -> { out.write("${v.size}:".toByteArray()); out.write(v) }
                is List<*> -> { out.write('l'.code); v.forEach { write(it!!) }; out.write('e'.code) }
                is Map<*, *> -> {
                    out.write('d'.code)
                    // Keys are sorted as Strings; for the ASCII keys here this matches the byte
                    // order the format requires, and it places info after announce.
                    v.entries.sortedBy { it.key as String }.forEach { write(it.key!!); write(it.value!!) }
                    out.write('e'.code)
                }
                else -> error("can't bencode $v")
            }
        }
        write(value)
        return out.toByteArray()
    }
}
