/*
 * Builds a new settings component on each call, backed by a "DASH_BOARD_PREF" store, and passes
 * the fragment to its onValue.
 */
package app.dashboard.setting

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.setting.SettingFragment

fun SettingFragment.inject() {
    DaggerSettingComponent.factory().create(
        ComponentProvider.appComponent(this),
        PreferenceStore(requireContext(), "DASH_BOARD_PREF"),
        fragment = this
    ).onValue(this)
}
