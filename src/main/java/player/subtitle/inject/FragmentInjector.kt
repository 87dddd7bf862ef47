package player.subtitle.inject

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.subtitle.chooser.SubtitleChooserFragment

object FragmentInjector {
    /**
     * Builds a new component on every call, with a PreferenceStore under the name PLAYER_PREF.
     */
    fun inject(fragment: SubtitleChooserFragment) {
        DaggerSubtitleChooserComponent.factory()
            .create(ComponentProvider.fragmentCoreComponent(fragment), PreferenceStore(fragment.m2(), "PLAYER_PREF"), fragment)
            .onValue(fragment)
    }
}
