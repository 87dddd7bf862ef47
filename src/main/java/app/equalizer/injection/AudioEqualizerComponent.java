/*
 * Wires the audio equalizer screen. Three providers read an application, a SettingsRepository and
 * an IO dispatcher from the parent AppComponent, and they feed the AudioEqualizerViewModel
 * provider. That provider is the sole entry of a class-keyed view model map, which backs a
 * ViewModelFactory memoized by CachingProvider. The constructor builds this chain before
 * returning, so inject works on any instance and hands each fragment the same memoized factory.
 */
package app.equalizer.injection;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.player.audio.equalizer.AudioEqualizerFragment;
import com.gallavo.torrentplayer.player.audio.equalizer.viewmodel.AudioEqualizerViewModel;

import app.component.AppComponent;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.di.providers.PreferenceStore;
import injection.CachingProvider;
import injection.MapProvider;
import injection.Preconditions;
import app.equalizer.fragment.AudioEqualizerFragmentInjector;
import app.torrent.usecase.SettingsRepository;

import di.equalizer.viewmodel.AudioEqualizerViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AudioEqualizerComponent implements AudioEqualizerSubcomponent {
  public Provider<Application> applicationProvider;

  public Provider<SettingsRepository> sessionProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  public Provider<AudioEqualizerViewModel> viewModel;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap;

  public Provider<ViewModelFactory> viewModelFactoryDelegate;

  /**
   * Memoized wrapper around viewModelFactoryDelegate; every fragment injected through this
   * component receives the one factory it first creates.
   */
  public Provider<ViewModelProvider.Factory> viewModelFactory;

  public AudioEqualizerComponent(AppComponent appComponent, AudioEqualizerFragment audioEqualizerFragment) {

    initialize(appComponent, audioEqualizerFragment);
  }

  /**
   * Each call returns a new, stateless Builder; the graph is built only when create runs.
   */
  public static AudioEqualizerSubcomponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void initialize(final AppComponent appComponent,
      final AudioEqualizerFragment audioEqualizerFragment) {
    // Assign these before the view model factory below, which takes all three.
    this.sessionProvider = new SessionProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    this.dispatcherProvider = new DispatcherProvider(appComponent);
    // This provider is not wrapped in CachingProvider.
    this.viewModel = AudioEqualizerViewModelFactory.create(sessionProvider, applicationProvider, dispatcherProvider);
    // The map holds one entry keyed by AudioEqualizerViewModel.class; the raw Provider casts let
    // the typed provider stand in as a Provider<ViewModel>, which the generic signature would
    // otherwise reject.
    this.viewModelMap = (Provider) MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1).putEntry(AudioEqualizerViewModel.class, (Provider) viewModel).build();
    this.viewModelFactoryDelegate = ViewModelFactoryProvider.create(viewModelMap);
    this.viewModelFactory = CachingProvider.provider((Provider) viewModelFactoryDelegate);
  }

  @Override
  public void inject(AudioEqualizerFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The first viewModelFactory.get() builds the factory and later calls reuse it; the same
   * fragment is returned with only that field set.
   */
  public final AudioEqualizerFragment injectFragment(AudioEqualizerFragment instance) {
    AudioEqualizerFragmentInjector.setViewModelFactory(instance, viewModelFactory.get());
    return instance;
  }

  public static final class Builder implements AudioEqualizerSubcomponent.Builder {
    @Override
    public AudioEqualizerSubcomponent create(AppComponent appComponent, PreferenceStore prefStore,
        AudioEqualizerFragment fragment) {
      // All three arguments must be non-null, including prefStore, though only appComponent and
      // the fragment go on to the component.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(prefStore);
      Preconditions.checkNotNull(fragment);
      return new AudioEqualizerComponent(appComponent, fragment);
    }
  }

  /**
   * Re-reads the parent's IO dispatcher on each get instead of keeping it; the parent must not
   * return null.
   */
  public static class DispatcherProvider implements Provider<CoroutineDispatcher> {
    public final AppComponent appComponent;

    public DispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CoroutineDispatcher get() {
      return Preconditions.checkNotNull(appComponent.getIoDispatcher());
    }
  }

  /**
   * Supplies the Application from appComponent.getContext() on each get, with the same non-null
   * requirement.
   */
  public static class ApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.getContext());
    }
  }

  /**
   * Supplies the SettingsRepository from appComponent.getCache() on each get; the parent must not
   * return null.
   */
  public static class SessionProvider implements Provider<SettingsRepository> {
    public final AppComponent appComponent;

    public SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsRepository get() {
      return Preconditions.checkNotNull(appComponent.getCache());
    }
  }
}
