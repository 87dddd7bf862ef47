/*
 * Creates a safe box component for a fragment and passes the fragment back to it through onValue.
 */
package safebox

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.mybox.safebox.SafeBoxFragment

object SafeBoxInjector {

    fun inject(fragment: SafeBoxFragment) {
        // The fragment must be attached, because requireContext throws otherwise; each call makes
        // a new preference store named DASH_BOARD_PREF.
        DaggerSafeBoxComponent.factory()
            .create(
                ComponentProvider.get(fragment),
                PreferenceStore(fragment.requireContext(), "DASH_BOARD_PREF"),
                fragment
            )
            .onValue(fragment)
    }
}
