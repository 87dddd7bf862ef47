package remote

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The address of the online subtitle search (OpenSubtitles' REST API). The JVM system property
 * `torrentplayer.subtitle_url` points it at another server (a stand-in on this machine); unset,
 * requests go to https://rest.opensubtitles.org/ as before.
 */
object SubtitleSearchUrl {
    private const val DEFAULT_BASE_URL = "https://rest.opensubtitles.org/"

    fun baseUrl(): String = System.getProperty("torrentplayer.subtitle_url") ?: DEFAULT_BASE_URL

    /** `<base>search/query-<name>/sublanguageid-<languageId>`, name and id path-encoded. */
    fun search(name: String, languageId: String): String = baseUrl().toHttpUrl().newBuilder()
        .addPathSegment("search")
        .addPathSegment("query-$name")
        .addPathSegment("sublanguageid-$languageId")
        .build()
        .toString()
}
