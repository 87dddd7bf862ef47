/*
 * The constructor only stores the provider; the playlist repository is requested inside get, so
 * each HistoryRepository sees whatever that provider returns at that moment.
 */
package service.usecase;

import app.data.playlist.PlaylistRepository;

import injection.Factory;

import javax.inject.Provider;

/**
 * Builds a new HistoryRepository over the repository its provider hands out, on every get().
 */
public final class HistoryRepositoryFactory implements Factory<HistoryRepository> {
  public final Provider<PlaylistRepository> repositoryProvider;

  public HistoryRepositoryFactory(Provider<PlaylistRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static HistoryRepositoryFactory create(Provider<PlaylistRepository> repositoryProvider) {
    return new HistoryRepositoryFactory(repositoryProvider);
  }

  /**
   * Builds directly from a repository already in hand, bypassing the provider; get goes through it
   * too.
   */
  public static HistoryRepository newInstance(PlaylistRepository repository) {
    return new HistoryRepository(repository);
  }

  @Override
  public HistoryRepository get() {
    return newInstance(repositoryProvider.get());
  }
}
