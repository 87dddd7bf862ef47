package app.ui.state;

import domain.usecase.ItemStoreUseCase;
import domain.usecase.ReplaceItemsUseCase;

import app.provider.ItemSaveUseCase;

import com.gallavo.torrentplayer.dashboard.video.option.viewmodel.VideoOptionViewModel;

import kotlinx.coroutines.CoroutineDispatcher;

import nn.d_2;

import videooption.repository.PlayerRepository;
import videooption.repository.SettingsRepository;

/**
 * Builds a VideoOptionViewModel from six providers; each get() resolves all of them and returns a
 * new view model.
 */
public final class VideoOptionViewModelFactory implements d_2<VideoOptionViewModel> {
    public final oo.a_2<ItemSaveUseCase> videoOptionRepository;

    public final oo.a_2<PlayerRepository> playerRepository;

    public final oo.a_2<ItemStoreUseCase> torrentRepository;

    public final oo.a_2<SettingsRepository> settingsRepository;

    public final oo.a_2<ReplaceItemsUseCase> useCase;

    public final oo.a_2<CoroutineDispatcher> dispatcher;

    public VideoOptionViewModelFactory(oo.a_2<ItemSaveUseCase> videoOptionRepository, oo.a_2<PlayerRepository> playerRepository, oo.a_2<ItemStoreUseCase> torrentRepository, oo.a_2<SettingsRepository> settingsRepository, oo.a_2<ReplaceItemsUseCase> useCase, oo.a_2<CoroutineDispatcher> dispatcher) {
        this.videoOptionRepository = videoOptionRepository;
        this.playerRepository = playerRepository;
        this.torrentRepository = torrentRepository;
        this.settingsRepository = settingsRepository;
        this.useCase = useCase;
        this.dispatcher = dispatcher;
    }

    @Override
    public VideoOptionViewModel get() {
        // Provider values are read in constructor order; a provider that returns a new object
        // yields a fresh dependency for each view model.
        return newInstance(videoOptionRepository.get(), playerRepository.get(), torrentRepository.get(), settingsRepository.get(), useCase.get(), dispatcher.get());
    }

    public static VideoOptionViewModelFactory create(oo.a_2<ItemSaveUseCase> videoOptionRepository, oo.a_2<PlayerRepository> playerRepository, oo.a_2<ItemStoreUseCase> torrentRepository, oo.a_2<SettingsRepository> settingsRepository, oo.a_2<ReplaceItemsUseCase> useCase, oo.a_2<CoroutineDispatcher> dispatcher) {
        return new VideoOptionViewModelFactory(videoOptionRepository, playerRepository, torrentRepository, settingsRepository, useCase, dispatcher);
    }

    /**
     * Argument order must match the VideoOptionViewModel constructor exactly, because several
     * parameters are easy to swap by position.
     */
    public static VideoOptionViewModel newInstance(ItemSaveUseCase videoOptionRepository, PlayerRepository playerRepository, ItemStoreUseCase torrentRepository, SettingsRepository settingsRepository, ReplaceItemsUseCase useCase, CoroutineDispatcher dispatcher) {
        return new VideoOptionViewModel(videoOptionRepository, playerRepository, torrentRepository, settingsRepository, useCase, dispatcher);
    }
}
