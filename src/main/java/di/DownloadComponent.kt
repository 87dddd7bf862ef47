/*
 * Contract for the Download page's injection: a Factory builds the component from the AppComponent
 * and a PreferenceStore, then onValue fills the fragment.
 */
package di

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.mybox.download.DownloadFragment

/**
 * Object graph of the My Box Download page; onValue injects the fragment.
 */
interface DownloadComponent : ResultCallback<DownloadFragment> {

    interface Factory {
        fun create(
            appComponent: AppComponent,
            preferenceStore: PreferenceStore,
            fragment: DownloadFragment
        ): DownloadComponent
    }
}
