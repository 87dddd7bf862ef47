/*
 * Starts the media server singleton on a 100-byte temporary file whose byte i holds the value i.
 * It then checks the server's HTTP byte-range answers and its 404 for content it does not hold.
 */
package com.gallavo.torrentplayer.player.cast

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class MediaServerTest {

    /** The receiver seeks by asking for byte ranges; what the server doesn't hold is not found. */
    @Test
    fun theMediaServerAnswersRangesAndNotFound() {
        val video = File.createTempFile("ranges", ".mp4").apply { deleteOnExit(); writeBytes(ByteArray(100) { it.toByte() }) }
        val server = MediaServer.getInstance()
        server.setVideoFile(video)
        server.start()
        try {
            // The range bytes=10-19 is inclusive, 10 bytes in all. The answer is 206 Partial
            // Content with a Content-Range that gives the total of 100.
            val range = URL(server.videoUrl("localhost", "ranges")).openConnection() as HttpURLConnection
            range.setRequestProperty("Range", "bytes=10-19")
            assertEquals(206, range.responseCode)
            assertEquals("bytes 10-19/100", range.getHeaderField("Content-Range"))
            assertArrayEquals(ByteArray(10) { (10 + it).toByte() }, range.inputStream.readBytes())
            val suffix = URL(server.videoUrl("localhost", "ranges")).openConnection() as HttpURLConnection
            // A suffix range of -5 asks for the last five bytes, 95 to 99.
            suffix.setRequestProperty("Range", "bytes=-5")
            assertArrayEquals(ByteArray(5) { (95 + it).toByte() }, suffix.inputStream.readBytes())
            val subtitle = URL(server.subtitleUrl("localhost", 7, "ranges")).openConnection() as HttpURLConnection
            // The server was only given a video file, so the subtitle URL is not found.
            assertEquals(404, subtitle.responseCode)
        } finally {
            // stop and release run even when an assertion fails, so the singleton is not left
            // serving for later tests.
            server.stop()
            server.release()
        }
    }
}
