/*
 * Dagger factory for DashboardDeleteUseCase. get asks the stored provider for an ItemRepository
 * each time and passes it through newInstance, which only calls the constructor, so each call
 * yields a separate use case. create builds the factory from a provider, and no instance is ever
 * cached.
 */
package usecases;

import app.movie.store.ItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DashboardDeleteUseCase on every get(), around the repository the provider returns at that
 * moment.
 */
public final class DashboardDeleteUseCase_Factory implements Factory<DashboardDeleteUseCase> {
  public final Provider<ItemRepository> repositoryProvider;

  public DashboardDeleteUseCase_Factory(Provider<ItemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DashboardDeleteUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DashboardDeleteUseCase_Factory create(Provider<ItemRepository> repositoryProvider) {
    return new DashboardDeleteUseCase_Factory(repositoryProvider);
  }

  public static DashboardDeleteUseCase newInstance(ItemRepository repository) {
    return new DashboardDeleteUseCase(repository);
  }
}
