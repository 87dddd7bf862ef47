/*
 * Every getter reads its system property on each call and falls back to a constant when the
 * property is unset, so a property set at run time affects only later calls.
 */
package com.gallavo.security

/**
 * The addresses of the servers the app talks to. Each is read from a JVM system property on every
 * call, so a test or the start command can point the app at a server on this machine:
 * - `torrentplayer.base_url`: the app's backend (torrent search and magnet); default
 *   http://127.0.0.1:8080/
 * - `torrentplayer.setting_url`: the app's setting endpoint; default `<base url>setting`
 * - `torrentplayer.ipinfo_url`: the IP lookup (ipinfo.io's GET /json) used by the black-list
 *   restriction; default http://127.0.0.1:8089/json. When nothing answers there the lookup fails
 *   and the restriction check finds no listed IP, as it does offline.
 * - `torrentplayer.subtitle_url`: the online subtitle search (OpenSubtitles' REST API); unset,
 *   requests go to https://rest.opensubtitles.org/ as before.
 */
object VITSecurity {

    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"
    private const val DEFAULT_IP_INFO_URL = "http://127.0.0.1:8089/json"
    private const val DEFAULT_SUBTITLE_URL = "https://rest.opensubtitles.org/"

    @JvmStatic
    fun baseUrl(): String = System.getProperty("torrentplayer.base_url") ?: DEFAULT_BASE_URL

    /**
     * This is plain concatenation, so the base must end in a slash: a base of …/api/ gives
     * …/api/setting. An override of base_url also moves this URL unless setting_url is set.
     */
    @JvmStatic
    fun settingUrl(): String = System.getProperty("torrentplayer.setting_url") ?: "${baseUrl()}setting"

    @JvmStatic
    fun ipInfoUrl(): String = System.getProperty("torrentplayer.ipinfo_url") ?: DEFAULT_IP_INFO_URL

    @JvmStatic
    fun subtitleUrl(): String = System.getProperty("torrentplayer.subtitle_url") ?: DEFAULT_SUBTITLE_URL
}
