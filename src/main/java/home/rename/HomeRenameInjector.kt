/*
 * Builds the rename screen's component and hands the fragment back to it through onValue.
 */
package home.rename

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.home.rename.HomeRenameFragment

object HomeRenameInjector {
    fun inject(fragment: HomeRenameFragment) {
        // requireContext throws if the fragment is not attached, so call this after attachment;
        // each call creates a new DASH_BOARD_PREF store.
        DaggerHomeRenameComponent.factory().create(
            appComponent = ComponentProvider.appComponent(fragment),
            dataStore = PreferenceStore(fragment.requireContext(), "DASH_BOARD_PREF"),
            fragment = fragment,
        ).onValue(fragment)
    }
}
