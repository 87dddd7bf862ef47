/*
 * Builds SubtitleAddViewModel for injection. Each get() asks all three providers again and passes
 * their values straight to the constructor, in this order: progress updater, details use case, IO
 * dispatcher. create only wraps the constructor, so the factory can be built from providers alone.
 * There is no static newInstance here, so building a view model through this class always goes
 * through the providers.
 */
package viewmodelfactory;

import com.gallavo.torrentplayer.player.subtitle.addsubtitle.viewmodel.SubtitleAddViewModel;

import injection.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import storage.usecase.DetailsUseCase;
import storage.usecase.ProgressUpdater;

/**
 * Builds a new SubtitleAddViewModel on each get.
 */
public final class SubtitleAddViewModelFactory implements Factory<SubtitleAddViewModel> {
  public final Provider<ProgressUpdater> repositoryProvider;

  public final Provider<DetailsUseCase> subtitleSourceProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SubtitleAddViewModelFactory(Provider<ProgressUpdater> repositoryProvider,
      Provider<DetailsUseCase> subtitleSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subtitleSourceProvider = subtitleSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static SubtitleAddViewModelFactory create(Provider<ProgressUpdater> repositoryProvider,
      Provider<DetailsUseCase> subtitleSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SubtitleAddViewModelFactory(repositoryProvider, subtitleSourceProvider,
        ioDispatcherProvider);
  }

  @Override
  public SubtitleAddViewModel get() {
    return new SubtitleAddViewModel(repositoryProvider.get(), subtitleSourceProvider.get(),
        ioDispatcherProvider.get());
  }
}
