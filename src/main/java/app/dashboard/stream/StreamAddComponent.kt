/*
 * Dagger component for the add-stream screen, scoped to StreamScope. It combines AppComponent with
 * the view model, stream-add and binding modules, and its factory binds a PreferenceStore and the
 * fragment as instances.
 */
package app.dashboard.stream

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.stream.addstream.StreamAddFragment
import dagger.BindsInstance
import dagger.Component

@StreamScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ViewModelModule::class, StreamAddModule::class, BindingModule::class]
)
interface StreamAddComponent : ResultCallback<StreamAddFragment> {

    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AppComponent,
            @BindsInstance preferenceStore: PreferenceStore,
            @BindsInstance fragment: StreamAddFragment
        ): StreamAddComponent
    }
}
