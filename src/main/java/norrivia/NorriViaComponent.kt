/*
 * Component contract for the deep-link download screen, together with the factory that creates it.
 */
package norrivia

import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.deeplink.NorriViaHandleActivity

/**
 * Object graph of the external movie-download screen; inject fills the activity's view-model
 * factory (through [NorriViaBinder]).
 */
interface NorriViaComponent {
    fun inject(activity: NorriViaHandleActivity)

    /**
     * A fun interface, so a lambda can also serve as the factory.
     */
    fun interface Factory {
        fun create(appComponent: AppComponent, preferenceStore: PreferenceStore, activity: NorriViaHandleActivity): NorriViaComponent
    }
}
