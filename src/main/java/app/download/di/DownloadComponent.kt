/*
 * Declares the download chooser's injection graph. Builder.build takes the app component, the
 * preference store and the fragment, and the returned component's inject is then called on that
 * same fragment.
 */
package app.download.di

import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.movies.download.DownloadChooserFragment

/**
 * Object graph of the player's download chooser; inject fills the fragment's view-model factory.
 */
interface DownloadComponent {
    fun inject(downloadChooserFragment: DownloadChooserFragment)

    interface Builder {
        fun build(
            appComponent: AppComponent,
            preferenceStore: PreferenceStore,
            downloadChooserFragment: DownloadChooserFragment
        ): DownloadComponent
    }
}
