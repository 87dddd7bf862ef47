package app.torrent.usecase

import app.torrent.AdSettingsRepository
import app.torrent.EqualizerSetting
import app.torrent.PlayerControlSetting
import app.torrent.SubtitleSetting
import app.torrent.TorrentInfo
import app.torrent.TorrentListItem
import okhttp3.j_2
import result.OperationResult

/**
 * Repository interface for torrent-related data operations.
 */
interface TorrentRepository {

    suspend fun fetchResponse(url: String) : OperationResult<j_2>

    /**
     * Non-suspending accessor; loadAppSettings is the suspending counterpart and wraps its result
     * in OperationResult.
     */
    fun getAppSettings(): AdSettingsRepository

    suspend fun loadAppSettings(): OperationResult<AdSettingsRepository>

    fun setEqualizerSetting(setting: EqualizerSetting)

    /**
     * Fetches a torrent list based on the provided filter and provider.
     *
     * @param filterStr The filter string for torrent search
     * @param provider The torrent provider
     * @return Result containing the list of torrents
     */
    suspend fun fetchTorrentList(filterStr: String, provider: String): OperationResult<List<TorrentListItem>>

    /**
     * Initiates a torrent search with the given parameters.
     *
     * @param params Search parameters including query, limit, and providers
     * @return Result containing the found torrents
     */
    suspend fun searchTorrents(params: SearchTorrentParam): OperationResult<List<TorrentInfo>>

    fun getPlaybackSetting(): PlayerControlSetting

    fun setPlaybackSetting(setting: PlayerControlSetting)

    /**
     * Resolves the path for the given torrent.
     *
     * @param torrentInfo The torrent information to resolve
     * @return Result containing the resolved path
     */
    suspend fun resolveTorrentPath(torrentInfo: TorrentInfo): OperationResult<String>

    /**
     * The meaning of both the flag and the string is left to the implementation.
     */
    suspend fun checkUpdate(): Pair<Boolean,String>

    /**
     * Saves the user's display view type preference.
     */
    fun saveDisplayViewType(viewType: Int)
    fun getDisplayViewType(): Int
    fun getEqualizerSetting(): EqualizerSetting

    fun getSubtitleSetting(): SubtitleSetting

    /**
     * Values may be null here, while saveGeneralSetting takes only non-null values.
     */
    fun getGeneralSetting(): Map<String,String?>

    /**
     * SettingsRepository and PlayerSettingsManager each copy this map once at construction.
     */
    fun getPlayerSetting(): Map<String,String?>

    fun setSubtitleSetting(setting: SubtitleSetting)

    fun saveGeneralSetting(settings: Map<String, String>)

    /**
     * Receives the full map, since PlayerSettingsManager saves its entire copy on every change.
     */
    fun savePlayerSetting(settings: Map<String, String>)

}
