/*
 * Declares the general settings component, which receives its fragment through ResultCallback, and
 * a Factory that builds it from the app component, a preference store and that fragment.
 */
package app.settings

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.setting.general.SettingGeneralFragment

interface SettingGeneralComponent : ResultCallback<SettingGeneralFragment> {

    interface Factory {
        fun create(
            appComponent: AppComponent,
            preferenceStore: PreferenceStore,
            settingGeneralFragment: SettingGeneralFragment
        ): SettingGeneralComponent
    }

}
