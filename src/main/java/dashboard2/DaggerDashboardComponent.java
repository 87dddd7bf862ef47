/*
 * Wires the object graph for DashboardActivity. initialize chains the preference store and the
 * AppComponent getters through cache and local sources into one ItemRepository, then into six
 * repository-backed providers and DashboardViewModel, and finally into a ViewModelProvider.Factory
 * that injection hands to the activity. The Builder checks its three arguments and constructs the
 * component, whose constructor runs initialize once. Providers wrapped with CachingProvider hold
 * one instance for the life of this component, while the nested Provider classes call their
 * AppComponent getter on every get().
 */
package dashboard2;

import ads.InterstitialAds;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.DashboardActivity;
import com.gallavo.torrentplayer.dashboard.data.repository.source.cache.DashboardCacheImpl;
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel;

import app.component.AppComponent;

import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;

import app.dashboard.di2.DashboardFactoryInjector;

import dashboardviewmodel.DashboardViewModelProvider;

import domain.usecase.ItemStoreUseCase;
import domain.ItemStoreUseCase_Factory;

import injection.CachingProvider;
import injection.Preconditions;
import injection.MapProvider;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import app.media2.FileVideoSource;
import app.media2.TorrentFileRepositoryImpl;
import media.TorrentFileRepositoryImpl_Factory;
import app.media2.VideoLibrary;

import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;

import app.provider.ItemSaveUseCase;
import app.provider.ModelFactory;

import repository.DashboardRepository_Factory;

import app.movie.store.ItemRepository;

import app.di.providers2.ServiceProvider;
import app.di.providers2.SessionRepositoryProvider;
import app.di.providers2.SubtitleTrackRemover;
import app.di.providers2.SubtitleTrackSaver;

import usecases.DashboardDeleteUseCase;
import usecases.DashboardDeleteUseCase_Factory;
import usecases.DashboardFetchUseCase;
import usecases.DashboardFetchUseCase_Factory;

public final class DaggerDashboardComponent implements DashboardComponent {
public static DashboardComponent.Factory builder() {
return new DaggerDashboardComponent.Builder();
}
public Provider<Moshi> moshiProvider;
public Provider<SharedPreferences> sharedPreferencesProvider;
public Provider<DashboardCacheImpl> dashboardCacheProvider;
public Provider<DashboardCache> dashboardDataSourceProvider;
public Provider<VideoLibrary> dashboardLocalSourceProvider;
public Provider<TorrentFileRepositoryImpl> dashboardDaoProvider;
public Provider<FileVideoSource> dashboardLocalRepositoryProvider;
public Provider<ItemRepository> dashboardRepositoryProvider;
public Provider<ItemSaveUseCase> dashboardGetUseCaseProvider;
public Provider<SubtitleTrackSaver> dashboardSubscribeUseCaseProvider;
public Provider<SubtitleTrackRemover> dashboardUpdateUseCaseProvider;
public Provider<DashboardFetchUseCase> dashboardFetchUseCaseProvider;
public Provider<DashboardDeleteUseCase> dashboardDeleteUseCaseProvider;
public Provider<ItemStoreUseCase> dashboardSearchUseCaseProvider;
public Provider<InterstitialAds> settingsProvider;
public Provider<Application> applicationProvider;
public Provider<CoroutineDispatcher> dispatcherProvider;
public Provider<DashboardViewModel> dashboardViewModelProvider;
public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelKeyMapProvider;
public Provider<ViewModelFactory> viewModelFactory;
public Provider<ViewModelProvider.Factory> viewModelProviderFactory;
/**
 * The parameter order differs from Builder.create, which reorders the arguments when it calls this
 * constructor.
 */
public DaggerDashboardComponent(PreferenceStore preferenceStoreParam, AppComponent appComponentParam,
DashboardActivity archiveActivityParam) {

// CachingProvider and the nested providers defer all work to get(), so their AppComponent getters
// are not reached while the graph is wired here.
this.initialize(preferenceStoreParam, appComponentParam, archiveActivityParam);

}@Override
public void onValue(DashboardActivity activity) {
this.injectDashboardActivity(activity);
}

/**
 * Each assignment reads fields set by earlier lines, so order matters: moving a line above one it
 * depends on would pass a null provider into a factory. CachingProvider wraps the shared
 * preferences, the cache data source, the local repository, the ItemRepository and the final
 * factory, so each of these is created once per component and shared downstream.
 */
public final void initialize(final PreferenceStore preferenceStoreParam, final AppComponent appComponentParam,
final DashboardActivity archiveActivityParam) {
this.moshiProvider = new DaggerDashboardComponent.MoshiProvider(appComponentParam);
this.sharedPreferencesProvider = CachingProvider.provider(PreferencesProvider.create(preferenceStoreParam));
this.dashboardCacheProvider = DashboardCacheImpl_Factory.create(moshiProvider, sharedPreferencesProvider);
// The raw cast lets the DashboardCacheImpl provider be cached and stored under the DashboardCache
// type.
this.dashboardDataSourceProvider = CachingProvider.provider((Provider) dashboardCacheProvider);
this.dashboardLocalSourceProvider = new DaggerDashboardComponent.DashboardRepositoryProvider(appComponentParam);
this.dashboardDaoProvider = TorrentFileRepositoryImpl_Factory.create(dashboardLocalSourceProvider);
this.dashboardLocalRepositoryProvider = CachingProvider.provider((Provider) dashboardDaoProvider);
// Every provider from here to the view model receives this single cached ItemRepository provider,
// so all of them share one repository instance.
this.dashboardRepositoryProvider = CachingProvider.provider(DashboardRepository_Factory.create(dashboardDataSourceProvider, dashboardLocalRepositoryProvider));
this.dashboardGetUseCaseProvider = ModelFactory.create(dashboardRepositoryProvider);
this.dashboardSubscribeUseCaseProvider = SessionRepositoryProvider.of(dashboardRepositoryProvider);
this.dashboardUpdateUseCaseProvider = ServiceProvider.of(dashboardRepositoryProvider);
this.dashboardFetchUseCaseProvider = DashboardFetchUseCase_Factory.create(dashboardRepositoryProvider);
this.dashboardDeleteUseCaseProvider = DashboardDeleteUseCase_Factory.create(dashboardRepositoryProvider);
this.dashboardSearchUseCaseProvider = ItemStoreUseCase_Factory.create(dashboardRepositoryProvider);
this.settingsProvider = new DaggerDashboardComponent.SettingsProvider(appComponentParam);
this.applicationProvider = new DaggerDashboardComponent.ApplicationProvider(appComponentParam);
this.dispatcherProvider = new DaggerDashboardComponent.DispatcherProvider(appComponentParam);
// Nine providers in the order the view model provider expects; this component adds no caching
// around the result.
this.dashboardViewModelProvider = DashboardViewModelProvider.create(dashboardGetUseCaseProvider, dashboardSubscribeUseCaseProvider, dashboardUpdateUseCaseProvider, dashboardFetchUseCaseProvider, dashboardDeleteUseCaseProvider, dashboardSearchUseCaseProvider, settingsProvider, applicationProvider, dispatcherProvider);
// A one-entry map keyed by DashboardViewModel.class and sized 1 for that entry; the raw cast
// widens the provider to Provider<ViewModel>.
this.viewModelKeyMapProvider = MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1).putEntry(DashboardViewModel.class, (Provider) dashboardViewModelProvider).build();
this.viewModelFactory = ViewModelFactoryProvider.create(viewModelKeyMapProvider);
// Cached so that repeated injections through this component receive the same factory object.
this.viewModelProviderFactory = CachingProvider.provider((Provider) viewModelFactory);
}

