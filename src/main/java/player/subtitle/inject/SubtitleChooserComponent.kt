/*
 * Dagger component for the subtitle chooser that takes shared bindings from AppComponent and, as a
 * ResultCallback, receives the fragment through onValue.
 */
package player.subtitle.inject

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.subtitle.chooser.SubtitleChooserFragment
import dagger.BindsInstance
import dagger.Component

/**
 * Dagger component for [SubtitleChooserFragment]
 */
@Component(dependencies = [AppComponent::class])
interface SubtitleChooserComponent : ResultCallback<SubtitleChooserFragment> {
    @Component.Factory
    interface Factory {
        /**
         * PreferenceStore and the fragment are bound as instances and can be injected directly.
         */
        fun create(
            appComponent: AppComponent,
            @BindsInstance preferenceStore: PreferenceStore,
            @BindsInstance fragment: SubtitleChooserFragment
        ): SubtitleChooserComponent
    }
}
