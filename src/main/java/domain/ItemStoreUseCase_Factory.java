/*
 * Factory for ItemStoreUseCase: get reads the repository provider and passes its result to
 * newInstance.
 */
package domain;

import app.movie.store.ItemRepository;
import domain.usecase.ItemStoreUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ItemStoreUseCase on every get(), around the repository the provider returns at that
 * moment.
 */
public final class ItemStoreUseCase_Factory implements Factory<ItemStoreUseCase> {
  public final Provider<ItemRepository> repositoryProvider;

  public ItemStoreUseCase_Factory(Provider<ItemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemStoreUseCase get() {
    // The provider is consulted per call, so whether two use cases share a repository depends on
    // its scoping.
    return newInstance(repositoryProvider.get());
  }

  public static ItemStoreUseCase_Factory create(Provider<ItemRepository> repositoryProvider) {
    return new ItemStoreUseCase_Factory(repositoryProvider);
  }

  /**
   * Wraps a repository already in hand in a new use case, bypassing the provider.
   */
  public static ItemStoreUseCase newInstance(ItemRepository repository) {
    return new ItemStoreUseCase(repository);
  }
}
