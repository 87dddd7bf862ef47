/*
 * Builds a SettingSubtitleFragment's component from the fragment's core component and a
 * SETTING_PREF preference store, then passes the fragment to onValue. Because of requireContext,
 * the fragment must be attached.
 */
package zalbetor

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.setting.subtitle.SettingSubtitleFragment

object SettingSubtitleComponentInstaller {
    fun inject(fragment: SettingSubtitleFragment) {
        SettingSubtitleComponent
            .builder()
            .create(
                core = ComponentProvider.fragmentCoreComponent(fragment),
                preference = PreferenceStore(fragment.requireContext(), "SETTING_PREF"),
                fragment = fragment
            ).onValue(fragment)
    }
}
