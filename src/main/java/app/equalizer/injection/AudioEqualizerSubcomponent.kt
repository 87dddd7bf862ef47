/*
 * Declares the equalizer's injection graph. Builder.create takes the app component, the preference
 * store and the fragment, and inject is then called on that same fragment to fill it.
 */
package app.equalizer.injection

import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.audio.equalizer.AudioEqualizerFragment

/**
 * Object graph of the equalizer dialog; inject fills the fragment's view-model factory.
 */
interface AudioEqualizerSubcomponent {
    fun inject(fragment: AudioEqualizerFragment)

    interface Builder {
        fun create(
            appComponent: AppComponent,
            prefStore: PreferenceStore,
            fragment: AudioEqualizerFragment
        ): AudioEqualizerSubcomponent
    }
}
