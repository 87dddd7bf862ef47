// Stand-in for the Fetch2 download library (fetch2core): the downloader contract that the app's
// HttpUrlDownloader implements and that the stand-in Fetch engine drives. Members are the ones the
// app's downloader overrides and the engine calls.
package com.tonyodev.fetch2core

import app.download.storage.CancellationCheck
import java.io.Closeable
import java.io.InputStream

/**
 * Opens a connection for a [ServerRequest] and hands back a [Response] whose body the engine reads.
 * T is the connection type, R the type returned by connection setup hooks.
 */
interface Downloader<T, R> : Closeable {

    /** Connects for [request]; [cancellationCheck] tells whether the download was stopped meanwhile. */
    fun execute(request: ServerRequest, cancellationCheck: CancellationCheck): Response?

    /** Whether the server for [request] is to be probed with HEAD instead of GET. */
    fun getHeadRequestMethodSupported(request: ServerRequest): Boolean

    /** Chooses one of [supportedTypes] for [request]. */
    fun getRequestFileDownloaderType(request: ServerRequest, supportedTypes: Set<FileDownloaderType>): FileDownloaderType

    /** Size in bytes of the buffer the engine reads the body with. */
    fun getRequestBufferSize(request: ServerRequest): Int

    /** Number of parts to split a body of [length] bytes into, or null to let the engine choose. */
    fun getFragmentSize(request: ServerRequest, length: Long): Int?

    fun getRequestSupportedFileDownloaderTypes(request: ServerRequest): Set<FileDownloaderType>

    /** Whether the downloaded file of [request] matches the server's content hash [s]. */
    fun verifyContentHash(request: ServerRequest, s: String): Boolean

    /** Releases the connection behind [response]. */
    fun disconnect(response: Response)

    /** SEQUENTIAL reads the body in one stream; PARALLEL reads byte ranges side by side. */
    enum class FileDownloaderType { SEQUENTIAL, PARALLEL }

    /** What the engine asks a downloader for: [url] into [file] with [headers] and [requestMethod]. */
    data class ServerRequest(
        val id: Int,
        val url: String,
        val headers: Map<String, String>,
        val file: String,
        val requestMethod: String = "GET",
    )

    /**
     * A server answer: status [code], whether it counts as success, body length (-1 when unknown),
     * body stream (null without a body), the [request], the content hash header, the response
     * headers, whether byte ranges are served, and the error body of a failed answer.
     */
    data class Response(
        val code: Int,
        val isSuccessful: Boolean,
        val contentLength: Long,
        val byteStream: InputStream?,
        val request: ServerRequest,
        val hash: String,
        val responseHeaders: Map<String, List<String>>,
        val acceptsRanges: Boolean,
        val errorResponse: String?,
    )
}
