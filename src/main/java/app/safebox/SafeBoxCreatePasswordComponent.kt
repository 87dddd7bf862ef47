/*
 * Dagger component for the create-password fragment, built on AppComponent's exposed bindings plus
 * SafeBoxCreatePasswordModule. Its factory binds the given PreferenceStore and fragment instance
 * into the graph. The component is itself a ResultCallback typed to that fragment.
 */
package app.safebox

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.setting.safebox_password.SafeBoxCreatePasswordFragment
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [SafeBoxCreatePasswordModule::class])
interface SafeBoxCreatePasswordComponent : ResultCallback<SafeBoxCreatePasswordFragment> {
    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AppComponent,
            @BindsInstance
            preferenceStore: PreferenceStore,
            @BindsInstance receiver: SafeBoxCreatePasswordFragment
        ): SafeBoxCreatePasswordComponent
    }
}
