/*
 * Keeps player settings. The default quality lives in a copy of the repository's player-setting
 * map, taken at construction and saved back whole on each change. Playback control settings pass
 * straight through to the repository.
 */
package app.torrent.usecase

import app.torrent.PlayerControlSetting
import com.gallavo.torrentplayer.player.domain.movie.model.QualityType
import java.util.HashMap

class PlayerSettingsManager(private val repository: TorrentRepository) {
    private val playerSettings: HashMap<String, String> = HashMap(repository.getPlayerSetting())
    /**
     * A missing or non-numeric value falls back to QualityType.x360.type; "720" gives 720, while
     * "abc" gives the x360 type.
     */
    fun getDefaultQuality() = try { playerSettings["PLAYER_DEFAULT_QUALITY"]?.toIntOrNull() ?: QualityType.x360.type } catch (e: Exception) { QualityType.x360.type }

    fun getPlaybackSetting() = repository.getPlayerControlSetting()

    fun setDefaultQuality(value: Int) {
        playerSettings["PLAYER_DEFAULT_QUALITY"] = value.toString()
        savePlayerSettings()
    }

    fun setPlaybackSetting(value: PlayerControlSetting) { repository.savePlayerControlSetting(value) }
    fun savePlayerSettings() { repository.savePlayerSetting(playerSettings) }
}
