/*
 * Builds MyBoxListViewModel instances from three injected providers. get() resolves the
 * Application, the PlayerSettingsManager and the CoroutineDispatcher from their providers on every
 * call and hands them to newInstance, so each get() yields a new view model.
 */
package dashboard.mybox;

import android.app.Application;

import injection.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import app.torrent.usecase.PlayerSettingsManager;

public final class CacheFactory implements Factory<MyBoxListViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<PlayerSettingsManager> cacheDependencyProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public CacheFactory(Provider<Application> applicationProvider,
      Provider<PlayerSettingsManager> cacheDependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.cacheDependencyProvider = cacheDependencyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MyBoxListViewModel get() {
    // The three providers are queried in argument order on every call, so any reuse of their
    // values depends on the providers passed in.
    return newInstance(applicationProvider.get(), cacheDependencyProvider.get(), dispatcherProvider.get());
  }

  public static CacheFactory create(Provider<Application> applicationProvider,
      Provider<PlayerSettingsManager> cacheDependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CacheFactory(applicationProvider, cacheDependencyProvider, dispatcherProvider);
  }

  /**
   * Lets callers that already hold the three values build the view model without going through
   * providers.
   */
  public static MyBoxListViewModel newInstance(Application application,
      PlayerSettingsManager cacheDependency, CoroutineDispatcher dispatcher) {
    return new MyBoxListViewModel(application, cacheDependency, dispatcher);
  }
}
