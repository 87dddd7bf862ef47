package app.torrent.usecase

import app.torrent.AdSettingsRepository
import app.torrent.EqualizerSetting
import app.torrent.PlayerControlSetting
import app.torrent.SubtitleSetting
import app.torrent.TorrentInfo
import model.Subtitle
import okhttp3.ResponseBody
import result.OperationResult

/**
 * Repository interface for the app settings (cached, and remote with the IP black list) and for
 * the online lookups: subtitle search, torrent search, torrent magnet links and plain downloads.
 */
interface TorrentRepository {

    suspend fun download(link: String) : OperationResult<ResponseBody>

    /**
     * Non-suspending accessor to the cached remote setting; fetchRemoteSetting is the suspending
     * counterpart that fetches, caches and wraps its result in OperationResult.
     */
    fun getRemoteSetting(): AdSettingsRepository

    suspend fun fetchRemoteSetting(): OperationResult<AdSettingsRepository>

    fun saveEqualizerSetting(setting: EqualizerSetting)

    /**
     * Searches subtitles online.
     *
     * @param query The text to search for
     * @param language The subtitle language id
     * @return Result containing the subtitles found
     */
    suspend fun searchSubtitle(query: String, language: String): OperationResult<List<Subtitle>>

    /**
     * Initiates a torrent search with the given parameters.
     *
     * @param params Search parameters including query, limit, and providers
     * @return Result containing the found torrents
     */
    suspend fun searchTorrent(params: SearchTorrentParam): OperationResult<List<TorrentInfo>>

    fun getPlayerControlSetting(): PlayerControlSetting

    fun savePlayerControlSetting(setting: PlayerControlSetting)

    /**
     * Fetches the magnet link of the given torrent.
     *
     * @param torrent The torrent found by a search
     * @return Result containing the magnet link
     */
    suspend fun fetchTorrentMagnet(torrent: TorrentInfo): OperationResult<String>

    /**
     * (true, message) when this device's IP is on the black list of the cached remote setting,
     * otherwise (false, "").
     */
    suspend fun isInBlackList(): Pair<Boolean,String>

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

    fun saveSubtitleSetting(setting: SubtitleSetting)

    fun saveGeneralSetting(settings: Map<String, String>)

    /**
     * Receives the full map, since PlayerSettingsManager saves its entire copy on every change.
     */
    fun savePlayerSetting(settings: Map<String, String>)

}
