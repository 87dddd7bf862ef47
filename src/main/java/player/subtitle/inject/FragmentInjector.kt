/*
 * Supplies dependencies to the two subtitle fragments. The chooser gets a Dagger component built
 * from the fragment's core component, a PreferenceStore named "PLAYER_PREF" and the fragment
 * itself, which then injects the fragment through onValue. The search fragment gets a
 * ViewModelFactory with a single entry that maps SubtitleSearchViewModel to a view model built
 * from app graph providers.
 */
package player.subtitle.inject

import androidx.lifecycle.ViewModel
import app.component.ComponentProvider
import app.core.ViewModelFactory
import app.di.providers.PreferenceStore
import app.subtitle.injection.SubtitleSearchViewModelFactory
import com.gallavo.torrentplayer.player.subtitle.chooser.SubtitleChooserFragment
import com.gallavo.torrentplayer.player.subtitle.search.SubtitleSearchFragment
import com.gallavo.torrentplayer.player.subtitle.search.viewmodel.SubtitleSearchViewModel
import javax.inject.Provider

object FragmentInjector {
    fun inject(fragment: SubtitleChooserFragment) {
        // requireContext throws when the fragment is not attached, so this must run after
        // attachment.
        DaggerSubtitleChooserComponent.factory()
            .create(ComponentProvider.fragmentCoreComponent(fragment), PreferenceStore(fragment.requireContext(), "PLAYER_PREF"), fragment)
            .onValue(fragment)
    }

    /**
     * The online subtitle search: its view model comes from SubtitleSearchViewModelFactory over
     * the application, the subtitle search, the download and the IO dispatcher of the app graph.
     */
    fun inject(fragment: SubtitleSearchFragment) {
        val app = ComponentProvider.fragmentCoreComponent(fragment)
        // Each Provider lambda defers its app getter until the factory asks for that value.
        val viewModel = SubtitleSearchViewModelFactory.create(
            Provider { app.getContext() },
            Provider { app.getSettings() },
            Provider { app.getNetworkClient() },
            Provider { app.getIoDispatcher() }
        )
        val providers: Map<Class<out ViewModel>, Provider<ViewModel>> =
            mapOf(SubtitleSearchViewModel::class.java to Provider<ViewModel> { viewModel.get() })
        fragment.viewModelFactory = ViewModelFactory(providers)
    }
}
