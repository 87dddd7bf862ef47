/*
 * Declares the Dagger graph for the dashboard screen. It is built on AppComponent, and its factory
 * binds a PreferenceStore and the activity as instances.
 */
package dashboard2

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
)
interface DashboardComponent : ResultCallback<DashboardActivity> {
    @Component.Factory
    fun interface Factory {
        fun create(
            appComponent: AppComponent,
            @BindsInstance store: PreferenceStore,
            @BindsInstance activity: DashboardActivity,
        ): DashboardComponent
    }

}
