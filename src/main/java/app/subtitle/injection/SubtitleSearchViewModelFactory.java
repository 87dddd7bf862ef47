/*
 * Builds SubtitleSearchViewModel instances from four providers: an application, a
 * TorrentListUseCase, a UrlFetchUseCase and a coroutine dispatcher. get() asks each provider for a
 * value and passes the four to newInstance, which calls the constructor, so every get yields a new
 * view model. create is a static shortcut for the constructor, and newInstance serves callers that
 * already hold the four values.
 */
package app.subtitle.injection;

import android.app.Application;

import com.gallavo.torrentplayer.player.subtitle.search.viewmodel.SubtitleSearchViewModel;

import javax.inject.Provider;
import injection.Factory;
import app.torrent.usecase.TorrentListUseCase;
import app.torrent.usecase.UrlFetchUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SubtitleSearchViewModelFactory implements Factory<SubtitleSearchViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TorrentListUseCase> repositoryProvider;

  public final Provider<UrlFetchUseCase> dataSourceProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public SubtitleSearchViewModelFactory(Provider<Application> applicationProvider,
      Provider<TorrentListUseCase> repositoryProvider, Provider<UrlFetchUseCase> dataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SubtitleSearchViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order on every
    // call; nothing is cached between calls.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), dataSourceProvider.get(), dispatcherProvider.get());
  }

  /**
   * Only stores the providers; no value is fetched until get() runs.
   */
  public static SubtitleSearchViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<TorrentListUseCase> repositoryProvider,
      Provider<UrlFetchUseCase> dataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SubtitleSearchViewModelFactory(applicationProvider, repositoryProvider, dataSourceProvider, dispatcherProvider);
  }

  public static SubtitleSearchViewModel newInstance(Application application,
      TorrentListUseCase repository, UrlFetchUseCase dataSource,
      CoroutineDispatcher dispatcher) {
    return new SubtitleSearchViewModel(application, repository, dataSource, dispatcher);
  }
}
