/*
 * Builder.create takes the app graph, preference store and fragment and returns the stream
 * component; inject() on that result then fills the fragment, so create must come first.
 */
package app.stream.injection

import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.stream.StreamFragment

/**
 * The stream screen's graph: built per fragment from the app graph and the preference store, it
 * injects the fragment's view model factory and ad source.
 */
interface StreamComponentFactory {
    fun inject(fragment: StreamFragment)

    interface Builder {
        fun create(
            appComponent: AppComponent,
            prefStore: PreferenceStore,
            fragment: StreamFragment
        ): StreamComponentFactory
    }
}
