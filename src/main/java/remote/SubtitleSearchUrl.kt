package remote

import com.gallavo.security.VITSecurity
import okhttp3.HttpUrl.Companion.toHttpUrl

/** The requests of the online subtitle search, at VITSecurity.subtitleUrl(). */
object SubtitleSearchUrl {

    /** `<base>search/query-<name>/sublanguageid-<languageId>`, name and id path-encoded. */
    fun search(name: String, languageId: String): String = VITSecurity.subtitleUrl().toHttpUrl().newBuilder()
        .addPathSegment("search")
        .addPathSegment("query-$name")
        .addPathSegment("sublanguageid-$languageId")
        .build()
        .toString()
}
