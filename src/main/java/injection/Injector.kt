/*
 * Each inject call builds a new component for the dialog and injects it at once. Both open the
 * "PLAYER_PREF" store name, the same one the NorriVia screen uses.
 */
package injection

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import app.download.di.DownloadChooserComponent
import com.gallavo.torrentplayer.player.movies.download.DownloadChooserFragment
import com.gallavo.torrentplayer.player.movies.episodes.EpisodesFragment
import episodes.DaggerEpisodesComponent

/**
 * Injects the player's dialogs that build their own object graph.
 */
object Injector {

    /** The fragment must be attached. */
    fun inject(fragment: DownloadChooserFragment) {
        DownloadChooserComponent.builder()
            .build(
                ComponentProvider.appComponent(fragment),
                PreferenceStore(fragment.requireContext(), "PLAYER_PREF"),
                fragment
            )
            .inject(fragment)
    }

    /** The fragment must be attached. */
    internal fun inject(fragment: EpisodesFragment) {
        // This component is made through create rather than build, and the method is visible only
        // inside the module.
        DaggerEpisodesComponent.builder()
            .create(
                ComponentProvider.appComponent(fragment),
                PreferenceStore(fragment.requireContext(), "PLAYER_PREF"),
                fragment
            )
            .inject(fragment)
    }
}
