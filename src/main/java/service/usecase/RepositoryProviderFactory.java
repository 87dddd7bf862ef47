/*
 * Same shape as HistoryRepositoryFactory: create wraps the constructor, and get asks the provider
 * for a PlaylistRepository on each call. It then passes that repository to newInstance, which
 * makes a new RepositoryProvider.
 */
package service.usecase;

import app.data.playlist.PlaylistRepository;

import injection.Factory;

import javax.inject.Provider;

/**
 * Builds a new RepositoryProvider over the repository its provider hands out, on every get().
 */
public final class RepositoryProviderFactory implements Factory<RepositoryProvider> {
  /**
   * Queried only inside get, never at construction.
   */
  public final Provider<PlaylistRepository> repositoryProvider;

  public RepositoryProviderFactory(Provider<PlaylistRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static RepositoryProviderFactory create(Provider<PlaylistRepository> repositoryProvider) {
    return new RepositoryProviderFactory(repositoryProvider);
  }

  public static RepositoryProvider newInstance(PlaylistRepository repository) {
    return new RepositoryProvider(repository);
  }

  @Override
  public RepositoryProvider get() {
    return newInstance(repositoryProvider.get());
  }
}
