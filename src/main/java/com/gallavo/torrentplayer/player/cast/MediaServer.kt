/*
 * Runs a singleton HTTP server on a fixed port. start binds the socket, and an accept loop hands
 * each connection to its own daemon thread. That thread reads one request, picks a file, answers
 * with the whole file or one byte range, then closes the connection. setVideoFile and addSubtitle
 * set the files from other threads, so those fields are volatile or kept in a concurrent map. Any
 * /video/ path serves the current video whatever id it carries, while a subtitle is looked up by
 * the number in its path.
 */
package com.gallavo.torrentplayer.player.cast

import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.net.ServerSocket
import java.net.Socket
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * Small HTTP server through which a cast receiver reads a local video (/video/<id>) and its
 * subtitles (/subtitle/<id>), with byte ranges so the receiver can seek.
 */
class MediaServer private constructor(private val port: Int) {

    @Volatile
    private var serverSocket: ServerSocket? = null
    @Volatile
    private var videoFile: File? = null
    private val subtitles = ConcurrentHashMap<Int, File>()

    /**
     * A server never started, or already stopped, has a null socket, and null == false is false.
     */
    fun isRunning(): Boolean = serverSocket?.isClosed == false

    @Throws(IOException::class)
    fun start() {
        if (isRunning()) return
        // Binding happens here on the caller's thread, so a port already in use throws to the
        // caller.
        val socket = ServerSocket(port)
        serverSocket = socket
        thread(name = "cast-media-server", isDaemon = true) {
            while (!socket.isClosed) {
                val client = try {
                    socket.accept()
                } catch (e: IOException) {
                    // stop closes the socket, which makes accept throw and ends the loop.
                    break
                }
                thread(isDaemon = true) { serve(client) }
            }
        }
    }

    fun stop() {
        try {
            serverSocket?.close()
        } catch (e: IOException) {
        }
        serverSocket = null
    }

    /** Forgets the video and subtitles served. */
    fun release() {
        videoFile = null
        subtitles.clear()
    }

    fun setVideoFile(file: File) {
        videoFile = file
    }

    fun addSubtitle(id: Int, file: File) {
        subtitles[id] = file
    }

    fun videoUrl(ip: String, id: String): String = "http://$ip:$port/video/" + URLEncoder.encode(id, "UTF-8")

    fun subtitleUrl(ip: String, id: Int, mediaUrl: String): String =
        "http://$ip:$port/subtitle/$id?media=" + URLEncoder.encode(mediaUrl, "UTF-8")

    private fun serve(client: Socket) {
        client.use { socket ->
            try {
                val reader = socket.getInputStream().bufferedReader()
                // A connection closed before sending a line gets no reply.
                val requestLine = reader.readLine() ?: return
                var range: String? = null
                while (true) {
                    val line = reader.readLine() ?: break
                    if (line.isEmpty()) break
                    // Headers are read up to the blank line; only Range is kept, and the last one
                    // wins.
                    if (line.startsWith("Range:", ignoreCase = true)) range = line.substringAfter(':').trim()
                }
                // The second word of "GET /subtitle/2?media=... HTTP/1.1" gives /subtitle/2 once
                // the query is dropped, which means subtitle id 2.
                val path = requestLine.split(" ").getOrNull(1)?.substringBefore('?') ?: "/"
                val file = when {
                    path.startsWith("/video/") -> videoFile
                    path.startsWith("/subtitle/") -> path.removePrefix("/subtitle/").toIntOrNull()?.let { subtitles[it] }
                    else -> null
                }
                val out = socket.getOutputStream()
                // Unknown paths, a file not yet set and a file since deleted all get an empty 404.
                if (file == null || !file.isFile) {
                    out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                    return
                }
                val type = if (path.startsWith("/subtitle/")) "text/vtt" else "video/mp4"
                sendFile(out, file, type, range)
            } catch (e: IOException) {
            }
        }
    }

    private fun sendFile(out: OutputStream, file: File, type: String, range: String?) {
        val length = file.length()
        var start = 0L
        var end = length - 1
        val partial = range?.startsWith("bytes=") == true
        if (partial) {
            val spec = range!!.removePrefix("bytes=").split("-")
            // A suffix range counts from the end: "bytes=-500" on a 2000-byte file gives
            // 1500..1999, while "bytes=1000-" gives 1000..1999.
            val suffixLen = if (spec[0].isEmpty()) spec.getOrNull(1)?.toLongOrNull() else null
            if (suffixLen != null) {
                start = (length - suffixLen).coerceAtLeast(0L)
            } else {
                start = spec.getOrNull(0)?.toLongOrNull() ?: 0L
                end = spec.getOrNull(1)?.toLongOrNull() ?: end
            }
        }
        // A start past the end gives a count of 0 and no body.
        val count = (end - start + 1).coerceAtLeast(0)
        val head = StringBuilder()
            .append(if (partial) "HTTP/1.1 206 Partial Content\r\n" else "HTTP/1.1 200 OK\r\n")
            .append("Content-Type: $type\r\n")
            .append("Accept-Ranges: bytes\r\n")
            .append("Access-Control-Allow-Origin: *\r\n")
            .append("Content-Length: $count\r\n")
        if (partial) head.append("Content-Range: bytes $start-$end/$length\r\n")
        head.append("Connection: close\r\n\r\n")
        out.write(head.toString().toByteArray())
        RandomAccessFile(file, "r").use { raf ->
            raf.seek(start)
            val buffer = ByteArray(64 * 1024)
            var left = count
            while (left > 0) {
                // Reads at most 64 KiB at a time, and stops early if the file ends before count
                // bytes have been sent.
                val read = raf.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                if (read < 0) break
                out.write(buffer, 0, read)
                left -= read
            }
        }
        out.flush()
    }

    companion object {
        private const val PORT = 8082

        private val INSTANCE = MediaServer(PORT)

        @JvmStatic
        fun getInstance(): MediaServer = INSTANCE
    }
}
