/*
 * Injects a settings-player fragment by building a component from the app component, a preference
 * store named SETTING_PREF and the fragment itself, then injecting into that component.
 */
package playerdi

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.setting.player.SettingPlayerFragment
import feature.setting.di.SettingPlayerComponent

object SettingPlayerInjector {

    /**
     * Builds a new component for the fragment; requireContext throws unless it is attached.
     */
    fun inject(fragment: SettingPlayerFragment) {
        // Nothing is kept, so each call builds a new component.
        SettingPlayerComponent.builder()
            .build(
                ComponentProvider.appComponent(fragment),
                PreferenceStore(fragment.requireContext(), "SETTING_PREF"),
                fragment
            ).inject(fragment)
    }
}
