/*
 * Dependency-injection factory for CacheStatusUseCase. It holds the repository provider and asks
 * it again on each get, so every use case gets whatever the provider returns at that moment and
 * nothing is cached. create and newInstance are static entry points, and newInstance builds the
 * use case straight from a repository with no provider.
 */
package usecase;

import app.movie.store.ItemRepository;

import domain.usecase.CacheStatusUseCase;

import injection.Factory;

import javax.inject.Provider;

/**
 * Builds a new CacheStatusUseCase on every get(), over the repository the provider hands back.
 */
public final class CacheStatusUseCaseFactory implements Factory<CacheStatusUseCase> {
  public final Provider<ItemRepository> repositoryProvider;

  public CacheStatusUseCaseFactory(Provider<ItemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CacheStatusUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CacheStatusUseCaseFactory create(Provider<ItemRepository> repositoryProvider) {
    return new CacheStatusUseCaseFactory(repositoryProvider);
  }

  public static CacheStatusUseCase newInstance(ItemRepository repository) {
    return new CacheStatusUseCase(repository);
  }
}
