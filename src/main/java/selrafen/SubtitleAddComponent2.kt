/*
 * Declares a component typed as a ResultCallback over SubtitleAddFragment, with a factory that
 * builds it from the app component, a preference store and that fragment.
 */
package selrafen

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.player.subtitle.addsubtitle.SubtitleAddFragment

interface SubtitleAddComponent2 : ResultCallback<SubtitleAddFragment> {

    interface SubtitleAddComponentFactory {
        
        fun create(core: AppComponent, preference: PreferenceStore, fragment: SubtitleAddFragment): SubtitleAddComponent2

    }
}
