/*
 * Builds the buffering component from the fragment's core component and a PLAYER_PREF store, then
 * passes the fragment to onValue; requireContext throws unless the fragment is attached to a
 * context.
 */
package di.torrent.buffering

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.torrent.buffering.TorrentBufferingFragment

object TorrentBufferingInjector {
    fun inject(fragment: TorrentBufferingFragment) {
        val comp = ComponentProvider.fragmentCoreComponent(fragment)
        val store = PreferenceStore(fragment.requireContext(), "PLAYER_PREF")
        TorrentBufferingComponentImpl.builder().create(comp, store, fragment).onValue(fragment)
    }
}
