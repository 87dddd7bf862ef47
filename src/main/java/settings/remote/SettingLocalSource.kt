/*
 * Contract for a settings source: initialize prepares it, and getSetting returns the current
 * SettingDTOModel or null.
 */
package settings.remote

import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.SettingDTOModel

interface SettingLocalSource
{
    fun getSetting(): SettingDTOModel?

    fun initialize()
}
