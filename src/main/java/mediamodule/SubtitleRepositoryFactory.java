/*
 * Dagger-style factory for the SubtitleRepository binding, backed by MediaRepositoryImpl.
 */
package mediamodule;

import app.data.subtitle.SubtitleRepository;

import com.gallavo.torrentplayer.player.data.media.repository.MediaRepositoryImpl;

import injection.Factory;

import javax.inject.Provider;

import mediacache.MediaCache;

/**
 * Builds the media repository (SubtitleRepository) over the media cache the provider gives.
 */
public final class SubtitleRepositoryFactory implements Factory<SubtitleRepository> {
  /**
   * Wildcard type, so a provider of any MediaCache subtype can be passed without a cast.
   */
  public final Provider<? extends MediaCache> cacheProvider;

  public SubtitleRepositoryFactory(Provider<? extends MediaCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  public static SubtitleRepositoryFactory create(Provider<? extends MediaCache> cacheProvider) {
    return new SubtitleRepositoryFactory(cacheProvider);
  }

  public static SubtitleRepository newInstance(MediaCache cache) {
    return new MediaRepositoryImpl(cache);
  }

  @Override
  public SubtitleRepository get() {
    // The cache is read from cacheProvider at each get; the repositories built share one cache
    // only if that provider caches.
    return newInstance(cacheProvider.get());
  }
}
