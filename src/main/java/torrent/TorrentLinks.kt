package torrent

/**
 * True for a link that names a torrent: any magnet URI, or a URL whose path ends in ".torrent"
 * (a query or fragment after it is ignored).
 */
fun String.isTorrentLink(): Boolean {
    val link = trim()
    if (link.startsWith("magnet:", ignoreCase = true)) return true
    return link.substringBefore('#').substringBefore('?').endsWith(".torrent", ignoreCase = true)
}
