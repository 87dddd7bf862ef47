/*
 * Makes a SettingsRepository object over a TorrentRepository: get resolves the repository from the
 * provider that create wrapped and passes it to provide.
 */
package provider;

import app.torrent.usecase.SettingsRepository;
import app.torrent.usecase.TorrentRepository;

import injection.Factory;
import injection.Preconditions;

import javax.inject.Provider;

/**
 * Gives the app settings (general, download, ads) over the settings repository; a new one per get.
 */
public final class SettingUseCaseProvider implements Factory<SettingsRepository> {
  public final Provider<TorrentRepository> repositoryProvider;

  public SettingUseCaseProvider(Provider<TorrentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsRepository get() {
    // Resolved again on each get, so whether two results share a repository depends on the
    // provider given.
    return provide(repositoryProvider.get());
  }

  public static SettingUseCaseProvider create(Provider<TorrentRepository> repositoryProvider) {
    return new SettingUseCaseProvider(repositoryProvider);
  }

  public static SettingsRepository provide(TorrentRepository repository) {
    return Preconditions.checkNotNull(new SettingsRepository(repository));
  }
}
