/*
 * Builds the object graph for one SettingFragment and injects a ViewModelProvider.Factory into it.
 * Three nested providers reach into the parent AppComponent for Moshi, the IO dispatcher and the
 * VideoLibrary, and a PreferenceStore supplies SharedPreferences. initialize chains these into a
 * dashboard cache, a file video source, an item repository, a cache-status use case and finally a
 * StateViewModel. That view model is registered in a one-entry map that backs the
 * ViewModelFactory. onValue performs the injection; the constructor has already run initialize, so
 * a component from the factory is ready for it.
 */
package app.dashboard.setting;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;

import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.data.repository.source.cache.DashboardCacheImpl;
import com.gallavo.torrentplayer.dashboard.setting.SettingFragment;

import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;

import app.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import di.SettingFragmentMembersInjector;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import app.media2.FileVideoSource;
import app.media2.VideoLibrary;
import app.media2.TorrentFileRepositoryImpl;
import media.TorrentFileRepositoryImpl_Factory;

import repository.DashboardRepository_Factory;

import app.movie.store.ItemRepository;

import domain.usecase.CacheStatusUseCase;
import usecase.CacheStatusUseCaseFactory;

import ui.state.StateViewModel;
import viewmodel.StateViewModelFactory;

public final class DaggerSettingComponent implements SettingComponent {
  public Provider<Moshi> moshiProvider;

  public Provider<SharedPreferences> provideStoreProvider;

  public Provider<DashboardCacheImpl> dashboardCacheImplProvider;

  public Provider<DashboardCache> provideProvider;

  public Provider<VideoLibrary> settingsProvider;

  public Provider<TorrentFileRepositoryImpl> provideProvider2;

  public Provider<FileVideoSource> provideProvider3;

  public Provider<ItemRepository> provideProvider4;

  public Provider<CacheStatusUseCase> provideProvider5;

  public Provider<CoroutineDispatcher> ioDispatcherProvider;

  public Provider<StateViewModel> stateViewModel;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  public Provider<ViewModelFactory> viewModelFactory;

  public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DaggerSettingComponent(PreferenceStore preferenceStoreArg, AppComponent appComponentArg,
      SettingFragment settingFragmentArg) {

    initialize(preferenceStoreArg, appComponentArg, settingFragmentArg);

  }

  public static SettingComponent.Factory factory() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order because each create call keeps the provider values it
   * is passed at that moment; a field assigned later would be captured as null.
   */
  public final void initialize(final PreferenceStore preferenceStoreArg,
      final AppComponent appComponentArg, final SettingFragment settingFragmentArg) {
    this.moshiProvider = new MoshiProvider(appComponentArg);
    this.provideStoreProvider = DoubleCheck.provider(PreferencesProvider.create(preferenceStoreArg));
    this.dashboardCacheImplProvider = DashboardCacheImpl_Factory.create(moshiProvider, provideStoreProvider);
    this.provideProvider = DoubleCheck.provider((Provider) dashboardCacheImplProvider);
    this.settingsProvider = new SettingsProvider(appComponentArg);
    this.provideProvider2 = TorrentFileRepositoryImpl_Factory.create(settingsProvider);
    this.provideProvider3 = DoubleCheck.provider((Provider) provideProvider2);
    this.provideProvider4 = DoubleCheck.provider(DashboardRepository_Factory.create(provideProvider, provideProvider3));
    // Not cached: each StateViewModel creation gets a new CacheStatusUseCase, while the
    // ItemRepository beneath it is shared.
    this.provideProvider5 = CacheStatusUseCaseFactory.create(provideProvider4);
    this.ioDispatcherProvider = new CoroutineDispatcherProvider(appComponentArg);
    this.stateViewModel = StateViewModelFactory.create(provideProvider5, ioDispatcherProvider);
    // The map is sized for one entry and holds exactly one, so StateViewModel is the only class
    // registered with the factory.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(StateViewModel.class, (Provider) stateViewModel).build();
    this.viewModelFactory = ViewModelFactoryProvider.create(viewModelProviders);
    // The factory is cached, so repeated injections through this component reuse one instance.
    this.viewModelFactoryProvider = DoubleCheck.provider((Provider) viewModelFactory);
  }

  @Override
  public void onValue(SettingFragment fragment) {
    injectSettingFragment(fragment);
  }

  /**
   * Sets the fragment's factory member from the cached provider and returns the same fragment
   * instance it was given.
   */
  public final SettingFragment injectSettingFragment(SettingFragment instance) {
    SettingFragmentMembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder implements SettingComponent.Factory {
    @Override
    public SettingComponent create(AppComponent appComponent, PreferenceStore preferenceStore,
        SettingFragment fragment) {
      // The argument order differs from the constructor, which takes the preference store first.
      // Each argument is null-checked before construction.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(fragment);
      return new DaggerSettingComponent(preferenceStore, appComponent, fragment);
    }
  }

  /**
   * Bridges to the parent without caching: every get() asks the parent component again, and
   * checkNotNullFromComponent throws if that call returns null. Whether the result is shared
   * depends on the parent's accessor.
   */
  public static class MoshiProvider implements Provider<Moshi> {
    public final AppComponent appComponent;

    public MoshiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNullFromComponent(appComponent.moshi());
    }
  }

  /**
   * Same bridging rule as MoshiProvider, here for the parent's ioDispatcher().
   */
  public static class CoroutineDispatcherProvider implements Provider<CoroutineDispatcher> {
    public final AppComponent appComponent;

    public CoroutineDispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CoroutineDispatcher get() {
      return Preconditions.checkNotNullFromComponent(appComponent.ioDispatcher());
    }
  }

  /**
   * Same bridging rule, returning the parent's torrentServiceClient() as the VideoLibrary for the
   * file repository.
   */
  public static class SettingsProvider implements Provider<VideoLibrary> {
    public final AppComponent appComponent;

    public SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VideoLibrary get() {
      return Preconditions.checkNotNullFromComponent(appComponent.torrentServiceClient());
    }
  }
}
