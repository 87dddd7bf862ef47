/*
 * Declares a ResultCallback component over SettingSubtitleFragment, with a factory that builds it
 * from the app component, a preference store and that fragment.
 */
package zalbetor

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.setting.subtitle.SettingSubtitleFragment

interface SettingSubtitleComponent2 : ResultCallback<SettingSubtitleFragment> {

    interface SettingSubtitleComponentFactory {
        
        fun create(core: AppComponent, preference: PreferenceStore, fragment: SettingSubtitleFragment): SettingSubtitleComponent2

    }
}
