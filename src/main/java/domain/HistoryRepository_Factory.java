/*
 * Factory for HistoryRepository: get reads the repository provider and hands the result to
 * newInstance.
 */
package domain;

import app.movie.store.ItemRepository;
import domain.usecase2.HistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new HistoryRepository on every get(), around the repository the provider returns at that
 * moment.
 */
public final class HistoryRepository_Factory implements Factory<HistoryRepository> {
  public final Provider<ItemRepository> repositoryProvider;

  public HistoryRepository_Factory(Provider<ItemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryRepository get() {
    // Because the provider is asked each time, two histories share an ItemRepository only if that
    // provider returns the same one.
    return newInstance(repositoryProvider.get());
  }

  public static HistoryRepository_Factory create(Provider<ItemRepository> repositoryProvider) {
    return new HistoryRepository_Factory(repositoryProvider);
  }

  /**
   * Builds the history from a given repository, without going through any provider.
   */
  public static HistoryRepository newInstance(ItemRepository repository) {
    return new HistoryRepository(repository);
  }
}
