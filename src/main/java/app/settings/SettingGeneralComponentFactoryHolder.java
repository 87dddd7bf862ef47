/*
 * Wires SettingGeneralFragment's graph. initialize() turns three AppComponent getters into
 * providers and feeds them to a factory for SettingGeneralViewModel. It then puts that factory
 * into a one-entry map keyed by class and wraps the map in a memoized ViewModelFactory.
 * ComponentFactory.create checks its inputs and builds the holder, whose constructor runs
 * initialize() at once, so every provider field is set before onValue() can run. onValue() then
 * writes that single factory into the fragment.
 */
package app.settings;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.component.AppComponent;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.di.providers.PreferenceStore;
import app.torrent.usecase.SettingsRepository;

import com.gallavo.torrentplayer.dashboard.setting.general.SettingGeneralFragment;
import com.gallavo.torrentplayer.dashboard.setting.general.viewmodel.SettingGeneralViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import injection.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Per-fragment graph for SettingGeneralFragment. The settings repository, the application and the
 * IO dispatcher come from the parent AppComponent; the only view model it can build is
 * SettingGeneralViewModel.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingGeneralComponentFactoryHolder implements SettingGeneralComponent {
  // The three AppComponent-backed providers call back into the parent graph on every get(), so
  // their scoping is whatever AppComponent gives.
  public Provider<SettingsRepository> settingsRepositoryProvider;

  public Provider<Application> applicationProvider;

  public Provider<CoroutineDispatcher> ioDispatcherProvider;

  public Provider<SettingGeneralViewModel> settingGeneralViewModelProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  public Provider<ViewModelFactory> viewModelFactory;

  // Memoized wrapper of viewModelFactory: every injection through this holder receives the same
  // ViewModelFactory instance.
  public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SettingGeneralComponentFactoryHolder(AppComponent appComponent) {
    initialize(appComponent);
  }

  // Returns a new stateless ComponentFactory, whose create() builds a separate holder, and so a
  // separate graph, on each call.
  public static SettingGeneralComponent.Factory factory() {
    return new ComponentFactory();
  }

  public final void initialize(final AppComponent appComponent) {
    // Order matters here. SettingGeneralViewModelFactory copies the three provider references when
    // it is constructed, so building it before they are assigned would leave it holding nulls.
    // Likewise the map needs the view model provider, and the ViewModelFactory needs the map.
    this.settingsRepositoryProvider = new SettingsRepositoryProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    this.ioDispatcherProvider = new IoDispatcherProvider(appComponent);
    // Unscoped: each request builds a new view model; the ViewModelStore keeps the one in use.
    this.settingGeneralViewModelProvider = new SettingGeneralViewModelFactory(settingsRepositoryProvider, applicationProvider, ioDispatcherProvider);
    // The raw Provider cast is needed because Java generics do not treat
    // Provider<SettingGeneralViewModel> as a Provider<ViewModel>; builder(1) sizes the map for its
    // single entry.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(SettingGeneralViewModel.class, (Provider) settingGeneralViewModelProvider).build();
    this.viewModelFactory = ViewModelFactoryProvider.create(viewModelProviders);
    // DoubleCheck builds the factory on the first get() and returns that same instance on later
    // calls; the raw cast lets a Provider<ViewModelFactory> stand where a
    // ViewModelProvider.Factory provider is stored.
    this.viewModelFactoryProvider = DoubleCheck.provider((Provider) viewModelFactory);
  }

  // It only delegates, so the fragment filled is the one passed here, not the one given to
  // create(), which is never stored.
  @Override
  public void onValue(SettingGeneralFragment fragment) {
    injectSettingGeneralFragment(fragment);
  }

  public final SettingGeneralFragment injectSettingGeneralFragment(SettingGeneralFragment instance) {
    // The fragment lives in another package, so this direct write needs its field to be public;
    // repeated calls write the same memoized instance.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    return instance;
  }

  public static final class ComponentFactory implements SettingGeneralComponent.Factory {
    @Override
    public SettingGeneralComponent create(AppComponent appComponent,
        PreferenceStore preferenceStore, SettingGeneralFragment settingGeneralFragment) {
      Preconditions.checkNotNull(appComponent);
      // The store and fragment are required although no binding here reads them.
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(settingGeneralFragment);
      return new SettingGeneralComponentFactoryHolder(appComponent);
    }
  }

  public static final class SettingGeneralViewModelFactory implements injection.Factory<SettingGeneralViewModel> {
    public final Provider<SettingsRepository> settingsProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public SettingGeneralViewModelFactory(Provider<SettingsRepository> settingsProvider,
        Provider<Application> applicationProvider,
        Provider<CoroutineDispatcher> ioDispatcherProvider) {
      this.settingsProvider = settingsProvider;
      this.applicationProvider = applicationProvider;
      this.ioDispatcherProvider = ioDispatcherProvider;
    }

    @Override
    public SettingGeneralViewModel get() {
      return new SettingGeneralViewModel(settingsProvider.get(), applicationProvider.get(), ioDispatcherProvider.get());
    }
  }

  public static class SettingsRepositoryProvider implements Provider<SettingsRepository> {
    public final AppComponent appComponent;

    public SettingsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCache());
    }
  }

  public static class ApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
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
