/*
 * Declares the History page's injection contract and a builder for it. The companion's inject
 * builds a new component on each call and hands it the fragment.
 */
package feature.history.di

import app.component.AppComponent
import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.mybox.history.HistoryFragment

/**
 * Injects the My Box History page; HistoryComponent is its graph.
 */
interface HistoryInjector {

    fun inject(videoFragment: HistoryFragment)

    /**
     * build takes the app graph, the preference store and the fragment, and returns the injector
     * that fills the fragment.
     */
    interface Builder {
        fun build(
            appComponent: AppComponent,
            preferenceStore: PreferenceStore,
            fragment: HistoryFragment
        ): HistoryInjector
    }

    companion object {
        /**
         * Builds a new component for the fragment and injects it; the fragment must be attached.
         */
        fun inject(fragment: HistoryFragment) {
            // The app component comes from ComponentProvider.get here, and the store is opened
            // under the dashboard's "DASH_BOARD_PREF" name.
            HistoryComponent.builder()
                .build(
                    ComponentProvider.get(fragment),
                    PreferenceStore(fragment.requireContext(), "DASH_BOARD_PREF"),
                    fragment
                )
                .inject(fragment)
        }
    }
}
