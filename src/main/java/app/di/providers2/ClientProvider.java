/*
 * Factory that makes a new SubtitleTrackObserver from an ItemRepository. get pulls a repository
 * from the stored provider on every call, while the static create builds from a repository the
 * caller already has.
 */
package app.di.providers2;

import app.movie.store.ItemRepository;

import injection.Factory;

import javax.inject.Provider;

public final class ClientProvider implements Factory<SubtitleTrackObserver> {
  public final Provider<ItemRepository> source;

  public ClientProvider(Provider<ItemRepository> source) {
    this.source = source;
  }

  public static ClientProvider of(Provider<ItemRepository> source) {
    return new ClientProvider(source);
  }

  public static SubtitleTrackObserver create(ItemRepository source) {
    return new SubtitleTrackObserver(source);
  }

  @Override
  public SubtitleTrackObserver get() {
    return create(source.get());
  }
}
