/*
 * Builds VideoOptionViewModel instances from six providers, one for each constructor dependency.
 * get() pulls one value from each provider in constructor order and passes them to newInstance,
 * which calls the VideoOptionViewModel constructor. create is a static equivalent of the
 * constructor, and newInstance can also be used directly when the dependencies are already
 * resolved.
 */
package app.ui.state;

import domain.usecase.ItemStoreUseCase;
import domain.usecase.ReplaceItemsUseCase;

import app.provider.ItemSaveUseCase;

import com.gallavo.torrentplayer.dashboard.video.option.viewmodel.VideoOptionViewModel;

import kotlinx.coroutines.CoroutineDispatcher;

import favourite.FavouriteAdder;
import favourite.FavouriteRemover;

import injection.Factory;

import javax.inject.Provider;

public final class VideoOptionViewModelFactory implements Factory<VideoOptionViewModel> {
    /**
     * Providers are stored rather than values, so each get() calls every provider again; whether
     * collaborators are shared between view models or created anew depends on how those providers
     * were built.
     */
    public final Provider<ItemSaveUseCase> videoOptionRepository;

    public final Provider<FavouriteAdder> playerRepository;

    public final Provider<ItemStoreUseCase> torrentRepository;

    public final Provider<FavouriteRemover> settingsRepository;

    public final Provider<ReplaceItemsUseCase> useCase;

    public final Provider<CoroutineDispatcher> dispatcher;

    public VideoOptionViewModelFactory(Provider<ItemSaveUseCase> videoOptionRepository, Provider<FavouriteAdder> playerRepository, Provider<ItemStoreUseCase> torrentRepository, Provider<FavouriteRemover> settingsRepository, Provider<ReplaceItemsUseCase> useCase, Provider<CoroutineDispatcher> dispatcher) {
        this.videoOptionRepository = videoOptionRepository;
        this.playerRepository = playerRepository;
        this.torrentRepository = torrentRepository;
        this.settingsRepository = settingsRepository;
        this.useCase = useCase;
        this.dispatcher = dispatcher;
    }

    @Override
    public VideoOptionViewModel get() {
        // All six parameter types differ, so misordering these arguments fails to compile instead
        // of passing a value into the wrong slot.
        return newInstance(videoOptionRepository.get(), playerRepository.get(), torrentRepository.get(), settingsRepository.get(), useCase.get(), dispatcher.get());
    }

    /**
     * Static counterpart of the constructor, with the same parameter order.
     */
    public static VideoOptionViewModelFactory create(Provider<ItemSaveUseCase> videoOptionRepository, Provider<FavouriteAdder> playerRepository, Provider<ItemStoreUseCase> torrentRepository, Provider<FavouriteRemover> settingsRepository, Provider<ReplaceItemsUseCase> useCase, Provider<CoroutineDispatcher> dispatcher) {
        return new VideoOptionViewModelFactory(videoOptionRepository, playerRepository, torrentRepository, settingsRepository, useCase, dispatcher);
    }

    /**
     * Skips the providers entirely, for callers that already hold resolved dependencies; get()
     * also goes through here, so this is the only place that calls the VideoOptionViewModel
     * constructor.
     */
    public static VideoOptionViewModel newInstance(ItemSaveUseCase videoOptionRepository, FavouriteAdder playerRepository, ItemStoreUseCase torrentRepository, FavouriteRemover settingsRepository, ReplaceItemsUseCase useCase, CoroutineDispatcher dispatcher) {
        return new VideoOptionViewModel(videoOptionRepository, playerRepository, torrentRepository, settingsRepository, useCase, dispatcher);
    }
}
