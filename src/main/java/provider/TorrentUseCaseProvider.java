/*
 * Makes a TorrentFileUseCase over a TorrentRepository: create wraps a repository provider, and get
 * resolves it and passes the repository to provide, which builds the use case.
 */
package provider;

import app.torrent.usecase.TorrentFileUseCase;
import app.torrent.usecase.TorrentRepository;

import injection.Factory;
import injection.Preconditions;

import javax.inject.Provider;

/**
 * Gives the use case that fetches a torrent's magnet link; a new one per get.
 */
public final class TorrentUseCaseProvider implements Factory<TorrentFileUseCase> {
  public final Provider<TorrentRepository> repositoryProvider;

  public TorrentUseCaseProvider(Provider<TorrentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TorrentFileUseCase get() {
    return provide(repositoryProvider.get());
  }

  public static TorrentUseCaseProvider create(Provider<TorrentRepository> repositoryProvider) {
    return new TorrentUseCaseProvider(repositoryProvider);
  }

  /**
   * Static, so a component that already holds the repository can build the use case without an
   * instance.
   */
  public static TorrentFileUseCase provide(TorrentRepository repository) {
    return Preconditions.checkNotNull(new TorrentFileUseCase(repository));
  }
}
