/*
 * An extension on the activity that builds its component from the app graph, a "PLAYER_PREF" store
 * and the activity itself, then injects it; every call rebuilds the graph.
 */
package injection

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.deeplink.NorriViaHandleActivity
import norrivia.DaggerNorriViaComponent

/**
 * Injects the external movie-download screen with its own object graph over the player's media
 * store ("PLAYER_PREF"). Must run before the view model is first read.
 */
fun NorriViaHandleActivity.inject() {
    DaggerNorriViaComponent.factory()
        .create(ComponentProvider.appComponent(this), PreferenceStore(this, "PLAYER_PREF"), this)
        .inject(this)
}
