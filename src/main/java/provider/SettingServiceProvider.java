/*
 * Builds a SettingRepositoryImpl from a settings cache and a settings remote and hands it out
 * typed as TorrentRepository. Because of that type, the use case providers in this package that
 * take a TorrentRepository can be fed from it. get resolves both sources from their providers at
 * call time before passing them to provideSettingService.
 */
package provider;

import app.torrent.usecase.TorrentRepository;

import com.gallavo.torrentplayer.core.setting.data.repository.SettingRepositoryImpl;
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.SettingCache;

import injection.Factory;
import injection.Preconditions;

import javax.inject.Provider;

import remote.SettingRemote;

/**
 * Builds the settings repository (cache + remote) behind every settings use case; a new one on each
 * get, so the component caches it.
 */
public final class SettingServiceProvider implements Factory<TorrentRepository> {
  public final Provider<SettingCache> cacheProvider;

  public final Provider<SettingRemote> remoteProvider;

  public SettingServiceProvider(Provider<SettingCache> cacheProvider,
      Provider<SettingRemote> remoteProvider) {
    this.cacheProvider = cacheProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TorrentRepository get() {
    return provideSettingService(cacheProvider.get(), remoteProvider.get());
  }

  public static SettingServiceProvider create(Provider<SettingCache> cacheProvider,
      Provider<SettingRemote> remoteProvider) {
    return new SettingServiceProvider(cacheProvider, remoteProvider);
  }

  /**
   * Cache comes first and remote second, the order in which SettingRepositoryImpl takes them.
   */
  public static TorrentRepository provideSettingService(SettingCache cache, SettingRemote remote) {
    return Preconditions.checkNotNull(new SettingRepositoryImpl(cache, remote));
  }
}
