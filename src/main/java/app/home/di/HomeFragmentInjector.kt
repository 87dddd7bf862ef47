/*
 * Builds a HomeFragment's component from its app component, a new preference store and the
 * fragment, then hands the fragment to onValue.
 */
package app.home.di

import app.component.appComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.home.HomeFragment

object HomeFragmentInjector {

    /**
     * Call this only once the fragment is attached, because requireContext throws otherwise.
     */
    fun inject(fragment: HomeFragment) {
        HomeComponentImpl
            .builder()
            .create(
                appComponent = fragment.appComponent(),
                preferences = PreferenceStore(
                    context = fragment.requireContext(),
                    fileName = "DASH_BOARD_PREF"
                ),
                fragment = fragment
            ).onValue(fragment)
    }
}
