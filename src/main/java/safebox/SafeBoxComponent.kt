/*
 * Dagger component for the safe box screen, scoped to MyBoxScope, which takes bindings from the
 * app component and from SafeBoxModule.
 */
package safebox

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.mybox.safebox.SafeBoxFragment
import dagger.BindsInstance
import dagger.Component

@MyBoxScope
@Component(
    dependencies = [AppComponent::class],
    modules = [SafeBoxModule::class]
)
/**
 * Through ResultCallback the component exposes onValue for the fragment, which the injector calls
 * right after creating it.
 */
interface SafeBoxComponent : ResultCallback<SafeBoxFragment> {

    @Component.Factory
    interface Factory {
        /**
         * The preference store and fragment are bound as instances, so anything in this graph can
         * request them.
         */
        fun create(
            appComponent: AppComponent,
            @BindsInstance preferenceStore: PreferenceStore,
            @BindsInstance fragment: SafeBoxFragment
        ): SafeBoxComponent
    }
}
