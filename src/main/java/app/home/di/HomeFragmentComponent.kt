/*
 * Declares a component that acts as a callback typed on HomeFragment. Its factory builds it from
 * the app component, a preference store and the fragment itself.
 */
package app.home.di

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.home.HomeFragment

interface HomeFragmentComponent : ResultCallback<HomeFragment> {

    fun interface Factory {

        fun create(
            appComponent: AppComponent,
            preferences: PreferenceStore,
            fragment: HomeFragment,
        ): HomeFragmentComponent
    }
}
