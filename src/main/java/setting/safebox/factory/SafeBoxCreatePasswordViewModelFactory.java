/*
 * A Dagger factory that creates a SafeBoxCreatePasswordViewModel from a PathCheckUseCase provider
 * and a CoroutineDispatcher provider. create only stores the two providers, and nothing is
 * resolved until get() runs.
 */
package setting.safebox.factory;

import domain.usecase.PathCheckUseCase;

import com.gallavo.torrentplayer.dashboard.setting.safebox_password.viewmodel.SafeBoxCreatePasswordViewModel;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SafeBoxCreatePasswordViewModelFactory implements Factory<SafeBoxCreatePasswordViewModel> {
  public final Provider<PathCheckUseCase> repositoryProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public SafeBoxCreatePasswordViewModelFactory(Provider<PathCheckUseCase> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SafeBoxCreatePasswordViewModelFactory create(
      Provider<PathCheckUseCase> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SafeBoxCreatePasswordViewModelFactory(repositoryProvider, dispatcherProvider);
  }

  public static SafeBoxCreatePasswordViewModel newInstance(PathCheckUseCase repository,
      CoroutineDispatcher dispatcher) {
    // The argument order, repository then dispatcher, must match the view model constructor.
    return new SafeBoxCreatePasswordViewModel(repository, dispatcher);
  }

  @Override
  public SafeBoxCreatePasswordViewModel get() {
    // Asks both providers again and builds a new view model on every call, so any reuse has to
    // happen at the caller.
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }
}
