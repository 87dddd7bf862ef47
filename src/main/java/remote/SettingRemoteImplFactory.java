/*
 * get pulls all five dependencies from their providers at call time and passes them to
 * newInstance, the one place the SettingRemoteImpl constructor is called. create is a static
 * shortcut for the constructor, which only stores the providers.
 */
package remote;

import android.app.Application;

import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.SettingRemoteImpl;

import injection.Factory;

import javax.inject.Provider;

import settings.remote.SettingLocalSource;

/**
 * Builds a SettingRemoteImpl from its providers on every get. The two strings are the server base
 * URL and the setting URL; the constructor takes the setting URL before the base URL.
 */
public final class SettingRemoteImplFactory implements Factory<SettingRemoteImpl> {
  public final Provider<RemoteApi> remoteApiProvider;

  public final Provider<SettingLocalSource> localSourceProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Same type as settingUrlProvider, so passing the two URL providers in swapped order would still
   * compile.
   */
  public final Provider<String> baseUrlProvider;

  public final Provider<String> settingUrlProvider;

  public SettingRemoteImplFactory(Provider<RemoteApi> remoteApiProvider,
      Provider<SettingLocalSource> localSourceProvider, Provider<Application> applicationProvider,
      Provider<String> baseUrlProvider, Provider<String> settingUrlProvider) {
    this.remoteApiProvider = remoteApiProvider;
    this.localSourceProvider = localSourceProvider;
    this.applicationProvider = applicationProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.settingUrlProvider = settingUrlProvider;
  }

  @Override
  public SettingRemoteImpl get() {
    // Every provider is asked again on each call, and newInstance uses new, so each get yields a
    // fresh SettingRemoteImpl built from whatever the providers return at that moment.
    return newInstance(remoteApiProvider.get(), localSourceProvider.get(), applicationProvider.get(),
        baseUrlProvider.get(), settingUrlProvider.get());
  }

  public static SettingRemoteImplFactory create(Provider<RemoteApi> remoteApiProvider,
      Provider<SettingLocalSource> localSourceProvider, Provider<Application> applicationProvider,
      Provider<String> baseUrlProvider, Provider<String> settingUrlProvider) {
    return new SettingRemoteImplFactory(remoteApiProvider, localSourceProvider, applicationProvider,
        baseUrlProvider, settingUrlProvider);
  }

  public static SettingRemoteImpl newInstance(RemoteApi remoteApi, SettingLocalSource localSource,
      Application application, String baseUrl, String settingUrl) {
    // Both are Strings, so swapping them here would still compile; this line alone maps
    // newInstance's baseUrl-first order onto the constructor's order.
    return new SettingRemoteImpl(remoteApi, localSource, application, settingUrl, baseUrl);
  }
}
