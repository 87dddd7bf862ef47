/*
 * Wires the My Box tab by hand. initialize chains providers from the AppComponent's cache and IO
 * dispatcher into a MyBoxViewModel provider. It puts that provider in a one-entry map keyed by
 * MyBoxViewModel.class and wraps a ViewModelFactory over the map in a caching provider. onValue
 * then hands the fragment that single factory. Nothing is read from the AppComponent until some
 * provider's get() runs, so the repository and dispatcher are fetched each time a view model is
 * built.
 */
package app.dashboard.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.component.AppComponent;
import app.core.ViewModelFactoryProvider;
import app.di.providers.PreferenceStore;
import app.torrent.usecase.SettingsRepository;

import com.gallavo.torrentplayer.dashboard.mybox.MyBoxFragment;
import com.gallavo.torrentplayer.dashboard.mybox.viewmodel.MyBoxViewModel;

import injection.CachingProvider;
import injection.MapProvider;
import injection.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The My Box tab's component: builds MyBoxViewModel from the app's settings repository and IO
 * dispatcher and hands MyBoxFragment one view-model factory per component.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ComponentHolder implements MyBoxComponent {

  // These fields are all assigned once, in initialize, in dependency order; each provider must
  // exist before the one that takes it.
  public Provider<SettingsRepository> settingsProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  public Provider<MyBoxViewModel> myBoxViewModelProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private ComponentHolder(AppComponent appComponent) {
    initialize(appComponent);
  }

  public static MyBoxComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final AppComponent appComponent) {
    this.settingsProvider = new SettingsProvider(appComponent);
    this.dispatcherProvider = new DispatcherProvider(appComponent);
    // Not cached, so every get() builds a new MyBoxViewModel; only the factory further up is
    // cached.
    this.myBoxViewModelProvider = new MyBoxViewModelProvider(settingsProvider, dispatcherProvider);
    // The raw casts let a Provider<MyBoxViewModel> sit in a map of Provider<ViewModel>. Capacity 1
    // matches the single entry.
    this.viewModelMapProvider = (Provider) MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1)
        .putEntry(MyBoxViewModel.class, (Provider) myBoxViewModelProvider).build();
    // One factory per component; the view model itself is kept by the fragment's store.
    this.viewModelFactoryProvider = CachingProvider.provider((Provider) ViewModelFactoryProvider.create(viewModelMapProvider));
  }

  @Override
  public void onValue(MyBoxFragment fragment) {
    // Because of the caching provider, every injection through this component gets the same
    // factory instance.
    fragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  private static final class Factory implements MyBoxComponent.Factory {
    @Override
    public MyBoxComponent create(AppComponent appComponent, PreferenceStore preferences,
        MyBoxFragment fragment) {
      // The fragment may be null and the preference store is not used by this graph.
      Preconditions.checkNotNull(appComponent);
      // Only appComponent is checked, so a null one fails here instead of on a provider's first
      // get().
      return new ComponentHolder(appComponent);
    }
  }

  private static final class MyBoxViewModelProvider implements Provider<MyBoxViewModel> {
    private final Provider<SettingsRepository> settingsProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    MyBoxViewModelProvider(Provider<SettingsRepository> settingsProvider,
        Provider<CoroutineDispatcher> dispatcherProvider) {
      this.settingsProvider = settingsProvider;
      this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public MyBoxViewModel get() {
      // Both dependencies are read afresh on each call, so every new view model asks the
      // AppComponent again.
      return new MyBoxViewModel(settingsProvider.get(), dispatcherProvider.get());
    }
  }

  private static final class SettingsProvider implements Provider<SettingsRepository> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsRepository get() {
      // getCache supplies the SettingsRepository here; a null from the parent is caught by the
      // not-null check instead of reaching the view model.
      return Preconditions.checkNotNullFromComponent(appComponent.getCache());
    }
  }

  private static final class DispatcherProvider implements Provider<CoroutineDispatcher> {
    private final AppComponent appComponent;

    DispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CoroutineDispatcher get() {
      // The same not-null check applies to the parent's IO dispatcher, which the view model
      // receives.
      return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
    }
  }
}
