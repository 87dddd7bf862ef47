/*
 * Copies q, limit and providers unchanged into the request; JvmName lets Java call it as
 * SearchTorrentRequestMapper.mapToRequest(param).
 */
@file:JvmName("SearchTorrentRequestMapper")

package requestmapper

import app.torrent.usecase.SearchTorrentParam
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.request.SearchTorrentRequest

/** Domain -> Request body of the torrent search. */
fun SearchTorrentParam.mapToRequest(): SearchTorrentRequest {
    return SearchTorrentRequest(q = q, limit = limit, providers = providers)
}
