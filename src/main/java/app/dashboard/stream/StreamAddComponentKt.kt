/*
 * Creates a new add-stream component per call, using the same "DASH_BOARD_PREF" store name as the
 * settings screen, then hands the fragment to onValue.
 */
package app.dashboard.stream

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.stream.addstream.StreamAddFragment

fun StreamAddFragment.inject() {
    DaggerStreamAddComponent.factory().create(
        ComponentProvider.appComponent(this),
        PreferenceStore(requireContext(), "DASH_BOARD_PREF"),
        fragment = this
    ).onValue(this)
}
