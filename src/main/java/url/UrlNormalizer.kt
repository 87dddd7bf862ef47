/*
 * Turns a typed web address into one canonical string, so the same link written in different ways
 * compares equal. It adds a scheme when one is missing, parses the link with java.net.URI,
 * rebuilds it part by part and, by default, percent-encodes non-ASCII text. Bad syntax or a
 * missing host is thrown as NormalizeUrlException.
 */
package url

import org.proninyaroslav.libretorrent.core.exception.NormalizeUrlException
import java.net.URI
import java.net.URISyntaxException

/**
 * Normalizes a web link before it is added as a torrent: the scheme (http when missing) and host
 * in lower case, the default port dropped, an empty path written as "/", and the fragment dropped.
 * A file: or content: link (a .torrent on the device) has no host and is left as it is.
 */
object UrlNormalizer {

    class Options {
        /** Percent-encodes the characters outside ASCII. */
        var encodeNonAscii = true
    }

    @Throws(NormalizeUrlException::class)
    fun normalize(url: String, options: Options = Options()): String {
        val trimmed = url.trim()
        // file: and content: links come back trimmed but otherwise untouched.
        if (Regex("^(file|content):", RegexOption.IGNORE_CASE).containsMatchIn(trimmed)) return trimmed
        val withScheme = if (Regex("^[A-Za-z][A-Za-z0-9+.-]*://").containsMatchIn(trimmed)) trimmed else "http://$trimmed"
        val uri = try {
            URI(withScheme)
        } catch (e: URISyntaxException) {
            throw NormalizeUrlException("Invalid URL: $url", e)
        }
        val scheme = uri.scheme.lowercase()
        val host = uri.host?.lowercase() ?: throw NormalizeUrlException("No host in URL: $url")
        val port = when {
            uri.port == -1 -> -1
            scheme == "http" && uri.port == 80 -> -1
            scheme == "https" && uri.port == 443 -> -1
            scheme == "ftp" && uri.port == 21 -> -1
            else -> uri.port
        }
        // Raw forms keep existing percent escapes as they were, so nothing is decoded here.
        val path = uri.rawPath.takeUnless { it.isNullOrEmpty() } ?: "/"
        val normalized = buildString {
            append(scheme).append("://")
            uri.rawUserInfo?.let { append(it).append('@') }
            append(host)
            if (port != -1) append(':').append(port)
            append(path)
            // The fragment is never appended, which drops it.
            uri.rawQuery?.let { append('?').append(it) }
        }
        // toASCIIString parses the rebuilt string again and encodes only the characters outside
        // ASCII.
        return if (options.encodeNonAscii) URI(normalized).toASCIIString() else normalized
    }
}
