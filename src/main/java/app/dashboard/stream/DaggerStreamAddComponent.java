/*
 * Builds StreamAddFragment's graph by hand. initialize first links the parent's moshi and the
 * bound PreferenceStore into a repository cached once per component. That repository, the
 * application and the IO dispatcher feed a StreamAddViewModel provider, which goes into a
 * one-entry class-keyed map with a ViewModelFactory over it. injectStreamAddFragment gives the
 * fragment that factory and the parent's analytics object. The repository is the only cached
 * piece: each injection gets a new factory, and each view-model get() builds a new view model over
 * the same repository.
 */
package app.dashboard.stream;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ads.InterstitialAds;

import app.component.AppComponent;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.data.playlist.PlaylistRepository;
import app.di.providers.PreferenceStore;

import com.gallavo.torrentplayer.dashboard.stream.addstream.StreamAddFragment;
import com.squareup.moshi.Moshi;

import injection.CachingProvider;
import injection.Factory;
import injection.InstanceProvider;
import injection.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.MapProviderFactory;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Per-fragment graph for StreamAddFragment. It reads moshi, the application, the IO dispatcher and
 * the ad source from the parent AppComponent; the stream repository is cached for the component's
 * lifetime (StreamScope).
 */
public final class DaggerStreamAddComponent implements StreamAddComponent {
  public Provider<Moshi> moshiProvider;

  public Provider<PreferenceStore> preferenceStoreProvider;

  public Provider<PlaylistRepository> provideStreamRepositoryProvider;

  public Provider<Application> applicationProvider;

  public Provider<CoroutineDispatcher> ioDispatcherProvider;

  public Provider<ViewModel> provideStreamAddViewModelProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  public Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Kept after construction because injection reads getAnalytics from it, long after initialize
   * has finished.
   */
  public final AppComponent appComponent;

  private DaggerStreamAddComponent(AppComponent appComponentParam,
      PreferenceStore preferenceStoreParam, StreamAddFragment fragmentParam) {
    this.appComponent = appComponentParam;
    initialize(appComponentParam, preferenceStoreParam, fragmentParam);
  }

  public static StreamAddComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam,
      final PreferenceStore preferenceStoreParam, final StreamAddFragment fragmentParam) {
    this.moshiProvider = new MoshiProvider(appComponentParam);
    // Wraps the PreferenceStore given to create, which create has already checked for null.
    this.preferenceStoreProvider = InstanceProvider.create(preferenceStoreParam);
    // Cached, so the repository is built once and every view model from this component shares it.
    this.provideStreamRepositoryProvider = CachingProvider.provider(
        new ProvideStreamRepositoryFactory(moshiProvider, preferenceStoreProvider));
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.ioDispatcherProvider = new IoDispatcherProvider(appComponentParam);
    // Not cached: each get() produces a new view model.
    this.provideStreamAddViewModelProvider = new ProvideStreamAddViewModelFactory(
        provideStreamRepositoryProvider, applicationProvider, ioDispatcherProvider);
    // Capacity 1 matches the single StreamAddViewModel entry.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
        .put(com.gallavo.torrentplayer.dashboard.stream.addstream.StreamAddViewModel.class, provideStreamAddViewModelProvider)
        .build();
    // Not cached, unlike in ComponentHolder, so every injection gets a new ViewModelFactory over
    // the same map.
    this.viewModelFactoryProvider = ViewModelFactoryProvider.create(mapOfClassOfAndProviderOfViewModelProvider);
  }

  @Override
  public void onValue(StreamAddFragment fragment) {
    injectStreamAddFragment(fragment);
  }

  private StreamAddFragment injectStreamAddFragment(StreamAddFragment instance) {
    // BindingModule binds the ViewModelFactory as the fragment's ViewModelProvider.Factory.
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
    // The parent's analytics object goes into streamConfig after passing the not-null check, so a
    // null from AppComponent fails at injection.
    instance.streamConfig = Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
    return instance;
  }

  private static final class Factory implements StreamAddComponent.Factory {
    @Override
    public StreamAddComponent create(AppComponent appComponent, PreferenceStore preferenceStore,
        StreamAddFragment fragment) {
      // All three arguments are checked before the component is built.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(fragment);
      return new DaggerStreamAddComponent(appComponent, preferenceStore, fragment);
    }
  }

  /**
   * StreamAddModule.provideStreamRepository over the parent's moshi and the bound preference store.
   */
  private static final class ProvideStreamRepositoryFactory implements injection.Factory<PlaylistRepository> {
    private final Provider<Moshi> moshiProvider;

    private final Provider<PreferenceStore> preferenceStoreProvider;

    ProvideStreamRepositoryFactory(Provider<Moshi> moshiProvider,
        Provider<PreferenceStore> preferenceStoreProvider) {
      this.moshiProvider = moshiProvider;
      this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public PlaylistRepository get() {
      // Calls the module's provider method directly and guards its result against null. The
      // CachingProvider around this factory makes the call happen once per component.
      return Preconditions.checkNotNullFromProvides(StreamAddModule.INSTANCE.provideStreamRepository(
          moshiProvider.get(), preferenceStoreProvider.get()));
    }
  }

  /**
   * ViewModelModule.provideStreamAddViewModel; a new view model on every get().
   */
  private static final class ProvideStreamAddViewModelFactory implements injection.Factory<ViewModel> {
    private final Provider<PlaylistRepository> repositoryProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    ProvideStreamAddViewModelFactory(Provider<PlaylistRepository> repositoryProvider,
        Provider<Application> applicationProvider,
        Provider<CoroutineDispatcher> dispatcherProvider) {
      this.repositoryProvider = repositoryProvider;
      this.applicationProvider = applicationProvider;
      this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public ViewModel get() {
      // A new view model on each call, but repositoryProvider is the cached one, so all of them
      // share one repository.
      return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideStreamAddViewModel(
          repositoryProvider.get(), applicationProvider.get(), dispatcherProvider.get()));
    }
  }

  private static final class MoshiProvider implements Provider<Moshi> {
    private final AppComponent appComponent;

    MoshiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      // Moshi is read from the parent on each get(); this graph reads it only when it builds the
      // repository.
      return Preconditions.checkNotNullFromComponent(appComponent.getMoshi());
    }
  }

  private static final class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // getContext supplies the Application the view model receives.
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  private static final class IoDispatcherProvider implements Provider<CoroutineDispatcher> {
    private final AppComponent appComponent;

    IoDispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CoroutineDispatcher get() {
      // Read on each get(), so every new view model fetches the dispatcher from the parent again.
      return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
    }
  }
}
