/*
 * Component for TorrentBufferingFragment, created by its Factory from the app component, a
 * PreferenceStore and the fragment, and handed the fragment through ResultCallback.
 */
package di.torrent.buffering

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.torrent.buffering.TorrentBufferingFragment

interface TorrentBufferingComponent : ResultCallback<TorrentBufferingFragment> {
    interface Factory {
        fun create(appComponent: AppComponent, store: PreferenceStore, target: TorrentBufferingFragment): TorrentBufferingComponent
    }
}
