/*
 * Builds view-model factories by hand for two dashboard dialogs and writes them into the
 * fragments. The video option sheet gets a repository over the dashboard cache and file source,
 * plus five use cases that each wrap it. The sort dialog gets a filter view model over the app
 * cache. Each factory maps exactly one view-model class to its provider.
 */
package injection

import androidx.lifecycle.ViewModel
import app.component.AppComponent
import app.component.appComponent
import app.core.ViewModelFactory
import app.di.providers.PreferenceStore
import app.di.providers.PreferencesProvider
import app.di.providers2.SubtitleTrackRemover
import app.di.providers2.SubtitleTrackSaver
import app.movie.store.ItemRepository
import app.provider.ItemSaveUseCase
import app.ui.state.VideoOptionViewModelFactory
import com.gallavo.torrentplayer.dashboard.common.sort.SortFragment
import com.gallavo.torrentplayer.dashboard.video.option.VideoOptionFragment
import com.gallavo.torrentplayer.dashboard.video.option.viewmodel.VideoOptionViewModel
import dashboard.cache.DashboardCacheImpl_Factory
import domain.usecase.ItemStoreUseCase
import domain.usecase.ReplaceItemsUseCase
import javax.inject.Provider
import media.TorrentFileRepositoryImpl_Factory
import player.viewmodel.FilterViewModel
import repository.DashboardRepository_Factory

/**
 * Injects the dashboard's dialogs that have no component of their own: the video option sheet
 * and the sort dialog. Each call builds the graph anew; the fragment must be attached.
 */
object FragmentInjector {

    fun inject(fragment: VideoOptionFragment) {
        val appComponent = fragment.appComponent()
        // One cached repository per call, shared by all five use cases below.
        val repository = itemRepository(appComponent, fragment.requireContext())
        val viewModel = VideoOptionViewModelFactory.create(
            Provider { ItemSaveUseCase(repository.get()) },
            Provider { SubtitleTrackSaver(repository.get()) },
            Provider { ItemStoreUseCase(repository.get()) },
            Provider { SubtitleTrackRemover(repository.get()) },
            Provider { ReplaceItemsUseCase(repository.get()) },
            Provider { appComponent.getIoDispatcher() }
        )
        fragment.viewModelFactory = factoryOf(VideoOptionViewModel::class.java, viewModel)
    }

    fun inject(fragment: SortFragment) {
        val appComponent = fragment.appComponent()
        // The sort view model reads and writes the general settings (the GENERAL_SORT_*_TYPE_KEY
        // values).
        fragment.viewModelFactory = factoryOf(FilterViewModel::class.java, Provider {
            // The cache and dispatcher are read from the app component only when the view model is
            // built.
            FilterViewModel(appComponent.getCache(), appComponent.getIoDispatcher())
        })
    }

    /** The dashboard repository over the "DASH_BOARD_PREF" cache, one instance per graph. */
    private fun itemRepository(appComponent: AppComponent, context: android.content.Context): Provider<ItemRepository> {
        // Opens the same "DASH_BOARD_PREF" store name that HistoryInjector and VideoInjector use.
        val preferences = PreferenceStore(context, "DASH_BOARD_PREF")
        val cache = DashboardCacheImpl_Factory.create(
            Provider { appComponent.getMoshi() },
            PreferencesProvider.create(preferences)
        )
        val fileSource = TorrentFileRepositoryImpl_Factory.create(Provider { appComponent.getClock() })
        // Only the outer repository is cached, so the cache and file source are asked for only
        // when it is built. The unchecked casts widen the concrete factories to the interfaces
        // DashboardRepository_Factory takes.
        @Suppress("UNCHECKED_CAST")
        return CachingProvider.provider(
            DashboardRepository_Factory.create(cache as Provider<dashboard.cache.DashboardCache>, fileSource as Provider<app.media2.FileVideoSource>)
        )
    }

    /**
     * Provider is invariant in Kotlin, so the Provider<out ViewModel> is cast unchecked to
     * Provider<ViewModel> for the map.
     */
    private fun factoryOf(type: Class<out ViewModel>, provider: Provider<out ViewModel>): ViewModelFactory {
        @Suppress("UNCHECKED_CAST")
        return ViewModelFactory(mapOf(type to provider as Provider<ViewModel>))
    }
}
