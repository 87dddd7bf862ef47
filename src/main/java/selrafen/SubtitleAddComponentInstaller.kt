/*
 * Builds a SubtitleAddFragment's component from the fragment's core component and a PLAYER_PREF
 * preference store, then passes the fragment to onValue. Because of requireContext, the fragment
 * must be attached.
 */
package selrafen

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.subtitle.addsubtitle.SubtitleAddFragment

object SubtitleAddComponentInstaller {
    fun inject(fragment: SubtitleAddFragment) {
        SubtitleAddComponent
            .builder()
            .create(
                core = ComponentProvider.fragmentCoreComponent(fragment),
                preference = PreferenceStore(fragment.requireContext(), "PLAYER_PREF"),
                fragment = fragment
            ).onValue(fragment)
    }
}
