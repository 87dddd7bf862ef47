/*
 * Dagger factory for DashboardFetchUseCase. get asks the stored provider for an ItemRepository
 * each time and passes it through newInstance, which only calls the constructor, so each call
 * yields a separate use case. create builds the factory from a provider, and no instance is ever
 * cached.
 */
package usecases;

import app.movie.store.ItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DashboardFetchUseCase on every get(), around the repository the provider returns at that
 * moment.
 */
public final class DashboardFetchUseCase_Factory implements Factory<DashboardFetchUseCase> {
  public final Provider<ItemRepository> repositoryProvider;

  public DashboardFetchUseCase_Factory(Provider<ItemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DashboardFetchUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DashboardFetchUseCase_Factory create(Provider<ItemRepository> repositoryProvider) {
    return new DashboardFetchUseCase_Factory(repositoryProvider);
  }

  public static DashboardFetchUseCase newInstance(ItemRepository repository) {
    return new DashboardFetchUseCase(repository);
  }
}
