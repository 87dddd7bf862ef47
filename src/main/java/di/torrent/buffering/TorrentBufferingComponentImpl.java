/*
 * Builds the dependency graph for the torrent buffering screen. initialize turns analytics,
 * settings storage and interstitial-ad providers taken from AppComponent into a
 * TorrentBufferingViewModel provider. It registers that provider in a one-entry view model map and
 * wraps the resulting factory in DoubleCheck. onValue injects that shared factory and the
 * interstitial-ads value into a TorrentBufferingFragment. All dependencies come from AppComponent;
 * the PreferenceStore given to the builder is only null-checked.
 */
package di.torrent.buffering;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.player.torrent.buffering.TorrentBufferingFragment;
import com.gallavo.torrentplayer.player.torrent.buffering.viewmodel.TorrentBufferingViewModel;

import ads.InterstitialAds;

import app.component.AppComponent;
import app.di.providers.PreferenceStore;

import common.Analytics;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;

import app.torrent.di.TorrentBufferingInjector;

import bufferingmodel.TorrentBufferingViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.torrent.usecase.SettingsRepository;

import java.util.Map;

public final class TorrentBufferingComponentImpl implements TorrentBufferingComponent {
  /**
   * Kept because injectTorrentBufferingFragment reads the interstitial-ads value from it directly.
   */
  public final AppComponent appComponent;

  public Provider<Analytics> actionsProvider;

  public Provider<SettingsRepository> storageProvider;

  public Provider<InterstitialAds> configProvider;

  public Provider<TorrentBufferingViewModel> viewModelProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;

  public Provider<ViewModelFactory> viewModelFactory;

  public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * appComponent is stored before initialize runs; the fragment argument is passed to initialize,
   * but initialize does not read it.
   */
  public TorrentBufferingComponentImpl(AppComponent appComponentParam,
      TorrentBufferingFragment torrentBufferingFragmentParam) {
    this.appComponent = appComponentParam;
    initialize(appComponentParam, torrentBufferingFragmentParam);


  }

  /**
   * Returns a new stateless builder on each call; components are then created through its create
   * method.
   */
  public static TorrentBufferingComponent.Factory builder() {
    return new TorrentBufferingComponentBuilder();
  }

  /**
   * The three source providers must be assigned before the view model factory that takes them,
   * followed by the map, the factory and its memoized wrapper, in that order.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void initialize(final AppComponent appComponentParam,
      final TorrentBufferingFragment torrentBufferingFragmentParam) {
    this.actionsProvider = new ActionsProvider(appComponentParam);
    this.storageProvider = new StorageProvider(appComponentParam);
    this.configProvider = new ConfigProvider(appComponentParam);
    // Not memoized, so every get creates a new TorrentBufferingViewModel from fresh values of the
    // three providers.
    this.viewModelProvider = TorrentBufferingViewModel_Factory.create(actionsProvider, storageProvider, configProvider);
    // builder(1) sizes the map for its single TorrentBufferingViewModel entry; the raw casts fit
    // the typed provider into the generic map.
    this.viewModelProvidersMap = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put((Class<? extends androidx.lifecycle.ViewModel>) TorrentBufferingViewModel.class, (Provider) viewModelProvider).build();
    this.viewModelFactory = ViewModelFactoryProvider.create(viewModelProvidersMap);
    // DoubleCheck makes the factory a single instance per component, shared by every injected
    // fragment.
    this.viewModelFactoryProvider = DoubleCheck.provider((Provider) viewModelFactory);


  }

  /**
   * Injection entry point; it delegates to injectTorrentBufferingFragment and ignores the returned
   * fragment.
   */
  @Override
  public void onValue(final TorrentBufferingFragment torrentBufferingFragmentParam) {
    injectTorrentBufferingFragment(torrentBufferingFragmentParam);


  }

  /**
   * Writes two fields on the given fragment and returns the same instance; it relies on the
   * providers the constructor set up through initialize.
   */
  public final TorrentBufferingFragment injectTorrentBufferingFragment(
      final TorrentBufferingFragment instance) {
    TorrentBufferingInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Interstitial ads come straight from AppComponent, not through configProvider; the result
    // passes through Preconditions.checkNotNullFromComponent.
    TorrentBufferingInjector.injectTorrentFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalytics()));
    return instance;
  }

  public static final class TorrentBufferingComponentBuilder implements TorrentBufferingComponent.Factory {
    public TorrentBufferingComponentBuilder() {
    }

    /**
     * A PreferenceStore is required and passed through Preconditions.checkNotNull, but it is not handed to
     * the component afterwards; only appComponent and the fragment reach the constructor.
     */
    @Override
    public TorrentBufferingComponent create(AppComponent appComponent,
        PreferenceStore preferenceStore,
        TorrentBufferingFragment torrentBufferingFragment) {
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(torrentBufferingFragment);
      return new TorrentBufferingComponentImpl(appComponent, torrentBufferingFragment);
    }
  }

  /**
   * Analytics is read from AppComponent.dispatcherProvider() on each get; a null result makes
   * checkNotNullFromComponent throw NullPointerException.
   */
  public static class ActionsProvider implements Provider<Analytics> {
    public final AppComponent appComponent;

    public ActionsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNullFromComponent(appComponent.dispatcherProvider());
    }
  }

  /**
   * Each get reads the InterstitialAds value from AppComponent.getAnalytics() and rejects null; it
   * feeds the view model, while the fragment gets its own copy in injectTorrentBufferingFragment.
   */
  public static class ConfigProvider implements Provider<InterstitialAds> {
    public final AppComponent appComponent;

    public ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InterstitialAds get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
    }
  }

  /**
   * The SettingsRepository comes from AppComponent.getCache() on each get; it is not memoized
   * here, so sharing depends on AppComponent.
   */
  public static class StorageProvider implements Provider<SettingsRepository> {
    public final AppComponent appComponent;

    public StorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCache());
    }
  }
}
