/*
 * Helpers for classifying input strings as URLs, subtitle files or torrent sources, plus
 * formatting of dates, byte sizes and transfer speeds. It also converts the Wi-Fi IPv4 address
 * from WifiManager's int into an InetAddress. Each function is stateless apart from the compiled
 * urlPattern.
 */
package app.utils

import android.content.Context
import android.net.wifi.WifiManager
import java.net.InetAddress
import java.net.URLDecoder
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow
import torrent.isTorrentLink

object NetworkUtils {

    /**
     * The pattern is matched against the whole string by isUrl, so text around a URL makes the
     * match fail.
     */
    val urlPattern =
        """(content|rtmp|ftp|http|https):\/\/(\w+:{0,1}\w*@)?(\S+)(:[0-9]+)?(\/|\/([\w#!:.?+=&%@!\-\/]))?""".toRegex()

    fun decodeUrl(url: String): String {
        return try {
            // Decoding errors, such as a malformed "%" escape, return the input unchanged.
            URLDecoder.decode(url, "utf-8")
        } catch (e: Exception) {
            url
        }
    }

    @Throws(UnknownHostException::class)
    fun getLocalIpAddress(context: Context): InetAddress? {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ipAddress = wifiManager.connectionInfo.ipAddress
        // 0 means no address is assigned, so null is returned.
        if (ipAddress == 0) {
            return null
        }
        val ipByteArray = intToBytes(ipAddress)
        return InetAddress.getByAddress(ipByteArray)
    }

    fun intToBytes(value: Int): ByteArray {
        return byteArrayOf(
            (value and 0xFF).toByte(),
            (value shr 8 and 0xFF).toByte(),
            (value shr 16 and 0xFF).toByte(),
            (value shr 24 and 0xFF).toByte()
        )
    }

    fun getLastSegment(url: String): String {

        // A trailing slash yields an empty string.
        return url.split("/").last()
    }

    fun formatDate(dateTimeMillis: Long): String {
        return SimpleDateFormat(
            "dd-MM-yyyy",
            Locale.getDefault()
        ).format(dateTimeMillis)
    }

    fun isUrl(url: String): Boolean {
        return url.matches(urlPattern)
    }

    fun isSubtitleFile(data: String): Boolean {
        val subtitleFileExtensions = listOf(".vtt", ".srt", ".ssa", ".ass", ".ttml")

        subtitleFileExtensions.forEach {
            // Matches the extension anywhere in the string, ignoring case, so "movie.SRT?x=1"
            // counts.
            if (data.contains(it, ignoreCase = true)) return true
        }

        return false
    }

    fun isTorrentSource(data: String): Boolean {
        return data.startsWith("magnet:?xt=urn:btih:")
                || data.endsWith(".torrent")
                || data.isTorrentLink()
    }
    fun isPlayableSource(data: String): Boolean {
        return isUrl(data) || isTorrentSource(data)
    }

    fun formatBytes(bytes: Long): String {
        if (bytes <= 0) return "0"

        val units = arrayOf("B", "kB", "MB", "GB", "TB")

        // Groups of 1000: 1500000 gives log10 ≈ 6.18 / 3 → 2, so "1.5 MB" with one decimal place.
        val digitGroups = (log10(bytes.toDouble()) / log10(1000.0)).toInt()

        val formattedValue = DecimalFormat("#,##0.#")
            .format(bytes / 1000.0.pow(digitGroups.toDouble()))

        return "$formattedValue ${units[digitGroups]}"
    }
    fun formatSpeed(bytes: Int): String {
        if (bytes <= 0) return "0"

        val units = arrayOf("B", "kB", "MB", "GB", "TB")

        val digitGroups = (log10(bytes.toDouble()) / log10(1000.0)).toInt()

        // Same scaling as formatBytes but with no decimals: 2500 gives "3 kB/s" after rounding.
        val formattedValue = DecimalFormat("#,##0")
            .format(bytes / 1000.0.pow(digitGroups.toDouble()))

        return "$formattedValue ${units[digitGroups]}/s"
    }

}
