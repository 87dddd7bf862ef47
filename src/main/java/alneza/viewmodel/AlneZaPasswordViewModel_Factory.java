/*
 * Provides AlneZaPasswordViewModel to the injection graph. The stored providers are read only
 * inside get(), so each view model is built with whatever use case and dispatcher they return at
 * that moment. newInstance holds the constructor call for get() and for callers that already have
 * both values.
 */
package alneza.viewmodel;

import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.viewmodel.AlneZaPasswordViewModel;

import domain.usecase.PathCheckUseCase;

import injection.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new AlneZaPasswordViewModel on every get() from the password use case and the IO
 * dispatcher.
 */
public final class AlneZaPasswordViewModel_Factory implements Factory<AlneZaPasswordViewModel> {
  public final Provider<PathCheckUseCase> repositoryProvider;

  /**
   * Passed unchanged as the view model's second constructor argument, after the use case.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AlneZaPasswordViewModel_Factory(Provider<PathCheckUseCase> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AlneZaPasswordViewModel get() {
    return newInstance(repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static AlneZaPasswordViewModel_Factory create(Provider<PathCheckUseCase> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AlneZaPasswordViewModel_Factory(repositoryProvider, ioDispatcherProvider);
  }

  public static AlneZaPasswordViewModel newInstance(PathCheckUseCase repository,
      CoroutineDispatcher ioDispatcher) {
    return new AlneZaPasswordViewModel(repository, ioDispatcher);
  }
}
