// Stand-in for LibreTorrent's NormalizeUrlException: thrown when a link cannot be normalized
// before it is added as a torrent.
package org.proninyaroslav.libretorrent.core.exception

class NormalizeUrlException @JvmOverloads constructor(
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause)
