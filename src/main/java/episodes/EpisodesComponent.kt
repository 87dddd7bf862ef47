/*
 * Injection contract for the episodes dialog: a Factory builds it from the AppComponent and a
 * PreferenceStore, and inject is called once the component exists.
 */
package episodes

import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.movies.episodes.EpisodesFragment

/**
 * Object graph of the episodes dialog; inject fills the fragment's view-model factory.
 */
internal interface EpisodesComponent {
    fun inject(fragment: EpisodesFragment)

    interface Factory {
        fun create(appComponent: AppComponent, preferenceStore: PreferenceStore, fragment: EpisodesFragment): EpisodesComponent
    }
}
