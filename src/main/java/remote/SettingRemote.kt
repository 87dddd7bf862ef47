/*
 * Declares the remote operations as suspend functions, so each call must run inside a coroutine.
 * Nullable returns mark the lookups that may yield no value, while the two searches return lists.
 * searchSubtitle's extra filters default to empty strings and 0, so a caller may pass only the
 * query and the language.
 */
package remote

import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.IpInfoDTOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.OpenSubtitleDto
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.SettingDTOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.TorrentDTOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.request.SearchTorrentRequest
import okhttp3.ResponseBody

/**
 * The settings, subtitle, torrent and IP-lookup data the app reads from outside.
 */
interface SettingRemote {

    /** The remote app setting, or null when none is available. */
    suspend fun getSetting(): SettingDTOModel?

    suspend fun searchSubtitle(
        query: String,
        language: String,
        imdbId: String = "",
        movieHash: String = "",
        movieByteSize: String = "",
        movieTimeMs: String = "",
        seasonNumber: Int = 0,
        episodeNumber: Int = 0
    ): List<OpenSubtitleDto>

    /** This device's public IP address, from the IP lookup service. */
    suspend fun fetchIpInfo(): IpInfoDTOModel?

    /** The raw body behind url; the caller must close it. */
    suspend fun fetchUrl(url: String): ResponseBody

    /**
     * The result is nullable, so callers must handle a torrent that yields no magnet string.
     */
    suspend fun fetchTorrentMagnet(model: TorrentDTOModel): String?

    suspend fun searchTorrents(request: SearchTorrentRequest): List<TorrentDTOModel>
}
