/*
 * Serves app settings from a local cache and fetches remote data through one SettingRemote.
 * Setting getters map the cached models to domain types on each read, and savers map domain types
 * back before writing. The remote calls wrap results in OperationResult: a null response becomes
 * Error(DATA_NOT_FOUND) and any exception becomes Error(UN_KNOWN). The blacklist check combines a
 * live IP lookup with the cached remote setting, so it reflects whatever fetchRemoteSetting last
 * stored. One shared instance is built through getOrCreate.
 */
package com.gallavo.torrentplayer.core.setting.data.repository

import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.SettingCache
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.mapToCached
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.mapToDomain
import com.gallavo.torrentplayer.shared.ErrorCode
import logging.Logger
import mapper.mapToDomain
import mapper.mapToRemote
import app.torrent.AdSettingsRepository
import app.torrent.EqualizerSetting
import model.IpInfo
import app.torrent.PlayerControlSetting
import model.Subtitle
import app.torrent.SubtitleSetting
import app.torrent.TorrentInfo
import app.torrent.usecase.SearchTorrentParam
import app.torrent.usecase.TorrentRepository
import okhttp3.ResponseBody
import remote.SettingRemote
import requestmapper.mapToRequest
import result.OperationResult

class SettingRepositoryImpl(
    private val cache: SettingCache,
    private val remoteSource: SettingRemote
) : TorrentRepository {

    override fun getPlayerSetting(): Map<String, String> {
        return cache.playerSetting
    }

    override fun getPlayerControlSetting(): PlayerControlSetting {
        return cache.playerControlsSetting.mapToDomain()
    }

    override fun getSubtitleSetting(): SubtitleSetting {
        return cache.subtitleSetting.mapToDomain()
    }

    override fun getEqualizerSetting(): EqualizerSetting {
        return cache.equalizerSetting.mapToDomain()
    }

    override fun getGeneralSetting(): Map<String, String> {
        return cache.generalSetting
    }

    override fun getDisplayViewType(): Int {
        return cache.displayViewType
    }

    override fun savePlayerSetting(setting: Map<String, String>) {
        cache.savePlayerSetting(setting)
    }

    override fun savePlayerControlSetting(setting: PlayerControlSetting) {
        cache.savePlayerControlsSetting(setting.mapToCached())
    }


    override fun saveEqualizerSetting(setting: EqualizerSetting) {
        cache.saveEqualizerSetting(setting.mapToCached())
    }

    override fun saveSubtitleSetting(setting: SubtitleSetting) {
        cache.saveSubtitleSetting(setting.mapToCached())
    }


    override fun saveGeneralSetting(setting: Map<String, String>) {
        cache.saveGeneralSetting(setting)
    }


    override fun saveDisplayViewType(viewType: Int) {
        cache.saveDisplayViewType(viewType)
    }

    /**
     * Reads only the cache, so it returns whatever fetchRemoteSetting last stored and never
     * contacts the remote.
     */
    override fun getRemoteSetting(): AdSettingsRepository {
        return cache.remoteSetting.mapToDomain()
    }

    /**
     * Any exception, including a mapping failure, becomes Error(UN_KNOWN) and the cache is left
     * as it was.
     */
    override suspend fun fetchRemoteSetting(): OperationResult<AdSettingsRepository> {
        return try {
            remoteSource.getSetting()?.let { remote ->
                Logger.debug("--- remote setting $remote")

                // The remote value is mapped to domain and then to the cached form before saving.
                // It is mapped to domain again for the returned value.
                cache.saveRemoteSetting(remote.mapToDomain().mapToCached())

                return OperationResult.Success(remote.mapToDomain())
            } ?: kotlin.run {
                // A null response leaves the cached remote setting unchanged.
                return OperationResult.Error(ErrorCode.DATA_NOT_FOUND)
            }
        } catch (e: Exception) {
            return OperationResult.Error(ErrorCode.UN_KNOWN)
        }

    }

    override suspend fun fetchTorrentMagnet(torrent: TorrentInfo): OperationResult<String> {
        return try {
            // Only a null response counts as not found. Any string the remote returns, including
            // an empty one, is passed on as Success.
            val response = remoteSource.fetchTorrentMagnet(torrent.mapToRemote())
            response?.let {
                Logger.debug("--- fetchTorrentMagnet  $response")
                return OperationResult.Success(response)
            } ?: kotlin.run {
                return OperationResult.Error(ErrorCode.DATA_NOT_FOUND)
            }
        } catch (e: Exception) {
            Logger.debug("vit $e")
            return OperationResult.Error(ErrorCode.UN_KNOWN)
        }
    }

    override suspend fun searchTorrent(query: SearchTorrentParam): OperationResult<List<TorrentInfo>> {
        return try {
            // The response is not null-checked here, so any failure while mapping it also ends up
            // as Error(UN_KNOWN).
            remoteSource.searchTorrents(query.mapToRequest()).let { response ->
                Logger.debug("--- searchTorrent  $response")
                return OperationResult.Success(response.mapToDomain())
            }
        } catch (e: Exception) {
            return OperationResult.Error(ErrorCode.UN_KNOWN)
        }
    }

    override suspend fun searchSubtitle(query: String, language: String): OperationResult<List<Subtitle>> {
        return try {
            remoteSource.searchSubtitle(query, language).let { response ->
                Logger.debug("--- searchSubtitle  $response")
                return OperationResult.Success(response.mapToDomain())
            }
        } catch (e: Exception) {
            Logger.debug("vit $e")
            return OperationResult.Error(ErrorCode.UN_KNOWN)
        }
    }

    override suspend fun download(link: String): OperationResult<ResponseBody> {
        return try {
            // The response is passed through unmapped; only an exception turns into Error.
            remoteSource.fetchUrl(link).let { response ->
                return OperationResult.Success(response)
            }
        } catch (e: Exception) {
            Logger.debug("vit $e")
            return OperationResult.Error(ErrorCode.UN_KNOWN)
        }
    }

    /**
     * Not part of the repository interface. isInBlackList calls it to get the current IP.
     */
    suspend fun fetchIpInfo(): OperationResult<IpInfo> {
        return try {
            remoteSource.fetchIpInfo()?.let { response ->
                Logger.debug("--- ip info  $response")
                return OperationResult.Success(response.mapToDomain())
            } ?: kotlin.run {
                return OperationResult.Error(ErrorCode.DATA_NOT_FOUND)
            }
        } catch (e: Exception) {
            return OperationResult.Error(ErrorCode.UN_KNOWN)
        }
    }

    /**
     * Returns a pair of whether the IP is blocked and the message to show. Every failure path
     * returns false with an empty message, so lookup errors never block the user.
     */
    override suspend fun isInBlackList(): Pair<Boolean, String> {
        return when (val result = fetchIpInfo()) {
            is OperationResult.Success -> {
                val ipAddress = result.data.ip
                // The restriction comes from the cache, so a blacklist fetched in an earlier
                // session still applies until fetchRemoteSetting replaces it.
                val settings = getRemoteSetting().restriction

                if (settings == null) {
                    return false to ""
                } else {
                    if (settings.blacklist.contains(ipAddress)) {
                        return true to settings.message
                    } else {
                        return false to ""
                    }
                }
            }

            is OperationResult.Error -> {
                return false to ""
            }

            else -> {
                return false to ""
            }
        }
    }

    companion object {

        @Volatile
        private var _instance: TorrentRepository? = null

        /**
         * Uses double-checked locking. Once an instance exists, the cache and remoteSource passed
         * to later calls are ignored.
         */
        fun getOrCreate(cache: SettingCache, remoteSource: SettingRemote): TorrentRepository {
            return _instance ?: synchronized(lock = this) {
                _instance ?: (SettingRepositoryImpl(
                    cache = cache,
                    remoteSource = remoteSource
                ))
                    .also { _instance = it }
            }
        }
    }
}
