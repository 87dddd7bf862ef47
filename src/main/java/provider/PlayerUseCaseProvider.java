/*
 * Makes a UrlFetchUseCase over a TorrentRepository: get resolves the repository through the
 * provider passed to create and builds the use case with the static provide.
 */
package provider;

import app.torrent.usecase.UrlFetchUseCase;
import app.torrent.usecase.TorrentRepository;

import injection.Factory;
import injection.Preconditions;

import javax.inject.Provider;

/**
 * Gives the use case that downloads the body behind a URL; a new one per get.
 */
public final class PlayerUseCaseProvider implements Factory<UrlFetchUseCase> {
  public final Provider<TorrentRepository> repositoryProvider;

  public PlayerUseCaseProvider(Provider<TorrentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UrlFetchUseCase get() {
    return provide(repositoryProvider.get());
  }

  public static PlayerUseCaseProvider create(Provider<TorrentRepository> repositoryProvider) {
    return new PlayerUseCaseProvider(repositoryProvider);
  }

  /**
   * Callers with a repository already in hand can skip the provider and call this directly.
   */
  public static UrlFetchUseCase provide(TorrentRepository repository) {
    return Preconditions.checkNotNull(new UrlFetchUseCase(repository));
  }
}
