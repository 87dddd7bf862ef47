// Stand-in for the Fetch2 download library: Fetch.getServerResponse, which asks a server for the
// headers of a URL without downloading it. It sends a HEAD request (redirects followed) on a
// background thread and hands the answer, or the reason it failed, to the callbacks on the main
// thread.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2core.Func
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Executors

private val headRequests = Executors.newCachedThreadPool { runnable ->
    Thread(runnable, "fetch-server-response").apply { isDaemon = true }
}

/**
 * Sends a HEAD request for [url] with [headers]. A 2xx answer goes to [func] with its status and
 * headers (no body); any other status goes to [func2] as HTTP_NOT_FOUND or REQUEST_NOT_SUCCESSFUL,
 * and a connection failure as CONNECTION_TIMED_OUT, UNKNOWN_HOST or UNKNOWN_IO_ERROR.
 */
fun Fetch.getServerResponse(
    url: String,
    headers: Map<String, String>?,
    func: Func<Downloader.Response>,
    func2: Func<Error>? = null
): Fetch {
    val mainHandler = Handler(Looper.getMainLooper())
    // Fetch2 hands this request to the instance's own downloader; this stub ignores the instance
    // and opens its own HttpURLConnection.
    headRequests.execute {
        val request = Downloader.ServerRequest(
            id = url.hashCode(),
            url = url,
            headers = headers.orEmpty(),
            file = "",
            requestMethod = "HEAD"
        )
        try {
            val connection = URL(url).openConnection() as? HttpURLConnection
                ?: throw IOException("Not an HTTP URL: $url")
            try {
                connection.requestMethod = "HEAD"
                connection.instanceFollowRedirects = true
                connection.connectTimeout = 20_000
                connection.readTimeout = 20_000
                request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                val code = connection.responseCode
                val responseHeaders = connection.headerFields.filterKeys { it != null }
                if (code in 200..299) {
                    val response = Downloader.Response(
                        code = code,
                        isSuccessful = true,
                        contentLength = connection.contentLengthLong,
                        byteStream = null,
                        request = request,
                        hash = connection.getHeaderField("Content-MD5").orEmpty(),
                        responseHeaders = responseHeaders,
                        acceptsRanges = connection.getHeaderField("Accept-Ranges") == "bytes",
                        errorResponse = null
                    )
                    mainHandler.post { func.call(response) }
                } else {
                    val error = if (code == 404) Error.HTTP_NOT_FOUND else Error.REQUEST_NOT_SUCCESSFUL
                    mainHandler.post { func2?.call(error) }
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            val error = when (e) {
                is SocketTimeoutException -> Error.CONNECTION_TIMED_OUT
                is UnknownHostException -> Error.UNKNOWN_HOST
                else -> Error.UNKNOWN_IO_ERROR
            }
            mainHandler.post { func2?.call(error) }
        }
    }
    return this
}
