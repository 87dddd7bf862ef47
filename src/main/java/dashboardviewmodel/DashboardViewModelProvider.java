/*
 * Supplies DashboardViewModel instances to the object graph. It holds one provider per constructor
 * argument, and on each get() it pulls a value from every provider and passes them straight to the
 * constructor. It keeps no state besides the providers. So whether two view models share a use
 * case, the Application or the dispatcher depends only on how each provider is scoped.
 */
package dashboardviewmodel;

import ads.InterstitialAds;

import android.app.Application;

import app.di.providers2.SubtitleTrackRemover;
import app.di.providers2.SubtitleTrackSaver;
import app.provider.ItemSaveUseCase;

import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel;

import domain.usecase.ItemStoreUseCase;

import injection.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import usecases.DashboardDeleteUseCase;
import usecases.DashboardFetchUseCase;

/**
 * Unscoped: each get() builds a new DashboardViewModel from the providers, in the order of its
 * constructor (the favourite adder and remover are the subtitle-track saver and remover, the pinner
 * and unpinner the fetch and delete use cases).
 */
public final class DashboardViewModelProvider implements Factory<DashboardViewModel> {
  /**
   * The provider fields are public and final, and only get() reads them, once per call each.
   */
  public final Provider<ItemSaveUseCase> fileDeleterProvider;
  public final Provider<SubtitleTrackSaver> favouriteAdderProvider;
  public final Provider<SubtitleTrackRemover> favouriteRemoverProvider;
  public final Provider<DashboardFetchUseCase> pinnerProvider;
  public final Provider<DashboardDeleteUseCase> unpinnerProvider;
  public final Provider<ItemStoreUseCase> safeBoxMoverProvider;
  public final Provider<InterstitialAds> preferencesProvider;
  public final Provider<Application> applicationProvider;
  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public DashboardViewModelProvider(Provider<ItemSaveUseCase> fileDeleterProvider,
      Provider<SubtitleTrackSaver> favouriteAdderProvider,
      Provider<SubtitleTrackRemover> favouriteRemoverProvider,
      Provider<DashboardFetchUseCase> pinnerProvider, Provider<DashboardDeleteUseCase> unpinnerProvider,
      Provider<ItemStoreUseCase> safeBoxMoverProvider, Provider<InterstitialAds> preferencesProvider,
      Provider<Application> applicationProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.fileDeleterProvider = fileDeleterProvider;
    this.favouriteAdderProvider = favouriteAdderProvider;
    this.favouriteRemoverProvider = favouriteRemoverProvider;
    this.pinnerProvider = pinnerProvider;
    this.unpinnerProvider = unpinnerProvider;
    this.safeBoxMoverProvider = safeBoxMoverProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Static entry point equivalent to the constructor, with the same arguments in the same order.
   * It adds no checks, so a null provider is stored and only fails when get() calls it.
   */
  public static DashboardViewModelProvider create(Provider<ItemSaveUseCase> fileDeleterProvider,
      Provider<SubtitleTrackSaver> favouriteAdderProvider,
      Provider<SubtitleTrackRemover> favouriteRemoverProvider,
      Provider<DashboardFetchUseCase> pinnerProvider, Provider<DashboardDeleteUseCase> unpinnerProvider,
      Provider<ItemStoreUseCase> safeBoxMoverProvider, Provider<InterstitialAds> preferencesProvider,
      Provider<Application> applicationProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new DashboardViewModelProvider(fileDeleterProvider, favouriteAdderProvider, favouriteRemoverProvider,
        pinnerProvider, unpinnerProvider, safeBoxMoverProvider, preferencesProvider, applicationProvider,
        coroutineDispatcherProvider);
  }

  /**
   * Each call builds a new view model, even when the providers return the same instances. Nothing
   * here caches the result, so any reuse has to happen in the caller.
   */
  @Override
  public DashboardViewModel get() {
    // All nine get() calls run, left to right, before the constructor does. A provider that throws
    // stops the build, and no view model is made.
    return new DashboardViewModel(fileDeleterProvider.get(), favouriteAdderProvider.get(),
        favouriteRemoverProvider.get(), pinnerProvider.get(), unpinnerProvider.get(), safeBoxMoverProvider.get(),
        preferencesProvider.get(), applicationProvider.get(), coroutineDispatcherProvider.get());
  }
}
