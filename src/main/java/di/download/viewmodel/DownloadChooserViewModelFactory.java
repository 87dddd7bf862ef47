/*
 * Builds DownloadChooserViewModel instances for dependency injection. The three providers are
 * stored at construction, and each get call resolves one value from each and hands them to the
 * view model constructor through newInstance.
 */
package di.download.viewmodel;

import android.app.Application;

import com.gallavo.torrentplayer.player.domain.movie.FetchMovieMediaUseCase;
import com.gallavo.torrentplayer.player.movies.download.viewmodel.DownloadChooserViewModel;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no cached instance, so every get produces a new view model; any sharing has to come from a
 * wrapper such as DoubleCheck around this factory.
 */
public final class DownloadChooserViewModelFactory implements Factory<DownloadChooserViewModel> {
  public final Provider<FetchMovieMediaUseCase> fetchUseCaseProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public DownloadChooserViewModelFactory(
      Provider<FetchMovieMediaUseCase> fetchUseCaseProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.fetchUseCaseProvider = fetchUseCaseProvider;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static DownloadChooserViewModelFactory create(
      Provider<FetchMovieMediaUseCase> fetchUseCaseProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DownloadChooserViewModelFactory(fetchUseCaseProvider, applicationProvider, dispatcherProvider);
  }

  /**
   * Static, so code that already holds the resolved dependencies can build the view model without
   * providers; the argument order matches the view model constructor.
   */
  public static DownloadChooserViewModel newInstance(FetchMovieMediaUseCase fetchUseCase,
      Application application, CoroutineDispatcher dispatcher) {
    return new DownloadChooserViewModel(fetchUseCase, application, dispatcher);
  }

  @Override
  public DownloadChooserViewModel get() {
    // Providers are queried in the order use case, application, dispatcher, and they are queried
    // again on each call.
    return newInstance(fetchUseCaseProvider.get(), applicationProvider.get(), dispatcherProvider.get());
  }
}
