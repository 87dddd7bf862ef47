/*
 * Wires SettingSubtitleFragment to a ViewModelProvider.Factory that can build SettingsViewModel
 * from a settings repository and a coroutine dispatcher, both read from the AppComponent. The
 * constructor builds the provider chain once through initialize. onValue or injectFragment then
 * passes the factory to the fragment. Unlike the subtitle-add wiring, this component uses Dagger's
 * MapProviderFactory and DoubleCheck, and it supplies the main dispatcher rather than the IO
 * dispatcher.
 */
package zalbetor;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.component.AppComponent;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.di.providers.PreferenceStore;
import app.torrent.usecase.SettingsRepository;
import app.settings.viewmodel.SettingsViewModel;
import app.settings.viewmodel.SettingsViewModelFactory;
import app.subtitle.di.SubtitleFragmentInjector;

import com.gallavo.torrentplayer.dashboard.setting.subtitle.SettingSubtitleFragment;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import injection.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingSubtitleComponent implements SettingSubtitleComponent2 {
  public Provider<SettingsRepository> repositoryProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  public Provider<SettingsViewModel> presenterProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  public Provider<ViewModelFactory> ioSourceProvider;

  public Provider<ViewModelProvider.Factory> viewModelFactory;

  public SettingSubtitleComponent(AppComponent appComponent,
      SettingSubtitleFragment instance) {

    initialize(appComponent, instance);

  }

  public static SettingSubtitleComponentFactory builder() {
      return new ComponentBuilder2();
  }

  public final void initialize(final AppComponent appComponent,
      final SettingSubtitleFragment instance) {
    // The repository is whatever AppComponent.getCache returns, read again on each get through
    // SessionProvider.
    this.repositoryProvider = new SessionProvider(appComponent);
    this.dispatcherProvider = new CoroutineDispatcherProvider(appComponent);
    this.presenterProvider = SettingsViewModelFactory.create(repositoryProvider, dispatcherProvider);
    // This one-entry map registers SettingsViewModel as the only view model. The raw cast turns
    // its typed provider into a Provider<ViewModel>.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(SettingsViewModel.class, (Provider) presenterProvider).build();
    this.ioSourceProvider = ViewModelFactoryProvider.create(viewModelProviders);
    // DoubleCheck memoizes: the first get builds the factory, and every later injection reuses
    // that same instance.
    this.viewModelFactory = DoubleCheck.provider((Provider) ioSourceProvider);
  }

  @Override
  public void onValue(SettingSubtitleFragment instance) {
    injectFragment(instance);
  }

  public final SettingSubtitleFragment injectFragment(SettingSubtitleFragment instance) {
    // On the first injection, this get triggers that single creation.
    SubtitleFragmentInjector.setFactory(instance, viewModelFactory.get());
    return instance;
  }

  public static final class ComponentBuilder2 implements SettingSubtitleComponentFactory {
    public ComponentBuilder2() {
    }

    @Override
    public SettingSubtitleComponent2 create(AppComponent appComponent,
        PreferenceStore preferenceStore, SettingSubtitleFragment fragment) {
      // Each argument goes through Preconditions.checkNotNull before the component is built.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(fragment);
      return new SettingSubtitleComponent(appComponent,fragment);
    }
  }

  public static class CoroutineDispatcherProvider implements Provider<CoroutineDispatcher> {
    public final AppComponent component;

    public CoroutineDispatcherProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public CoroutineDispatcher get() {
      // Supplies the main dispatcher, so SettingsViewModel receives it instead of an IO
      // dispatcher.
      return Preconditions.checkNotNull(component.getMainDispatcher());
    }
  }

  public static class SessionProvider implements Provider<SettingsRepository> {
    public final AppComponent component;

    public SessionProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SettingsRepository get() {
      // The value of getCache is handed out as the SettingsRepository each time get is called.
      return Preconditions.checkNotNull(component.getCache());
    }
  }
}
