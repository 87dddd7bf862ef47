/*
 * Wires EpisodesFragment. initialize builds an EpisodesViewModel provider from the AppComponent IO
 * dispatcher, puts it in a one-entry map keyed by EpisodesViewModel.class, and turns that map into
 * a cached ViewModelProvider.Factory, which inject hands to the fragment. The Builder checks its
 * arguments, and the constructor runs initialize once.
 */
package episodes;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.player.movies.episodes.EpisodesFragment;

import app.component.AppComponent;

import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;

import episodesinjection.EpisodesMembersInjector;

import episodes.EpisodesViewModel;
import episodesviewmodel.EpisodesViewModelFactory;

import injection.CachingProvider;
import injection.Preconditions;
import injection.MapProvider;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import app.di.providers.PreferenceStore;

public final class DaggerEpisodesComponent implements EpisodesComponent {
public static EpisodesComponent.Factory builder() {
return new DaggerEpisodesComponent.Builder();
}
public Provider<CoroutineDispatcher> dispatcherProvider;
public Provider<EpisodesViewModel> viewModelFactoryProvider;
public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelKeyMapProvider;
public Provider<ViewModelFactory> viewModelFactory;
public Provider<ViewModelProvider.Factory> viewModelProviderFactory;
public DaggerEpisodesComponent(final AppComponent appComponentParam, EpisodesFragment fragmentParam) {

this.initialize(appComponentParam, fragmentParam);

}@Override
public void inject(EpisodesFragment fragment) {
this.injectEpisodesFragment(fragment);
}

/**
 * Order matters: each line reads the field assigned just above it, so swapping lines would hand a
 * null provider to the next factory.
 */
public final void initialize(final AppComponent appComponentParam, final EpisodesFragment fragmentParam) {
this.dispatcherProvider = new DaggerEpisodesComponent.DispatcherProvider(appComponentParam);
this.viewModelFactoryProvider = EpisodesViewModelFactory.create(dispatcherProvider);
this.viewModelKeyMapProvider = MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1).putEntry(EpisodesViewModel.class, (Provider) viewModelFactoryProvider).build();
this.viewModelFactory = ViewModelFactoryProvider.create(viewModelKeyMapProvider);
// Only this final factory is cached, so every fragment injected through one component gets the
// same factory object.
this.viewModelProviderFactory = CachingProvider.provider((Provider) viewModelFactory);
}

public final EpisodesFragment injectEpisodesFragment(EpisodesFragment instance) {
// Returns the same fragment after the members injector has set its view model factory.
EpisodesMembersInjector.injectViewModelFactory(instance, viewModelProviderFactory.get());
return instance;
}

public static final class Builder implements EpisodesComponent.Factory {
public Builder() {}

@Override
public EpisodesComponent create(final AppComponent appComponent, final PreferenceStore preferenceStore,
EpisodesFragment fragment) {
// All three arguments pass the null check; only the app component and the fragment reach the
// constructor.
Preconditions.checkNotNull(appComponent);
Preconditions.checkNotNull(preferenceStore);
Preconditions.checkNotNull(fragment);
return new DaggerEpisodesComponent(appComponent, fragment);
}
}

/**
 * Calls getIoDispatcher on every get() and passes the result through checkNotNullFromComponent;
 * nothing is cached here.
 */
public static class DispatcherProvider implements Provider<CoroutineDispatcher> {
public final AppComponent appComponent;
public DispatcherProvider(final AppComponent appComponent) {
this.appComponent = appComponent;
}

@Override
public CoroutineDispatcher get() {
return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
}
}
}
