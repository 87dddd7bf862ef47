/*
 * Factory for FileItemRepository: get pulls the repository from its provider and passes it to
 * newInstance.
 */
package domain;

import app.movie.store.ItemRepository;
import domain.usecase2.FileItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FileItemRepository on every get(), around the repository the provider returns at that
 * moment.
 */
public final class FileItemRepository_Factory implements Factory<FileItemRepository> {
  public final Provider<ItemRepository> repositoryProvider;

  public FileItemRepository_Factory(Provider<ItemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FileItemRepository get() {
    // The provider is read on every call, so its own scoping decides whether two repositories
    // share one ItemRepository.
    return newInstance(repositoryProvider.get());
  }

  public static FileItemRepository_Factory create(Provider<ItemRepository> repositoryProvider) {
    return new FileItemRepository_Factory(repositoryProvider);
  }

  /**
   * The single constructor call, usable directly when an ItemRepository is already at hand.
   */
  public static FileItemRepository newInstance(ItemRepository repository) {
    return new FileItemRepository(repository);
  }
}
