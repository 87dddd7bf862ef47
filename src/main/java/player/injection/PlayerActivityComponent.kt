/*
 * Declares the player screen's component, a ResultCallback of PlayerActivity, built by a Factory
 * from the app component, preferences and the activity.
 */
package player.injection

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.PlayerActivity

interface PlayerActivityComponent : ResultCallback<PlayerActivity> {

    interface Factory {
        fun create(appComponent: AppComponent,
                   dataStore: PreferenceStore,
                   activity: PlayerActivity): PlayerActivityComponent
    }
}
