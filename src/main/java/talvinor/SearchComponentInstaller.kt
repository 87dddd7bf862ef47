/*
 * Builds a SearchFragment's component from its core component and a DASH_BOARD_PREF preference
 * store, then passes the fragment to onValue. Because of requireContext, the fragment must be
 * attached.
 */
package talvinor

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.search.SearchFragment

object SearchComponentInstaller {
    fun inject(fragment: SearchFragment) {
        SearchComponent
            .builder()
            .create(
                core = ComponentProvider.fragmentCoreComponent(fragment),
                preference = PreferenceStore(fragment.requireContext(), "DASH_BOARD_PREF"),
                fragment = fragment
            ).onValue(fragment)
    }
}
