/*
 * Declares a dependency component that receives a MyBoxFragment through ResultCallback, built by
 * its Factory from an AppComponent, a PreferenceStore and an optional fragment.
 */
package app.dashboard.di

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.mybox.MyBoxFragment

/**
 * Composant de dépendance.
 **/
interface MyBoxComponent : ResultCallback<MyBoxFragment> {

    interface Factory {
        fun create(appComponent: AppComponent,
                   preferences: PreferenceStore,
                   fragment: MyBoxFragment?): MyBoxComponent
    }
}
