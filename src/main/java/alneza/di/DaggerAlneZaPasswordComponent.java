package alneza.di;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.component.AppComponent;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import app.viewmodel.ViewModelProviderFactory;
import app.viewmodel.ViewModelProviderFactory_Factory;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.data.repository.source.cache.DashboardCacheImpl;
import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.AlneZaPasswordFragment;
import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.viewmodel.AlneZaPasswordViewModel;

import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;
import dashboard.local.LocalDataSource;
import dashboard.local.LocalDataSourceImpl;
import dashboard.local.LocalDataSourceImpl_Factory;
import dashboard.local.LocalStorage;
import dashboard.repository.DashboardRepositoryImpl_Factory;

import domain.repository.DashboardRepository;
import domain.usecase.SafeBoxPasswordUseCase;
import domain.usecase.SafeBoxPasswordUseCase_Factory;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

import nn.c_2;
import nn.f_2;
import nn.g_2;

import alneza.ui.AlneZaPasswordFragment_MembersInjector;
import alneza.viewmodel.AlneZaPasswordViewModel_Factory;

/**
 * Dagger component that wires the dependencies of {@link AlneZaPasswordFragment}.
 */
public final class DaggerAlneZaPasswordComponent implements AlneZaPasswordComponent {
    public oo.a_2<Moshi> moshiProvider;
    public oo.a_2<SharedPreferences> sharedPreferencesProvider;
    public oo.a_2<DashboardCacheImpl> dashboardCacheImplProvider;
    public oo.a_2<DashboardCache> dashboardCacheProvider;
    public oo.a_2<LocalStorage> localStorageProvider;
    public oo.a_2<LocalDataSourceImpl> localDataSourceImplProvider;
    public oo.a_2<LocalDataSource> localDataSourceProvider;
    public oo.a_2<DashboardRepository> dashboardRepositoryProvider;
    public oo.a_2<SafeBoxPasswordUseCase> safeBoxPasswordUseCaseProvider;
    public oo.a_2<CoroutineDispatcher> coroutineDispatcherProvider;
    public oo.a_2<AlneZaPasswordViewModel> alneZaPasswordViewModelProvider;
    public oo.a_2<Map<Class<? extends ViewModel>, oo.a_2<ViewModel>>> viewModelMapProvider;
    public oo.a_2<ViewModelProviderFactory> viewModelProviderFactoryProvider;
    public oo.a_2<ViewModelProvider.Factory> viewModelFactoryProvider;

    public static AlneZaPasswordComponent.Factory factory() {
        return new Factory();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(PreferenceStore preferenceStore, AppComponent appComponent,
            AlneZaPasswordFragment fragment) {
        // Each provider is built before any provider that takes it as an argument, so this order
        // is required; moving a line above its inputs would pass a null field into a factory.
        moshiProvider = new MoshiProvider(appComponent);
        sharedPreferencesProvider = c_2.b(PreferencesProvider.create(preferenceStore));
        dashboardCacheImplProvider = DashboardCacheImpl_Factory.create(moshiProvider, sharedPreferencesProvider);
        // Passing the factory through c_2.b means repeated get() calls inside this component
        // return the same cache rather than building a new one each time; the same wrapping is
        // used for the data source, repository and view-model factory.
        dashboardCacheProvider = c_2.b((oo.a_2) dashboardCacheImplProvider);
        localStorageProvider = new LocalStorageProvider(appComponent);
        localDataSourceImplProvider = LocalDataSourceImpl_Factory.create(localStorageProvider);
        localDataSourceProvider = c_2.b((oo.a_2) localDataSourceImplProvider);
        dashboardRepositoryProvider = c_2.b(
                (oo.a_2) DashboardRepositoryImpl_Factory.create(dashboardCacheProvider, localDataSourceProvider));
        // The use case and view model factories are not wrapped, so each get() on them builds a
        // new instance.
        safeBoxPasswordUseCaseProvider = SafeBoxPasswordUseCase_Factory.create(dashboardRepositoryProvider);
        coroutineDispatcherProvider = new CoroutineDispatcherProvider(appComponent);
        alneZaPasswordViewModelProvider = AlneZaPasswordViewModel_Factory.create(
                safeBoxPasswordUseCaseProvider, coroutineDispatcherProvider);
        // The map holds exactly one entry, sized up front with 1; a view model class not
        // registered here cannot be served by the resulting factory.
        viewModelMapProvider = f_2.b(1)
                .c(AlneZaPasswordViewModel.class, (oo.a_2) alneZaPasswordViewModelProvider)
                .b();
        viewModelProviderFactoryProvider = ViewModelProviderFactory_Factory.create(viewModelMapProvider);
        viewModelFactoryProvider = c_2.b((oo.a_2) viewModelProviderFactoryProvider);
    }

    @Override
    public void inject(AlneZaPasswordFragment fragment) {
        injectAlneZaPasswordFragment(fragment);
    }

    public final AlneZaPasswordFragment injectAlneZaPasswordFragment(
            AlneZaPasswordFragment fragment) {
        // The view-model factory comes from the wrapped provider, so every fragment injected by
        // this component receives the same factory instance.
        AlneZaPasswordFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
        return fragment;
    }

    /**
     * Parameter order here differs from Factory.create, which takes the app component first.
     */
    public DaggerAlneZaPasswordComponent(PreferenceStore preferenceStore, AppComponent appComponent,
            AlneZaPasswordFragment fragment) {
        initialize(preferenceStore, appComponent, fragment);
    }

    public static class CoroutineDispatcherProvider implements oo.a_2<CoroutineDispatcher> {
        public final AppComponent appComponent;

        public CoroutineDispatcherProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CoroutineDispatcher get() {
            // The dispatcher is fetched from the app component on every get(), not stored here;
            // the local storage and Moshi providers below follow the same pattern.
            return g_2.c(appComponent.coroutineDispatcher());
        }
    }

    public static class LocalStorageProvider implements oo.a_2<LocalStorage> {
        public final AppComponent appComponent;

        public LocalStorageProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalStorage get() {
            return g_2.c(appComponent.localStorage());
        }
    }

    public static class MoshiProvider implements oo.a_2<Moshi> {
        public final AppComponent appComponent;

        public MoshiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Moshi get() {
            return g_2.c(appComponent.moshi());
        }
    }

    public static final class Factory implements AlneZaPasswordComponent.Factory {
        public Factory() {}

        @Override
        public AlneZaPasswordComponent create(AppComponent appComponent, PreferenceStore preferenceStore,
                AlneZaPasswordFragment fragment) {
            // Each argument goes through g_2.a before the component is built, so the checks run
            // before any provider is constructed.
            g_2.a(appComponent);
            g_2.a(preferenceStore);
            g_2.a(fragment);
            return new DaggerAlneZaPasswordComponent(preferenceStore, appComponent, fragment);
        }
    }
}
