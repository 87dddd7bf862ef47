/*
 * Dagger component for the settings screen, scoped to SettingScope. It draws on AppComponent, and
 * its factory binds a PreferenceStore and the fragment as instances that can be injected directly.
 */
package app.dashboard.setting

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.setting.SettingFragment
import dagger.BindsInstance
import dagger.Component

@SettingScope
@Component(
    dependencies = [AppComponent::class]
)
interface SettingComponent : ResultCallback<SettingFragment> {

    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AppComponent,
            @BindsInstance preferenceStore: PreferenceStore,
            @BindsInstance fragment: SettingFragment
        ): SettingComponent
    }
}
