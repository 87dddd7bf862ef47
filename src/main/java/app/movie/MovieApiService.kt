/*
 * Retrofit endpoints whose full URL is passed on each call through @Url. Every method suspends, so
 * callers need a coroutine.
 */
package app.movie

import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.response.FetchMovieResponse
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.response.FetchPlaySourceResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface MovieApiService {

    @GET
    suspend fun fetchMovie(@Url url: String): FetchMovieResponse

    @FormUrlEncoded
    @POST
    suspend fun fetchSource(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Field("episodeId") productId: String,
        @Field("clientIp") clientIp: String,
        @Field("client") client: String = "player",
    ): FetchPlaySourceResponse

    @FormUrlEncoded
    @POST
    suspend fun sendUuid(@Url url: String, @Field("uuid") uuid: String)

}
