/*
 * Dagger factory for FilteredItemsUseCase. Each get call asks the provider for an ItemRepository
 * and builds a new use case with it.
 */
package app.provider;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.movie.store.ItemRepository;

public final class ServiceFactory implements Factory<FilteredItemsUseCase> {
    public final Provider<ItemRepository> provider;

    public ServiceFactory(Provider<ItemRepository> provider) {
        this.provider = provider;
    }

    @Override
    public FilteredItemsUseCase get() {
        // A fresh FilteredItemsUseCase on every call. Whether the repository is shared depends on
        // what the provider returns.
        return newInstance(this.provider.get());
    }

    public static ServiceFactory create(Provider<ItemRepository> provider) {
        return new ServiceFactory(provider);
    }

    public static FilteredItemsUseCase newInstance(ItemRepository itemRepository) {
        return new FilteredItemsUseCase(itemRepository);
    }
}
