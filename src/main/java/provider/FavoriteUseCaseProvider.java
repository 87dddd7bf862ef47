/*
 * Makes a PlayerSettingsManager over a TorrentRepository: get fetches the repository and hands it
 * to the static provide. create just wraps the given repository provider so a component can hold
 * it.
 */
package provider;

import app.torrent.usecase.PlayerSettingsManager;
import app.torrent.usecase.TorrentRepository;

import injection.Factory;
import injection.Preconditions;

import javax.inject.Provider;

/**
 * Gives the player settings (default quality, player controls); a new one per get.
 */
public final class FavoriteUseCaseProvider implements Factory<PlayerSettingsManager> {
  public final Provider<TorrentRepository> repositoryProvider;

  public FavoriteUseCaseProvider(Provider<TorrentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PlayerSettingsManager get() {
    return provide(repositoryProvider.get());
  }

  public static FavoriteUseCaseProvider create(Provider<TorrentRepository> repositoryProvider) {
    return new FavoriteUseCaseProvider(repositoryProvider);
  }

  /**
   * Usable without a component: passing a repository directly gives the manager that get would
   * build from that repository.
   */
  public static PlayerSettingsManager provide(TorrentRepository repository) {
    return Preconditions.checkNotNull(new PlayerSettingsManager(repository));
  }
}
