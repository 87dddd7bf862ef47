/*
 * Builds the general settings component from the app component, a preference store named
 * "DASH_BOARD_PREF" and the fragment, then hands the fragment to onValue.
 */
package app.settings

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.setting.general.SettingGeneralFragment

object SettingGeneralInjector {

    /**
     * requireContext throws when the fragment is not attached, so this must run after attachment.
     */
    fun inject(fragment: SettingGeneralFragment) {
        SettingGeneralComponentFactoryHolder.factory().create(
            appComponent = ComponentProvider.appComponent(fragment),
            preferenceStore = PreferenceStore(fragment.requireContext(), "DASH_BOARD_PREF"),
            settingGeneralFragment = fragment
        ).onValue(fragment)
    }

}
