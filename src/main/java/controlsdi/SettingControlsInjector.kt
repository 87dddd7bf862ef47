/*
 * Injects the player controls settings fragment by building a component for it from the app
 * component.
 */
package controlsdi

import app.component.ComponentProvider
import com.gallavo.torrentplayer.dashboard.setting.player.controls.SettingControlsFragment

object SettingControlsInjector {

    /**
     * Builds a new component for the fragment and hands it its view-model factory.
     */
    fun inject(fragment: SettingControlsFragment) {
        // Each call makes a new component, so the cached factory is not shared across calls.
        SettingControlsComponent.create(ComponentProvider.appComponent(fragment), fragment)
            .onValue(fragment)
    }
}
