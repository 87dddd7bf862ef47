/*
 * Builds the favourite component from the fragment's core component and a DASH_BOARD_PREF store,
 * then passes the fragment to onValue; requireContext throws unless the fragment is attached.
 */
package di.favourite

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.mybox.favourite.FavouriteFragment

object FavouriteFragmentInjector {
    fun inject(fragment: FavouriteFragment) {
        val comp = ComponentProvider.fragmentCoreComponent(fragment)
        val store = PreferenceStore(fragment.requireContext(), "DASH_BOARD_PREF")
        FavouriteComponentImpl.builder().create(comp, store, fragment).onValue(fragment)
    }
}
