/*
 * Builds the object graph for the safe-box password screen. factory().create checks its three
 * arguments, and the private constructor runs initialize, which chains providers from the app
 * component and preference store up to a ViewModelProvider.Factory. onValue then writes that
 * factory into the fragment. The fragment passed to create is only null-checked, not kept, so one
 * component can fill any SafeBoxCreatePasswordFragment.
 */
package app.safebox;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.component.AppComponent;
import app.core.ViewModelFactoryProvider;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import app.media2.FileVideoSource;
import app.media2.VideoLibrary;
import app.movie.store.ItemRepository;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.setting.safebox_password.SafeBoxCreatePasswordFragment;
import com.gallavo.torrentplayer.dashboard.setting.safebox_password.viewmodel.SafeBoxCreatePasswordViewModel;

import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;

import domain.usecase.PathCheckUseCase;

import injection.CachingProvider;
import injection.MapProvider;
import injection.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import media.TorrentFileRepositoryImpl_Factory;

import repository.DashboardRepository_Factory;

import setting.safebox.factory.SafeBoxCreatePasswordViewModelFactory;

/**
 * Object graph of one SafeBoxCreatePasswordFragment: the dashboard repository, the
 * SafeBoxCreatePasswordModule use case that stores the password, and the view-model factory.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerSafeBoxCreatePasswordComponent implements SafeBoxCreatePasswordComponent {

  public Provider<Moshi> moshiProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<DashboardCache> dashboardCacheProvider;

  public Provider<VideoLibrary> videoLibraryProvider;

  public Provider<FileVideoSource> fileVideoSourceProvider;

  public Provider<ItemRepository> itemRepositoryProvider;

  public Provider<PathCheckUseCase> pathCheckUseCaseProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  public Provider<SafeBoxCreatePasswordViewModel> viewModelProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private DaggerSafeBoxCreatePasswordComponent(AppComponent appComponent,
      PreferenceStore preferenceStore) {
    initialize(appComponent, preferenceStore);
  }

  // The only way to build the component, since its constructor is private.
  public static SafeBoxCreatePasswordComponent.Factory factory() {
    return new Factory();
  }

  // Order matters here: each provider is built from fields assigned above it, so moving a line
  // earlier would hand a null field to its factory.
  private void initialize(final AppComponent appComponent, final PreferenceStore preferenceStore) {
    this.moshiProvider = new MoshiProvider(appComponent);
    // Shared preferences come from the PreferenceStore; Moshi, the video library and the
    // dispatcher come from the app component.
    this.sharedPreferencesProvider = CachingProvider.provider(PreferencesProvider.create(preferenceStore));
    this.dashboardCacheProvider = CachingProvider.provider((Provider) DashboardCacheImpl_Factory.create(moshiProvider, sharedPreferencesProvider));
    this.videoLibraryProvider = new VideoLibraryProvider(appComponent);
    this.fileVideoSourceProvider = CachingProvider.provider((Provider) TorrentFileRepositoryImpl_Factory.create(videoLibraryProvider));
    // The repository combines the dashboard cache (Moshi plus shared preferences) with the file
    // video source, and it feeds the path-check use case.
    this.itemRepositoryProvider = CachingProvider.provider(DashboardRepository_Factory.create(dashboardCacheProvider, fileVideoSourceProvider));
    this.pathCheckUseCaseProvider = new PathCheckUseCaseProvider(itemRepositoryProvider);
    this.dispatcherProvider = new DispatcherProvider(appComponent);
    this.viewModelProvider = SafeBoxCreatePasswordViewModelFactory.create(pathCheckUseCaseProvider, dispatcherProvider);
    // The map holds a single entry, keyed by SafeBoxCreatePasswordViewModel.class, so that is the
    // only class the map can supply.
    this.viewModelMapProvider = (Provider) MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1)
        .putEntry(SafeBoxCreatePasswordViewModel.class, (Provider) viewModelProvider).build();
    this.viewModelFactoryProvider = CachingProvider.provider((Provider) ViewModelFactoryProvider.create(viewModelMapProvider));
  }

  @Override
  public void onValue(SafeBoxCreatePasswordFragment fragment) {
    // Reads the factory provider each time it is called, so a second fragment is filled through
    // the same provider chain.
    fragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  private static final class Factory implements SafeBoxCreatePasswordComponent.Factory {
    @Override
    public SafeBoxCreatePasswordComponent create(AppComponent appComponent,
        PreferenceStore preferenceStore, SafeBoxCreatePasswordFragment receiver) {
      // All three arguments must be non-null, even though only the first two reach the graph.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(receiver);
      return new DaggerSafeBoxCreatePasswordComponent(appComponent, preferenceStore);
    }
  }

  // Calls the module's provider method on every get, using the repository fetched from its
  // provider at that moment.
  private static final class PathCheckUseCaseProvider implements Provider<PathCheckUseCase> {
    private final Provider<ItemRepository> repositoryProvider;

    PathCheckUseCaseProvider(Provider<ItemRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PathCheckUseCase get() {
      return SafeBoxCreatePasswordModule.providePathCheckUseCase(repositoryProvider.get());
    }
  }

  // Asks the app component for its value only when get is called, not when the provider is
  // constructed.
  private static final class MoshiProvider implements Provider<Moshi> {
    private final AppComponent appComponent;

    MoshiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMoshi());
    }
  }

  private static final class VideoLibraryProvider implements Provider<VideoLibrary> {
    private final AppComponent appComponent;

    VideoLibraryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VideoLibrary get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getClock());
    }
  }

  // Looked up on each get; this is the dispatcher that viewModelProvider's factory receives.
  private static final class DispatcherProvider implements Provider<CoroutineDispatcher> {
    private final AppComponent appComponent;

    DispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CoroutineDispatcher get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
    }
  }
}
