/*
 * Supplies AudioEqualizerViewModel instances to an injection graph. Providers for settings
 * storage, the application and a coroutine dispatcher are stored once, and each get resolves all
 * three and passes them through newInstance to the view model constructor.
 */
package di.equalizer.viewmodel;

import android.app.Application;

import com.gallavo.torrentplayer.player.audio.equalizer.viewmodel.AudioEqualizerViewModel;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.torrent.usecase.SettingsRepository;

public final class AudioEqualizerViewModelFactory implements Factory<AudioEqualizerViewModel> {
  public final Provider<SettingsRepository> storageProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public AudioEqualizerViewModelFactory(Provider<SettingsRepository> storageProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storageProvider = storageProvider;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static AudioEqualizerViewModelFactory create(
      Provider<SettingsRepository> storageProvider, Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AudioEqualizerViewModelFactory(storageProvider, applicationProvider, dispatcherProvider);
  }

  /**
   * Builds the view model directly from already resolved values; get delegates here, so both
   * routes construct the view model the same way.
   */
  public static AudioEqualizerViewModel newInstance(SettingsRepository storage,
      Application application, CoroutineDispatcher dispatcher) {
    return new AudioEqualizerViewModel(storage, application, dispatcher);
  }

  @Override
  public AudioEqualizerViewModel get() {
    // A new view model is built on every call; each provider decides whether the value it returns
    // is shared.
    return newInstance(storageProvider.get(), applicationProvider.get(), dispatcherProvider.get());
  }
}
