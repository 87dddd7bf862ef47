/*
 * Injection entry point for the stream page, building its component from the app component and a
 * preference store.
 */
package di

import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import app.stream.injection.StreamComponent
import com.gallavo.torrentplayer.dashboard.stream.StreamFragment

/**
 * Builds a new stream component for [fragment] and injects it; call it from onAttach, before the
 * view model is first read.
 */
fun inject(fragment: StreamFragment) {
    // The component is used once and not kept. The preference store is named "DASH_BOARD_PREF",
    // the same name the Download page uses.
    StreamComponent.builder().create(
        ComponentProvider.appComponent(fragment),
        PreferenceStore(fragment.requireContext(), "DASH_BOARD_PREF"),
        fragment
    ).inject(fragment)
}
