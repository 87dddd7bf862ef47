/*
 * Factory that makes a new SubtitleTrackRemover from an ItemRepository. get pulls a repository
 * from the stored provider on every call, while the static create builds from a repository the
 * caller already has.
 */
package app.di.providers2;

import app.movie.store.ItemRepository;

import injection.Factory;

import javax.inject.Provider;

public final class ServiceProvider implements Factory<SubtitleTrackRemover> {
  public final Provider<ItemRepository> source;

  public ServiceProvider(Provider<ItemRepository> source) {
    this.source = source;
  }

  public static ServiceProvider of(Provider<ItemRepository> source) {
    return new ServiceProvider(source);
  }

  public static SubtitleTrackRemover create(ItemRepository source) {
    return new SubtitleTrackRemover(source);
  }

  @Override
  public SubtitleTrackRemover get() {
    return create(source.get());
  }
}
