/*
 * Dagger factory for ItemSaveUseCase. Each get call asks the provider for an ItemRepository and
 * builds a new use case with it.
 */
package app.provider;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.movie.store.ItemRepository;

public final class ModelFactory implements Factory<ItemSaveUseCase> {
    public final Provider<ItemRepository> provider;

    public ModelFactory(Provider<ItemRepository> provider) {
        this.provider = provider;
    }

    @Override
    public ItemSaveUseCase get() {
        // A fresh ItemSaveUseCase on every call. Whether the repository is shared depends on what
        // the provider returns.
        return newInstance(this.provider.get());
    }

    public static ModelFactory create(Provider<ItemRepository> provider) {
        return new ModelFactory(provider);
    }

    public static ItemSaveUseCase newInstance(ItemRepository itemRepository) {
        return new ItemSaveUseCase(itemRepository);
    }
}
