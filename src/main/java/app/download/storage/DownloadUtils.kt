/*
 * Stateless helpers for HTTP downloads. All header lookups go through header, so contentLength and
 * acceptsRanges share its case-insensitive, first-value rule. supportedTypes probes a server
 * through a Downloader to find which download modes it supports. None of the helpers keeps state
 * between calls, so they can be used in any order.
 */
package app.download.storage

import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2core.Downloader.FileDownloaderType
import java.io.File
import java.io.InputStream
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * Header and body helpers for HttpUrlDownloader. Header names are matched without regard to case.
 */
object DownloadUtils {

    /**
     * A cookie manager that accepts every cookie, so a server that sets a cookie before a redirect
     * gets it back on the next hop.
     */
    fun cookieManager(): CookieManager = CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ALL) }

    /**
     * The scheme, host and port of url, for example "http://127.0.0.1:8080" for
     * "http://127.0.0.1:8080/a/b.mp4". An unparsable url is returned unchanged.
     */
    fun refererOf(url: String): String = try {
        val parsed = URL(url)
        val port = if (parsed.port == -1) "" else ":${parsed.port}"
        "${parsed.protocol}://${parsed.host}$port"
    } catch (e: Exception) {
        url
    }

    /**
     * The first value of the header called name, or null when it is absent.
     */
    fun header(headers: Map<String, List<String>>, name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

    /**
     * The Content-Length of the body, or defaultValue when it is absent or not a number.
     */
    fun contentLength(headers: Map<String, List<String>>, defaultValue: Long): Long =
        header(headers, "Content-Length")?.trim()?.toLongOrNull() ?: defaultValue

    /**
     * The text of an error body, or null without one. The stream is closed only when closeStream is
     * set; otherwise disconnecting the connection releases it.
     */
    fun errorBody(stream: InputStream?, closeStream: Boolean): String? {
        // A null stream yields null, and nothing is closed.
        if (stream == null) return null
        // Any read failure becomes null, but the finally block still closes the stream when
        // closeStream is set.
        return try {
            stream.bufferedReader().readText()
        } catch (e: Exception) {
            null
        } finally {
            if (closeStream) stream.close()
        }
    }

    /**
     * True when the answer is a partial one (206) or the server announces "Accept-Ranges: bytes".
     */
    fun acceptsRanges(code: Int, headers: Map<String, List<String>>): Boolean =
        code == HttpURLConnection.HTTP_PARTIAL || header(headers, "Accept-Ranges").equals("bytes", ignoreCase = true)

    /**
     * Asks the server for the first byte of request. A server that serves byte ranges supports
     * PARALLEL as well as SEQUENTIAL; any other server supports SEQUENTIAL only.
     */
    fun supportedTypes(request: Downloader.ServerRequest, downloader: Downloader<*, *>): Set<FileDownloaderType> {
        // Map plus replaces any Range header the request already had, so the probe asks for byte 0
        // only.
        val probe = request.copy(headers = request.headers + ("Range" to "bytes=0-0"))
        val response = downloader.execute(probe, object : CancellationCheck {
            override fun isCancelled(): Boolean = false
        }) ?: return setOf(FileDownloaderType.SEQUENTIAL)
        try {
            // Both checks are needed: a failed answer never enables PARALLEL, even if it sends
            // Accept-Ranges.
            return if (response.isSuccessful && response.acceptsRanges) {
                setOf(FileDownloaderType.SEQUENTIAL, FileDownloaderType.PARALLEL)
            } else {
                setOf(FileDownloaderType.SEQUENTIAL)
            }
        } finally {
            // Runs whether the checks return or throw, so disconnect is called on every path once
            // a response exists.
            downloader.disconnect(response)
        }
    }

    /**
     * The MD5 of the file at path as lowercase hex, or null when there is no such file.
     */
    fun fileMd5(path: String): String? {
        val file = File(path)
        if (!file.isFile) return null
        val digest = MessageDigest.getInstance("MD5")
        // Reads in DEFAULT_BUFFER_SIZE chunks, so a large file is never held in memory whole. A
        // read error is not caught and reaches the caller.
        file.inputStream().use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                digest.update(buffer, 0, read)
            }
        }
        // Each of the 16 digest bytes formats to exactly two hex digits, negative bytes included
        // (-1 gives "ff"), so the result is always 32 characters.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
