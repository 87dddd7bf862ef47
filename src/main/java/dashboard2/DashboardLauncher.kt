/*
 * Builds a new DashboardComponent on every open call, each with its own preference store named
 * DASH_BOARD_PREF. It then passes the activity to onValue, and the component is not kept.
 */
package dashboard2

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.DashboardActivity

object DashboardLauncher {
    fun open(activity: DashboardActivity) {
        DaggerDashboardComponent
            .builder()
            .create(
                appComponent = ComponentProvider.appComponent(activity),
                store = PreferenceStore(activity, "DASH_BOARD_PREF"),
                activity = activity,
            ).onValue(activity)
    }
}
