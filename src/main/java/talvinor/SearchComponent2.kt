/*
 * Declares a ResultCallback component over SearchFragment, with a factory that builds it from the
 * app component, a preference store and the fragment.
 */
package talvinor

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.search.SearchFragment

interface SearchComponent2 : ResultCallback<SearchFragment> {

    interface SearchComponentFactory {
        
        fun create(core: AppComponent, preference: PreferenceStore, fragment: SearchFragment): SearchComponent2

    }
}
