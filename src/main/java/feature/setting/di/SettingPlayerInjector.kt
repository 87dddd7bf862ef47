/*
 * An injection contract only: a Builder takes the app graph, a preference store and the fragment,
 * and yields the injector whose inject fills that fragment.
 */
package feature.setting.di

import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.setting.player.SettingPlayerFragment

/**
 * Graph of the player settings screen; inject hands the fragment its view-model factory.
 */
interface SettingPlayerInjector {

    fun inject(videoFragment: SettingPlayerFragment)

    interface Builder {
        fun build(
            appComponent: AppComponent,
            preferenceStore: PreferenceStore,
            fragment: SettingPlayerFragment
        ): SettingPlayerInjector
    }
}
