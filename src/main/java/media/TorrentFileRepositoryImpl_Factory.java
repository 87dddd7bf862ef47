/*
 * Dagger factory that makes TorrentFileRepositoryImpl and injects its VideoLibrary as a field.
 */
package media;

import app.media2.TorrentFileRepositoryImpl;
import app.media2.VideoLibrary;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TorrentFileRepositoryImpl on every get() and sets its storage to the library the
 * provider returns, so the lateinit field is never read unset.
 */
public final class TorrentFileRepositoryImpl_Factory implements Factory<TorrentFileRepositoryImpl> {
  public final Provider<VideoLibrary> storageProvider;

  public TorrentFileRepositoryImpl_Factory(Provider<VideoLibrary> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public TorrentFileRepositoryImpl get() {
    // The provider is asked on every get, so whether two repositories share one library depends on
    // that provider.
    return newInstance(storageProvider.get());
  }

  public static TorrentFileRepositoryImpl_Factory create(Provider<VideoLibrary> storageProvider) {
    return new TorrentFileRepositoryImpl_Factory(storageProvider);
  }

  public static TorrentFileRepositoryImpl newInstance(VideoLibrary storage) {
    // storage is assigned after the no-argument constructor has run, so the constructor must not
    // read it.
    TorrentFileRepositoryImpl instance = new TorrentFileRepositoryImpl();
    instance.storage = storage;
    return instance;
  }
}
