package app.movie

import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.response.FetchMovieResponse
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.response.FetchPlaySourceResponse
import gv.c_2
import gv.e_2
import gv.f_2
import gv.j_2
import gv.o_2
import gv.y_2

interface MovieApiService {

    /**
     * The full URL is passed per call rather than built from a base path.
     */
    @f_2
    suspend fun fetchMovie(@y_2 url: String): FetchMovieResponse

    /**
     * Form-encoded POST; fields go in the request body.
     */
    @e_2
    @o_2
    suspend fun fetchSource(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @c_2("episodeId") productId: String,
        @c_2("clientIp") clientIp: String,
        @c_2("client") client: String = "player",
    ): FetchPlaySourceResponse

    @e_2
    @o_2
    suspend fun sendUuid(@y_2 url: String, @c_2("uuid") uuid: String)

}
