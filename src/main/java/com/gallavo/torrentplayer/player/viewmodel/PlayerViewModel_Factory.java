/*
 * Dependency-injection factory for the player view model. It holds one provider per constructor
 * argument and asks each of them again on every get, so each provider decides whether its argument
 * is shared or new. The constructor and create only store the providers; nothing is requested
 * until get runs.
 */
package com.gallavo.torrentplayer.player.viewmodel;

import android.app.Application;

import ads.InterstitialAds;

import app.data.subtitle.SubtitleRepository;
import app.torrent.usecase.PlayerSettingsManager;
import app.torrent.usecase.SettingsRepository;

import com.gallavo.torrentplayer.player.domain.movie.FetchMovieMediaUseCase;
import com.gallavo.torrentplayer.player.domain.movie.FetchMovieUseCase;

import common.Analytics;

import injection.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new PlayerViewModel on each get; the constructor arguments are read from their
 * providers in the constructor's order.
 */
public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  /**
   * Three providers share the type SubtitleRepository and differ only by position. Swapping any
   * two still compiles but hands the view model the wrong repository.
   */
  public final Provider<SubtitleRepository> subtitleRepositoryProvider;

  public final Provider<SubtitleRepository> mediaRepositoryProvider;

  public final Provider<SubtitleRepository> subtitleStorageProvider;

  public final Provider<FetchMovieUseCase> fetchMovieUseCaseProvider;

  public final Provider<FetchMovieMediaUseCase> fetchMovieMediaUseCaseProvider;

  public final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Supplies the player settings manager, which goes in as the seventh constructor argument.
   */
  public final Provider<PlayerSettingsManager> configProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<InterstitialAds> adManagerProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependency.
   */
  public PlayerViewModel_Factory(Provider<SubtitleRepository> subtitleRepositoryProvider,
      Provider<SubtitleRepository> mediaRepositoryProvider,
      Provider<SubtitleRepository> subtitleStorageProvider,
      Provider<FetchMovieUseCase> fetchMovieUseCaseProvider,
      Provider<FetchMovieMediaUseCase> fetchMovieMediaUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PlayerSettingsManager> configProvider, Provider<Analytics> analyticsProvider,
      Provider<InterstitialAds> adManagerProvider, Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.subtitleRepositoryProvider = subtitleRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.subtitleStorageProvider = subtitleStorageProvider;
    this.fetchMovieUseCaseProvider = fetchMovieUseCaseProvider;
    this.fetchMovieMediaUseCaseProvider = fetchMovieMediaUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.adManagerProvider = adManagerProvider;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Static form of the constructor, with the same argument order.
   */
  public static PlayerViewModel_Factory create(
      Provider<SubtitleRepository> subtitleRepositoryProvider,
      Provider<SubtitleRepository> mediaRepositoryProvider,
      Provider<SubtitleRepository> subtitleStorageProvider,
      Provider<FetchMovieUseCase> fetchMovieUseCaseProvider,
      Provider<FetchMovieMediaUseCase> fetchMovieMediaUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PlayerSettingsManager> configProvider, Provider<Analytics> analyticsProvider,
      Provider<InterstitialAds> adManagerProvider, Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PlayerViewModel_Factory(subtitleRepositoryProvider, mediaRepositoryProvider,
        subtitleStorageProvider, fetchMovieUseCaseProvider, fetchMovieMediaUseCaseProvider,
        settingsRepositoryProvider, configProvider, analyticsProvider, adManagerProvider,
        applicationProvider, dispatcherProvider);
  }

  @Override
  public PlayerViewModel get() {
    // Each call builds a new PlayerViewModel and calls every provider once, so two calls call each
    // of the eleven providers twice. The get calls follow the constructor's argument order, and a
    // provider that throws stops the view model from being created.
    return new PlayerViewModel(subtitleRepositoryProvider.get(), mediaRepositoryProvider.get(),
        subtitleStorageProvider.get(), fetchMovieUseCaseProvider.get(),
        fetchMovieMediaUseCaseProvider.get(), settingsRepositoryProvider.get(),
        configProvider.get(), analyticsProvider.get(), adManagerProvider.get(),
        applicationProvider.get(), dispatcherProvider.get());
  }
}
