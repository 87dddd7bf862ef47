/*
 * Component for FavouriteFragment, created by its Factory from the app component, a
 * PreferenceStore and the fragment, and handed the fragment through ResultCallback.
 */
package di.favourite

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.mybox.favourite.FavouriteFragment

interface FavouriteFragmentComponent : ResultCallback<FavouriteFragment> {
    interface Factory {
        fun create(appComponent: AppComponent, store: PreferenceStore, target: FavouriteFragment): FavouriteFragmentComponent
    }
}
