/*
 * Makes a TorrentSearchUseCase over a TorrentRepository: create wraps a repository provider, and
 * each get resolves the repository and passes it to provide, which builds the use case around it.
 */
package provider;

import app.torrent.usecase.TorrentSearchUseCase;
import app.torrent.usecase.TorrentRepository;

import injection.Factory;
import injection.Preconditions;

import javax.inject.Provider;

/**
 * Gives the use case that searches torrents online; a new one per get.
 */
public final class HistoryUseCaseProvider implements Factory<TorrentSearchUseCase> {
  public final Provider<TorrentRepository> repositoryProvider;

  public HistoryUseCaseProvider(Provider<TorrentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TorrentSearchUseCase get() {
    // The provider is asked again on every get; no repository is held between calls.
    return provide(repositoryProvider.get());
  }

  public static HistoryUseCaseProvider create(Provider<TorrentRepository> repositoryProvider) {
    return new HistoryUseCaseProvider(repositoryProvider);
  }

  public static TorrentSearchUseCase provide(TorrentRepository repository) {
    return Preconditions.checkNotNull(new TorrentSearchUseCase(repository));
  }
}
