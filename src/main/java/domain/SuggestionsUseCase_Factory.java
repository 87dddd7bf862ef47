/*
 * Factory for SuggestionsUseCase: get asks the repository provider and passes the answer to
 * newInstance.
 */
package domain;

import app.movie.store.ItemRepository;
import domain.usecase2.SuggestionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SuggestionsUseCase on every get(), around the repository the provider returns at that
 * moment.
 */
public final class SuggestionsUseCase_Factory implements Factory<SuggestionsUseCase> {
  public final Provider<ItemRepository> repositoryProvider;

  public SuggestionsUseCase_Factory(Provider<ItemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SuggestionsUseCase get() {
    // The repository is fetched on each call, so sharing between two use cases follows that
    // provider's scoping.
    return newInstance(repositoryProvider.get());
  }

  public static SuggestionsUseCase_Factory create(Provider<ItemRepository> repositoryProvider) {
    return new SuggestionsUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a repository the caller already has.
   */
  public static SuggestionsUseCase newInstance(ItemRepository repository) {
    return new SuggestionsUseCase(repository);
  }
}
