/*
 * Declares the rename screen's component, a ResultCallback of HomeRenameFragment. Its Factory
 * builds it from the app component, a preference store and the fragment, as HomeRenameInjector
 * does.
 */
package home.rename

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.home.rename.HomeRenameFragment

interface HomeRenameComponent : ResultCallback<HomeRenameFragment> {

    interface Factory {
        fun create(
            appComponent: AppComponent,
            dataStore: PreferenceStore,
            fragment: HomeRenameFragment,
        ): HomeRenameComponent
    }
}