/**
 * Fetches the cached factory, passes it to DashboardFactoryInjector for the given activity, and
 * returns that same activity.
 */
public final DashboardActivity injectDashboardActivity(DashboardActivity instance) {
DashboardFactoryInjector.setFactory(instance, viewModelProviderFactory.get());
return instance;
}

public static final class Builder implements DashboardComponent.Factory {
public Builder() {}

@Override
public DashboardComponent create(final AppComponent appComponent, final PreferenceStore preferenceStore,
DashboardActivity archiveActivity) {
// Each argument goes through the null check before the component is built with the preference
// store first.
Preconditions.checkNotNull(appComponent);
Preconditions.checkNotNull(preferenceStore);
Preconditions.checkNotNull(archiveActivity);
return new DaggerDashboardComponent(preferenceStore, appComponent, archiveActivity);
}
}

/**
 * Each nested provider holds the AppComponent, calls one of its getters on every get() and passes
 * the result through checkNotNullFromComponent; none keeps the value.
 */
public static class ApplicationProvider implements Provider<Application> {
public final AppComponent appComponent;
public ApplicationProvider(final AppComponent appComponent) {
this.appComponent = appComponent;
}

@Override
public Application get() {
return Preconditions.checkNotNullFromComponent(appComponent.getContext());
}
}

/**
 * Supplies the VideoLibrary from getClock, which feeds TorrentFileRepositoryImpl_Factory.
 */
public static class DashboardRepositoryProvider implements Provider<VideoLibrary> {
public final AppComponent appComponent;
public DashboardRepositoryProvider(final AppComponent appComponent) {
this.appComponent = appComponent;
}

@Override
public VideoLibrary get() {
return Preconditions.checkNotNullFromComponent(appComponent.getClock());
}
}

/**
 * Source of Moshi for DashboardCacheImpl_Factory.
 */
public static class MoshiProvider implements Provider<Moshi> {
public final AppComponent appComponent;
public MoshiProvider(final AppComponent appComponent) {
this.appComponent = appComponent;
}

@Override
public Moshi get() {
return Preconditions.checkNotNullFromComponent(appComponent.getMoshi());
}
}

/**
 * Supplies the getIoDispatcher dispatcher to the dashboard view model.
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

/**
 * Supplies the InterstitialAds from getAnalytics to the dashboard view model.
 */
public static class SettingsProvider implements Provider<InterstitialAds> {
public final AppComponent appComponent;
public SettingsProvider(final AppComponent appComponent) {
this.appComponent = appComponent;
}

@Override
public InterstitialAds get() {
return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
}
}
}
