/*
 * Builds the player component with a SETTING_PREF preference store, using the activity as its
 * context, and passes the activity back through onValue.
 */
package player.injection

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.PlayerActivity

object PlayerInjector {

    fun inject(activity: PlayerActivity) {
        DaggerPlayerActivityComponent.factory().create(
            appComponent = ComponentProvider.appComponent(activity),
            dataStore = PreferenceStore(activity, "SETTING_PREF"),
            activity = activity).onValue(activity)
    }
}
