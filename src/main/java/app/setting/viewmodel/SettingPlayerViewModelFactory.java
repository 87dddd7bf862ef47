/*
 * Lets the graph build SettingPlayerViewModel on demand. The factory holds providers for the
 * PlayerSettingsManager and the coroutine dispatcher, and get() pulls one of each and passes them
 * to newInstance(). create() is a static entry that graph code can call instead of the
 * constructor. newInstance() builds the view model from values already resolved, with no provider
 * involved.
 */
package app.setting.viewmodel;

import app.torrent.usecase.PlayerSettingsManager;

import com.gallavo.torrentplayer.dashboard.setting.player.viewmodel.SettingPlayerViewModel;

import injection.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new SettingPlayerViewModel on every get(), resolving both dependencies again each time.
 */
public final class SettingPlayerViewModelFactory implements Factory<SettingPlayerViewModel> {
  public final Provider<PlayerSettingsManager> qualityStoreProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public SettingPlayerViewModelFactory(Provider<PlayerSettingsManager> qualityStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.qualityStoreProvider = qualityStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SettingPlayerViewModel get() {
    // Both providers are asked at call time, so each one's scope decides whether view models share
    // a settings manager or dispatcher.
    return newInstance(qualityStoreProvider.get(), dispatcherProvider.get());
  }

  public static SettingPlayerViewModelFactory create(
      Provider<PlayerSettingsManager> qualityStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SettingPlayerViewModelFactory(qualityStoreProvider, dispatcherProvider);
  }

  public static SettingPlayerViewModel newInstance(PlayerSettingsManager qualityStore,
      CoroutineDispatcher dispatcher) {
    return new SettingPlayerViewModel(qualityStore, dispatcher);
  }
}
