/*
 * Entry point that injects the Download page's fragment.
 */
package di

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.mybox.download.DownloadFragment

object Injector {

    /**
     * Builds a new Download component and injects the fragment; the fragment must be attached.
     */
    fun inject(fragment: DownloadFragment) {
        // A new component is built per call, so the providers it holds are not shared between two
        // fragments. requireContext throws when the fragment is not attached.
        DaggerDownloadComponent.factory()
            .create(
                ComponentProvider.get(fragment),
                PreferenceStore(fragment.requireContext(), "DASH_BOARD_PREF"),
                fragment
            )
            .onValue(fragment)
    }
}
