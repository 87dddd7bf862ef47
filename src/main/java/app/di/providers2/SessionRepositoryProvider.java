/*
 * Factory that makes a new SubtitleTrackSaver from an ItemRepository. get pulls a repository from
 * the stored provider and builds a fresh saver on every call, while the static create skips the
 * provider and uses a repository the caller passes in.
 */
package app.di.providers2;

import app.movie.store.ItemRepository;

import injection.Factory;

import javax.inject.Provider;

public final class SessionRepositoryProvider implements Factory<SubtitleTrackSaver> {
  public final Provider<ItemRepository> source;

  public SessionRepositoryProvider(Provider<ItemRepository> source) {
    this.source = source;
  }

  public static SessionRepositoryProvider of(Provider<ItemRepository> source) {
    return new SessionRepositoryProvider(source);
  }

  public static SubtitleTrackSaver create(ItemRepository source) {
    return new SubtitleTrackSaver(source);
  }

  @Override
  public SubtitleTrackSaver get() {
    return create(source.get());
  }
}
