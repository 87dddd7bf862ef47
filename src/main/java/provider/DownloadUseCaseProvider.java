/*
 * Makes a TorrentListUseCase over a TorrentRepository: get pulls the repository from its provider
 * and passes it to the static provide. provide can also be called directly when a repository is
 * already in hand.
 */
package provider;

import app.torrent.usecase.TorrentListUseCase;
import app.torrent.usecase.TorrentRepository;

import injection.Factory;
import injection.Preconditions;

import javax.inject.Provider;

/**
 * Gives the use case that searches subtitles online; a new one per get.
 */
public final class DownloadUseCaseProvider implements Factory<TorrentListUseCase> {
  public final Provider<TorrentRepository> repositoryProvider;

  public DownloadUseCaseProvider(Provider<TorrentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TorrentListUseCase get() {
    // The repository is fetched at each get, so whether use cases share one depends on the
    // provider given to create.
    return provide(repositoryProvider.get());
  }

  public static DownloadUseCaseProvider create(Provider<TorrentRepository> repositoryProvider) {
    return new DownloadUseCaseProvider(repositoryProvider);
  }

  public static TorrentListUseCase provide(TorrentRepository repository) {
    return Preconditions.checkNotNull(new TorrentListUseCase(repository));
  }
}
