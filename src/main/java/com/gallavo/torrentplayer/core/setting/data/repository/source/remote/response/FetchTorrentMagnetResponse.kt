package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.response

import com.squareup.moshi.Json

/**
 * Answer of the torrent magnet endpoint; magnet is null when the server found none.
 */
data class FetchTorrentMagnetResponse(
    @Json(name = "magnet") val magnet: String?
)
