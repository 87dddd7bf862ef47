/*
 * Both checks share one case-insensitive pattern; normalizeMagnet first calls isMagnetLink and
 * throws NormalizeUrlException when it fails.
 */
package magnet

import org.proninyaroslav.libretorrent.core.exception.NormalizeUrlException

/**
 * Recognises and normalizes magnet links before they are added as torrents.
 */
object MagnetUtils {

    private const val MAGNET_PREFIX = "magnet:?"
    /**
     * Under (?i) the hash group also takes upper-case letters; group 1 is ih or mh, and group 2 is
     * the hash.
     */
    private val infoHashPattern = Regex("(?i)xt=urn:bt(ih|mh):([0-9a-z]+)")

    /**
     * True for a link that starts with "magnet:?" (any letter case) and names a BitTorrent info
     * hash (xt=urn:btih: or xt=urn:btmh:).
     */
    fun isMagnetLink(url: String): Boolean {
        val link = url.trim()
        return link.startsWith(MAGNET_PREFIX, ignoreCase = true) && infoHashPattern.containsMatchIn(link)
    }

    /**
     * Trims the link, writes the scheme in lower case and the info hash of a hex btih in lower
     * case; the other parameters are kept as they are.
     */
    @Throws(NormalizeUrlException::class)
    fun normalizeMagnet(url: String): String {
        val link = url.trim()
        if (!isMagnetLink(link)) throw NormalizeUrlException("Not a magnet link: $url")
        // The prefix is dropped by its length, whatever its case, and written back in lower case
        // below.
        val body = link.substring(MAGNET_PREFIX.length)
        val normalizedBody = infoHashPattern.replace(body) { match ->
            val type = match.groupValues[1].lowercase()
            val hash = match.groupValues[2]
            // Every matching xt parameter is rewritten, but only a 40-character hex hash is
            // lowered. "xt=URN:BTIH:" followed by 40 hex characters in upper case becomes
            // "xt=urn:btih:" with them in lower case, while a 32-character base32 hash keeps its
            // letters.
            val isHex = hash.length == 40 && hash.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }
            "xt=urn:bt$type:" + if (isHex) hash.lowercase() else hash
        }
        return MAGNET_PREFIX + normalizedBody
    }
}
