/*
 * Wires the player settings screen. initialize feeds a PlayerSettingsManager and the IO
 * dispatcher, both read from AppComponent, into the SettingPlayerViewModel provider. It then puts
 * that provider in a one-entry view model map and wraps the resulting factory in DoubleCheck.
 * inject hands that cached factory to a SettingPlayerFragment, so all fragments injected through
 * one component share it. This component keeps no AppComponent field and sets no dispatcher on the
 * fragment.
 */
package feature.setting.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.component.AppComponent;
import app.di.providers.PreferenceStore;
import app.setting.viewmodel.SettingPlayerViewModelFactory;
import app.torrent.usecase.PlayerSettingsManager;

import com.gallavo.torrentplayer.dashboard.setting.player.SettingPlayerFragment;
import com.gallavo.torrentplayer.dashboard.setting.player.viewmodel.SettingPlayerViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingPlayerComponent implements SettingPlayerInjector {
  public Provider<PlayerSettingsManager> qualityStoreProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  public Provider<SettingPlayerViewModel> settingPlayerViewModelProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;

  public Provider<ViewModelFactory> viewModelFactoryProvider;

  public Provider<ViewModelProvider.Factory> factoryProvider;

  public SettingPlayerComponent(AppComponent appComponent,
      SettingPlayerFragment playerFragmentParam) {
    initialize(appComponent, playerFragmentParam);
  }

  // Each call returns a new factory object with no state of its own.
  public static SettingPlayerInjector.Builder builder() {
    return new SettingPlayerComponentFactory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final AppComponent appComponent,
      final SettingPlayerFragment playerFragmentParam) {
    // Both providers must be assigned before SettingPlayerViewModelFactory.create captures them on
    // the next line; a later assignment would leave it holding null.
    this.qualityStoreProvider = new SettingPlayerCacheProvider(appComponent);
    this.dispatcherProvider = new SettingDispatcherProvider(appComponent);
    this.settingPlayerViewModelProvider = SettingPlayerViewModelFactory.create(qualityStoreProvider, dispatcherProvider);
    // The raw cast fits the view model provider into the map's Provider<ViewModel> slot;
    // builder(1) sizes the map for its single entry.
    this.viewModelProvidersMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(SettingPlayerViewModel.class, (Provider) settingPlayerViewModelProvider).build();
    this.viewModelFactoryProvider = ViewModelFactoryProvider.create(viewModelProvidersMap);
    // The factory is created on the first get() and reused for every later injection through this
    // component.
    this.factoryProvider = DoubleCheck.provider((Provider) viewModelFactoryProvider);
  }

  @Override
  public void inject(SettingPlayerFragment videoFragment) {
    injectSettingPlayerFragment(videoFragment);
  }

  public final SettingPlayerFragment injectSettingPlayerFragment(SettingPlayerFragment instance) {
    // Fully qualified because the simple name SettingPlayerInjector in this package is the
    // interface this component implements, not the class that sets the fragment's factory.
    app.setting.di.SettingPlayerInjector.injectViewModelFactory(instance, factoryProvider.get());
    return instance;
  }

  public static final class SettingPlayerComponentFactory implements SettingPlayerInjector.Builder {
    @Override
    public SettingPlayerInjector build(AppComponent appComponent, PreferenceStore preferenceStore,
        SettingPlayerFragment fragment) {
      // All three arguments are checked for null, and a null throws here. Only the app component
      // and fragment are passed to the constructor.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(fragment);
      return new SettingPlayerComponent(appComponent, fragment);
    }
  }

  // No caching: the manager comes from appComponent.getLogger() on every call, and a null result
  // throws.
  public static class SettingPlayerCacheProvider implements Provider<PlayerSettingsManager> {
    public final AppComponent appComponent;

    public SettingPlayerCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PlayerSettingsManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
    }
  }

  public static class SettingDispatcherProvider implements Provider<CoroutineDispatcher> {
    public final AppComponent appComponent;

    public SettingDispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CoroutineDispatcher get() {
      // The quality is written on the IO dispatcher.
      return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
    }
  }
}
