/*
 * Hand-built injection graph for the player controls settings screen. initialize wires providers
 * that read from the parent AppComponent into a one-entry view model map, and onValue injects the
 * resulting factory into a fragment. Nothing is requested from the AppComponent until a provider's
 * get runs, and the factory is built once per component.
 */
package controlsdi;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks2.ResultCallback;
import app.component.AppComponent;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.torrent.usecase.PlayerSettingsManager;

import com.gallavo.torrentplayer.dashboard.setting.player.controls.SettingControlsFragment;

import dashboard.mybox.CacheFactory;
import dashboard.mybox.MyBoxListViewModel;

import di.setting.injection.SettingControlsInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import injection.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Per-fragment graph for SettingControlsFragment: its only view model is the controls one
 * (MyBoxListViewModel), over the player settings of the parent AppComponent.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingControlsComponent implements ResultCallback<SettingControlsFragment> {
  public Provider<Application> applicationProvider;

  public Provider<PlayerSettingsManager> playerSettingsProvider;

  public Provider<CoroutineDispatcher> ioDispatcherProvider;

  public Provider<MyBoxListViewModel> controlsViewModelProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  public Provider<ViewModelFactory> viewModelFactory;

  public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SettingControlsComponent(AppComponent appComponent) {
    initialize(appComponent);
  }

  // Both arguments are checked, but only the AppComponent is kept; the fragment is passed in again
  // through onValue.
  public static SettingControlsComponent create(AppComponent appComponent,
      SettingControlsFragment fragment) {
    Preconditions.checkNotNull(appComponent);
    Preconditions.checkNotNull(fragment);
    return new SettingControlsComponent(appComponent);
  }

  // Order matters: each provider is built from fields assigned on earlier lines, so moving a line
  // up would pass null providers along.
  public final void initialize(final AppComponent appComponent) {
    this.applicationProvider = new ApplicationProvider(appComponent);
    this.playerSettingsProvider = new PlayerSettingsProvider(appComponent);
    this.ioDispatcherProvider = new IoDispatcherProvider(appComponent);
    this.controlsViewModelProvider = CacheFactory.create(applicationProvider, playerSettingsProvider, ioDispatcherProvider);
    // The raw casts let the typed view model provider fit the map's Provider<ViewModel> value
    // type.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(MyBoxListViewModel.class, (Provider) controlsViewModelProvider).build();
    this.viewModelFactory = ViewModelFactoryProvider.create(viewModelProviders);
    // DoubleCheck caches the first result, so every onValue call on this component injects the
    // same factory instance.
    this.viewModelFactoryProvider = DoubleCheck.provider((Provider) viewModelFactory);
  }

  @Override
  public void onValue(SettingControlsFragment fragment) {
    // Calling get here builds the view model factory on first use.
    SettingControlsInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
  }

  // Each nested provider asks the AppComponent again on every get, so the results follow the
  // component's own scoping.
  public static class ApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // getContext supplies the Application here.
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  public static class PlayerSettingsProvider implements Provider<PlayerSettingsManager> {
    public final AppComponent appComponent;

    public PlayerSettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PlayerSettingsManager get() {
      // The player settings come from the component's getLogger.
      return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
    }
  }

  public static class IoDispatcherProvider implements Provider<CoroutineDispatcher> {
    public final AppComponent appComponent;

    public IoDispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CoroutineDispatcher get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
    }
  }
}
