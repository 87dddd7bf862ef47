/*
 * Performs Fetch downloads over HttpURLConnection. execute opens a connection, applies Config and
 * request headers through configureConnection, adds one manual hop for 301/302/303 redirects, and
 * wraps status, headers, length, MD5 and body stream in a Downloader.Response. Each returned
 * response stays in connections with its open connection until disconnect(response) or close
 * releases it. Subclasses can override onResponse, getContentMd5 and configureConnection.
 */
package app.fetch.support

import app.download.storage.CancellationCheck
import app.download.storage.DownloadUtils
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2core.Downloader.FileDownloaderType
import java.io.InputStream
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

open class HttpUrlDownloader(
    config: Config? = null,
    val fileDownloaderType: FileDownloaderType = FileDownloaderType.SEQUENTIAL
) : Downloader<HttpURLConnection, Void> {

    /**
     * Timeouts are in milliseconds, 20 s to read and 15 s to connect; caches are off and the
     * connection follows redirects itself by default.
     */
    open class Config {
        var readTimeout: Int = 20000
        var connectTimeout: Int = 15000
        var useCaches: Boolean = false
        var defaultUseCaches: Boolean = false
        var followRedirects: Boolean = true
    }

    val config = config ?: Config()
    /**
     * Holds each open connection under the response built from it, so disconnect and close can
     * release it later.
     */
    val connections: MutableMap<Downloader.Response, HttpURLConnection> = Collections.synchronizedMap(HashMap())
    val cookieManager: CookieManager = DownloadUtils.cookieManager()

    override fun execute(request: Downloader.ServerRequest, cancellationCheck: CancellationCheck): Downloader.Response {
        // Installs this cookie manager as the JVM-wide default before each request, so cookies
        // from earlier responses are sent back.
        CookieHandler.setDefault(cookieManager)
        var connection = URL(request.url).openConnection() as HttpURLConnection
        configureConnection(connection, request)
        // Caller headers win: a Referer is derived from the URL only when none was supplied.
        if (connection.getRequestProperty("Referer") == null) {
            connection.addRequestProperty("Referer", DownloadUtils.refererOf(request.url))
        }
        connection.connect()
        var headers = normalizeHeaders(connection.headerFields)
        var responseCode = connection.responseCode
        // HttpURLConnection does not follow protocol-switching redirects such as http to https, so
        // a 301, 302 or 303 with a Location gets one hop here; a further redirect is returned as
        // is.
        if ((responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                responseCode == HttpURLConnection.HTTP_SEE_OTHER) && DownloadUtils.header(headers, "Location") != null) {
            val location = DownloadUtils.header(headers, "Location").orEmpty()
            connection = URL(location).openConnection() as HttpURLConnection
            configureConnection(connection, request)
            if (connection.getRequestProperty("Referer") == null) {
                // The Referer still comes from the original request URL, not the redirect target.
                connection.addRequestProperty("Referer", DownloadUtils.refererOf(request.url))
            }
            connection.connect()
            headers = normalizeHeaders(connection.headerFields)
            responseCode = connection.responseCode
        }
        var serverRequest: Downloader.Response
        val isSuccessful = isSuccessCode(responseCode)
        val contentLength: Long
        val inputStream: InputStream?
        val md5: String
        val errorResponse: String?
        if (isSuccessful) {
            contentLength = DownloadUtils.contentLength(headers, -1L)
            inputStream = connection.inputStream
            md5 = getContentMd5(headers)
            errorResponse = null
        } else {
            contentLength = -1L
            inputStream = null
            md5 = ""
            errorResponse = DownloadUtils.errorBody(connection.errorStream, false)
        }
        val serverAcceptsRanges = DownloadUtils.acceptsRanges(responseCode, headers)
        // This first response has no stream and the raw header map, so onResponse sees it before
        // the body is attached.
        serverRequest = Downloader.Response(
            responseCode, isSuccessful, contentLength, null, request, md5,
            connection.headerFields, serverAcceptsRanges, errorResponse
        )
        onResponse(request, serverRequest)
        // The returned response carries the stream and cleaned headers, and is the key later used
        // to find the connection.
        serverRequest = Downloader.Response(
            responseCode, isSuccessful, contentLength, inputStream, request, md5,
            headers, serverAcceptsRanges, errorResponse
        )
        connections[serverRequest] = connection
        return serverRequest
    }

    override fun getHeadRequestMethodSupported(request: Downloader.ServerRequest): Boolean = false

    override fun getRequestFileDownloaderType(request: Downloader.ServerRequest, supportedTypes: Set<FileDownloaderType>): FileDownloaderType = fileDownloaderType

    override fun getRequestBufferSize(request: Downloader.ServerRequest): Int = DEFAULT_BUFFER_SIZE

    override fun getFragmentSize(request: Downloader.ServerRequest, length: Long): Int? = null

    override fun getRequestSupportedFileDownloaderTypes(request: Downloader.ServerRequest): Set<FileDownloaderType> {
        // Sequential mode never asks the server; otherwise a failed probe falls back to the
        // configured type alone.
        return if (fileDownloaderType == FileDownloaderType.SEQUENTIAL) {
            setOf(fileDownloaderType)
        } else {
            try {
                DownloadUtils.supportedTypes(request, this)
            } catch (e: Exception) {
                setOf(fileDownloaderType)
            }
        }
    }

    override fun verifyContentHash(request: Downloader.ServerRequest, s: String): Boolean {
        // No expected hash, or a null file MD5, counts as a match; only two present values that
        // differ fail.
        return if (s.isEmpty()) {
            true
        } else {
            DownloadUtils.fileMd5(request.file)?.contentEquals(s) ?: true
        }
    }

    override fun disconnect(response: Downloader.Response) {
        // Removing the entry first makes a second call for the same response do nothing.
        if (connections.containsKey(response)) {
            val connection = connections[response]
            connections.remove(response)
            disconnect(connection)
        }
    }

    override fun close() {
        for (connection in connections.values) {
            disconnect(connection)
        }
        connections.clear()
    }

    /**
     * Called with the response before its body stream is attached; does nothing by default.
     */
    open fun onResponse(request: Downloader.ServerRequest, response: Downloader.Response) {}

    fun normalizeHeaders(rawHeaders: Map<String?, List<String>?>): Map<String, List<String>> {
        val headers = LinkedHashMap<String, List<String>>()
        for (entry in rawHeaders.entries) {
            // HttpURLConnection reports the status line under a null key; it is dropped, and null
            // value lists become empty.
            val key = entry.key ?: continue
            val value = entry.value ?: emptyList()
            headers[key] = value
        }
        return headers
    }

    /**
     * Only 2xx counts: 200 and 206 succeed, while 304 or any redirect left after the extra hop
     * fails.
     */
    fun isSuccessCode(code: Int): Boolean = code in 200..299

    open fun getContentMd5(headers: Map<String, List<String>>): String {
        return DownloadUtils.header(headers, "Content-MD5").orEmpty()
    }

    /**
     * Null-tolerant and swallows any exception, so close can carry on through the remaining
     * connections.
     */
    fun disconnect(connection: HttpURLConnection?) {
        try {
            connection?.disconnect()
        } catch (_: Exception) {
            // ignored
        }
    }

    @Throws(ProtocolException::class)
    open fun configureConnection(connection: HttpURLConnection, request: Downloader.ServerRequest): Void? {
        connection.requestMethod = request.requestMethod
        connection.readTimeout = config.readTimeout
        connection.connectTimeout = config.connectTimeout
        connection.useCaches = config.useCaches
        connection.defaultUseCaches = config.defaultUseCaches
        connection.instanceFollowRedirects = config.followRedirects
        connection.doInput = true
        for ((key, value) in request.headers) {
            connection.addRequestProperty(key, value)
        }
        return null
    }
}
