/*
 * Builds a real two-file torrent for the add tests. Both files are byte patterns computed from
 * their index, so the SHA-1 piece hashes always come out the same. The hashes are taken over the
 * two files placed end to end. The bencoded metainfo is written to dir, and ep1's bytes alone are
 * written into the app's save folder under the torrent's name. The companion's remove takes the
 * torrent out of the engine, and bencode is the encoder the file is written with.
 */
package com.gallavo.torrentplayer.dashboard.addtorrent

import android.content.Context
import app.core.PathStore
import torrent.TorrentEngine
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest

/**
 * A two-file torrent "Show" (Show/ep1.mp4, 4 KiB; Show/ep2.mp4, 2 KiB; 1 KiB pieces) written as a
 * .torrent file, with the data of ep1.mp4 (and only of it) already in the app's save folder.
 */
class TestTorrent(dir: File) {

    /**
     * The sizes are whole multiples of the 1024-byte piece, so ep1 fills pieces 0 to 3 and ep2
     * pieces 4 and 5, and no piece spans both files.
     */
    val ep1 = ByteArray(4096) { (it * 7 + 3).toByte() }
    private val ep2 = ByteArray(2048) { (it * 13 + 1).toByte() }
    /**
     * Read when the object is built, so PathStore.savedPath must already be set by then.
     */
    val saveDir = File(PathStore.savedPath)
    val file = File(dir, "show.torrent")

    init {
        val data = ep1 + ep2
        val pieces = ByteArrayOutputStream()
        // 6144 bytes make six pieces at offsets 0, 1024 … 5120, and each adds a 20-byte SHA-1
        // digest, 120 bytes in all.
        for (offset in data.indices step 1024) {
            // A new digest per piece, so no state carries from one piece to the next.
            pieces.write(MessageDigest.getInstance("SHA-1").digest(data.copyOfRange(offset, offset + 1024)))
        }
        // Lengths are Long because bencode handles Long and not Int.
        val info = mapOf(
            "files" to listOf(
                mapOf("length" to 4096L, "path" to listOf("ep1.mp4")),
                mapOf("length" to 2048L, "path" to listOf("ep2.mp4")),
            ),
            "name" to "Show",
            "piece length" to 1024L,
            "pieces" to pieces.toByteArray(),
        )
        // The tracker is on loopback, so no announce leaves the machine.
        file.writeBytes(bencode(mapOf("announce" to "http://127.0.0.1/announce", "info" to info)))
        // Only ep1 is written, and parentFile!!.mkdirs() creates the "Show" folder first.
        File(saveDir, "Show/ep1.mp4").apply { parentFile!!.mkdirs() }.writeBytes(ep1)
    }

    companion object {
        /** Takes the torrent out of the engine again (the engine outlives a test). */
        fun remove(context: Context) {
            val engine = TorrentEngine.getInstance(context)
            // Matches by name, so every torrent called "Show" in the engine is removed, and none
            // if there is none.
            engine.removeTorrents(engine.activeTorrents.filter { it.name == "Show" }.map { it.infoHash }, false)
        }

        /**
         * Strings become their default-charset bytes with a byte-count prefix, so "Show" becomes
         * "4:Show". Dictionary keys are sorted as bencode requires, and for ASCII keys String
         * order matches byte order. Null elements fail at !!, and any other type, Int among them,
         * reaches error().
         */
        fun bencode(value: Any): ByteArray = when (value) {
            is Long -> "i${value}e".toByteArray()
            is String -> bencode(value.toByteArray())
            is ByteArray -> "${value.size}:".toByteArray() + value
            is List<*> -> "l".toByteArray() + value.flatMap { bencode(it!!).toList() } + "e".toByteArray()
            is Map<*, *> -> "d".toByteArray() +
                value.entries.sortedBy { it.key as String }
                    .flatMap { (bencode(it.key!!) + bencode(it.value!!)).toList() } + "e".toByteArray()
            else -> error("can't bencode $value")
        }
    }
}
