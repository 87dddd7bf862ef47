/*
 * Sets up an AlneZaPasswordFragment: it fetches the app component for the fragment, opens the
 * dashboard preference store, builds the generated component and passes the fragment to it through
 * onValue.
 */
package alneza.di

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.AlneZaPasswordFragment

object AlneZaPasswordFragmentHelper {
    fun inject(fragment: AlneZaPasswordFragment) {
        val appComponent = ComponentProvider.provideComponent(fragment)

        // requireContext throws if the fragment is not attached, so inject must run only after
        // attachment.
        val preferenceStore = PreferenceStore(fragment.requireContext(), "DASH_BOARD_PREF")

        DaggerAlneZaPasswordComponent.factory()
            .create(
                appComponent,
                preferenceStore,
                fragment
            ).onValue(fragment)
    }
}
