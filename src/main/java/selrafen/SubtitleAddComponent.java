/*
 * Wires the dependencies for SubtitleAddFragment through a chain of providers. The chain runs from
 * Moshi and SharedPreferences through a media cache, the subtitle repository and two use cases to
 * SubtitleAddViewModel, and it ends in a ViewModelProvider.Factory. The constructor builds the
 * whole chain once through initialize. Each later onValue or injectFragment call asks
 * viewModelFactory for a value and hands it to the fragment. ComponentBuilder checks its arguments
 * before building, and the two nested providers read Moshi and the IO dispatcher from the
 * AppComponent on each get.
 */
package selrafen;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.component.AppComponent;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.data.subtitle.SubtitleRepository;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;

import storage.usecase.DetailsUseCase;
import usecase.DetailsUseCaseFactory;
import storage.usecase.ProgressUpdater;
import usecase.ProgressUpdaterFactory;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.player.data.media.repository.source.cache.MediaCacheImpl;
import com.gallavo.torrentplayer.player.subtitle.addsubtitle.SubtitleAddFragment;
import com.gallavo.torrentplayer.player.subtitle.addsubtitle.viewmodel.SubtitleAddViewModel;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

import injection.CachingProvider;
import injection.MapProvider;
import injection.Preconditions;

import javax.inject.Provider;

import mediamodule.SubtitleRepositoryFactory;

import mediacache.MediaCache;
import mediacache.MediaCacheImplFactory;

import addsubtitle.SubtitleAddFragmentInjector;

import viewmodelfactory.SubtitleAddViewModelFactory;

public final class SubtitleAddComponent implements SubtitleAddComponent2 {
  public Provider<Moshi> moshiProvider;

  public Provider<SharedPreferences> preferencesProvider;

  public Provider<MediaCacheImpl> mediaCacheProvider;

  public Provider<MediaCache> sourceProvider;

  public Provider<SubtitleRepository> repositoryProvider;

  public Provider<ProgressUpdater> useCaseProvider;

  public Provider<DetailsUseCase> interactorProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  public Provider<SubtitleAddViewModel> viewModelProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  public Provider<ViewModelFactory> factoryProvider;

  public Provider<ViewModelProvider.Factory> viewModelFactory;

  public SubtitleAddComponent(PreferenceStore preferenceStore, AppComponent appComponent,
      SubtitleAddFragment instance) {

    initialize(preferenceStore, appComponent, instance);

  }

  public static SubtitleAddComponentFactory builder() {
      return new ComponentBuilder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void initialize(final PreferenceStore preferenceStore, final AppComponent appComponent,
      final SubtitleAddFragment instance) {
    // Moshi and the dispatcher are not read from AppComponent here. The nested providers call it
    // only when get is invoked.
    this.moshiProvider = new MoshiProvider(appComponent);
    this.preferencesProvider = CachingProvider.provider(PreferencesProvider.create(preferenceStore));
    this.mediaCacheProvider = MediaCacheImplFactory.create(moshiProvider, preferencesProvider);
    // The raw cast lets the MediaCacheImpl provider stand where a MediaCache provider is expected,
    // an assignment the generic types would otherwise reject. At runtime it yields whatever
    // mediaCacheProvider yields.
    this.sourceProvider = CachingProvider.provider((Provider) mediaCacheProvider);
    this.repositoryProvider = CachingProvider.provider(SubtitleRepositoryFactory.create(sourceProvider));
    // Both use cases draw their repository from the same repositoryProvider.
    this.useCaseProvider = ProgressUpdaterFactory.create(repositoryProvider);
    this.interactorProvider = DetailsUseCaseFactory.create(repositoryProvider);
    this.dispatcherProvider = new CoroutineDispatcherProvider(appComponent);
    this.viewModelProvider = SubtitleAddViewModelFactory.create(useCaseProvider, interactorProvider, dispatcherProvider);
    // This one-entry map registers SubtitleAddViewModel, keyed by its class, as the only view
    // model. The raw casts bridge its typed provider into the Provider<ViewModel> value type.
    this.viewModelProviders = (Provider) MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1).putEntry(SubtitleAddViewModel.class, (Provider) viewModelProvider).build();
    this.factoryProvider = ViewModelFactoryProvider.create(viewModelProviders);
    this.viewModelFactory = CachingProvider.provider((Provider) factoryProvider);
  }

  @Override
  public void onValue(SubtitleAddFragment instance) {
    injectFragment(instance);
  }

  public final SubtitleAddFragment injectFragment(SubtitleAddFragment instance) {
    // Each call asks viewModelFactory for a value, so initialize must already have run, and the
    // constructor ensures that it has.
    SubtitleAddFragmentInjector.setFactory(instance, viewModelFactory.get());
    return instance;
  }

  public static final class ComponentBuilder implements SubtitleAddComponentFactory {
    public ComponentBuilder() {
    }

    @Override
    public SubtitleAddComponent2 create(AppComponent appComponent,
        PreferenceStore preferenceStore, SubtitleAddFragment fragment) {
      // All three arguments are checked before construction. The constructor takes preferenceStore
      // before appComponent, the reverse of this method's order.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(fragment);
      return new SubtitleAddComponent(preferenceStore,appComponent,fragment);
    }
  }

  public static class CoroutineDispatcherProvider implements Provider<CoroutineDispatcher> {
    public final AppComponent component;

    public CoroutineDispatcherProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public CoroutineDispatcher get() {
      // Read on every get: the IO dispatcher from AppComponent is passed through
      // Preconditions.checkNotNull before it is returned.
      return Preconditions.checkNotNull(component.getIoDispatcher());
    }
  }

  public static class MoshiProvider implements Provider<Moshi> {
    public final AppComponent component;

    public MoshiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNull(component.getMoshi());
    }
  }
}
