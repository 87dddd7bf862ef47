/*
 * Retrofit interface of suspend calls in which each endpoint takes its address per call through
 * @Url rather than a fixed path. Replies are parsed by the converter set on Retrofit, and a
 * non-2xx status throws instead of returning.
 */
package remote

import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.IpInfoDTOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.OpenSubtitleDto
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.TorrentDTOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.request.SearchTorrentRequest
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.response.FetchTorrentMagnetResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface RemoteApi {

    /**
     * Returns the raw body unparsed, so the caller must read and close it.
     */
    @GET
    suspend fun fetchUrl(@Url url: String): ResponseBody


    @GET
    suspend fun fetchIpInfo(@Url url: String): IpInfoDTOModel

    /**
     * The subtitle search; url is SubtitleSearchUrl.search(name, language id).
     */
    @GET
    suspend fun searchSubtitle(
        @Url url: String,
        @Header("User-Agent") userAgent: String = "VLSub 0.9"
    ): List<OpenSubtitleDto>

    /**
     * The request object is serialized as the POST body, and the reply is parsed as a list.
     */
    @POST
    suspend fun searchTorrents(
        @Url url: String,
        @Body body: SearchTorrentRequest
    ): List<TorrentDTOModel>

    /**
     * Takes a TorrentDTOModel as the body, so an item returned by searchTorrents can be sent back
     * here.
     */
    @POST
    suspend fun fetchTorrentMagnet(
        @Url url: String,
        @Body body: TorrentDTOModel
    ): FetchTorrentMagnetResponse

}
