/*
 * Builds a MyBoxComponent for a fragment and then passes that same fragment to the component's
 * onValue. The fragment must be attached when inject runs, because requireContext is called to
 * open the preference store.
 */
package app.dashboard.di

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.mybox.MyBoxFragment

object MyBoxInjector {

    fun inject(fragment: MyBoxFragment) {
        ComponentHolder.factory()
                .create(
                        appComponent = ComponentProvider.get(fragment),
                        preferences = PreferenceStore(context = fragment.requireContext(), fileName = "DASH_BOARD_PREF"),
                        fragment = fragment
                )
                .onValue(fragment)
    }
}
