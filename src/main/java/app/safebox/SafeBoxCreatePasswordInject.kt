/*
 * Builds the component for this fragment and passes the fragment to onValue. requireContext throws
 * if the fragment isn't attached, so call this only after attachment.
 */
package app.safebox

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.setting.safebox_password.SafeBoxCreatePasswordFragment

fun SafeBoxCreatePasswordFragment.inject() {
    val component = DaggerSafeBoxCreatePasswordComponent.factory().create(
        appComponent = ComponentProvider.provideComponent(this),
        receiver = this,
        preferenceStore = PreferenceStore(requireContext(), "DASH_BOARD_PREF")
    )
    component.onValue(this)
}
