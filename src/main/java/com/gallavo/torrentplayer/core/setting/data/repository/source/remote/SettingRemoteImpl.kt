/*
 * Forwards each remote settings call to RemoteApi, except getSetting, which reads
 * SettingLocalSource instead. Torrent magnet and search requests go to paths appended to baseUrl.
 * Subtitle, IP and arbitrary URL calls take their address from elsewhere. All fields are
 * read-only, so no state changes between calls.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote

import android.app.Application

import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.SettingDTOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.TorrentDTOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.request.SearchTorrentRequest

import com.gallavo.security.VITSecurity

import settings.remote.SettingLocalSource

import remote.SettingRemote

import remote.RemoteApi

import remote.SubtitleSearchUrl

class SettingRemoteImpl(
    private val remoteApi: RemoteApi,
    private val localSource: SettingLocalSource,
    context: Application,
    settingUrl: String,
    private val baseUrl:String
) : SettingRemote {

    /**
     * Settings are read from the local source here, not fetched through remoteApi.
     */
    override suspend fun getSetting(): SettingDTOModel? = localSource.getSetting()

    override suspend fun searchSubtitle(
        query: String,
        language: String,
        imdbId: String,
        movieHash: String,
        movieByteSize: String,
        movieTimeMs: String,
        seasonNumber: Int,
        episodeNumber: Int
    ) = remoteApi.searchSubtitle(SubtitleSearchUrl.search(query, language))

    /**
     * Uses the IP lookup URL from VITSecurity, independent of baseUrl.
     */
    override suspend fun fetchIpInfo() = remoteApi.fetchIpInfo(VITSecurity.ipInfoUrl())

    override suspend fun fetchUrl(url: String) = remoteApi.fetchUrl(url)

    /**
     * baseUrl is joined to the path with no separator, so it must end in a slash: "x/" gives
     * "x/torrent/magnet". A null response yields null rather than a magnet string.
     */
    override suspend fun fetchTorrentMagnet(model: TorrentDTOModel): String? {
        return remoteApi.fetchTorrentMagnet(
            "${baseUrl}torrent/magnet",
            model
        )?.magnet
    }

    /**
     * The same trailing-slash rule applies, and the decoded list is returned unchanged.
     */
    override suspend fun searchTorrents(request: SearchTorrentRequest): List<TorrentDTOModel> {
        return remoteApi.searchTorrents("${baseUrl}torrent/search", request)
    }
}
