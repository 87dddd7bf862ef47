/*
 * The Videos tab's injector contract and the one call that uses it. The companion asks
 * VideoComponent for a builder, builds a component over the app graph and a new "DASH_BOARD_PREF"
 * store, and injects the fragment at once.
 */
package injection

import app.component.AppComponent
import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.video.VideoFragment
import feature.video.di.VideoComponent

/**
 * The Videos tab's object graph (built by [VideoComponent]); [inject] fills a VideoFragment's
 * fields.
 */
interface VideoInjector {

    fun inject(videoFragment: VideoFragment)

    /**
     * A fun interface, so a builder can also be given as a lambda.
     */
    fun interface Builder {
        fun build(
            appComponent: AppComponent,
            preferenceStore: PreferenceStore,
            fragment: VideoFragment,
        ): VideoInjector
    }

    companion object {

        /**
         * Builds a new component for the fragment, with the dashboard's "DASH_BOARD_PREF" store,
         * and injects it. The fragment must be attached.
         */
        fun inject(fragment: VideoFragment) {
            VideoComponent.builder()
                .build(
                    ComponentProvider.appComponent(fragment),
                    PreferenceStore(fragment.requireContext(), "DASH_BOARD_PREF"),
                    fragment
                )
                .inject(fragment)
        }
    }
}
