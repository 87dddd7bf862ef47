/*
 * Dagger factory for DetailUseCase. Each get call asks the provider for an ItemRepository and
 * builds a new use case with it.
 */
package app.provider;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.movie.store.ItemRepository;

public final class ManagerFactory implements Factory<DetailUseCase> {
    public final Provider<ItemRepository> provider;

    public ManagerFactory(Provider<ItemRepository> provider) {
        this.provider = provider;
    }

    @Override
    public DetailUseCase get() {
        // A fresh DetailUseCase on every call. Whether the repository is shared depends on what
        // the provider returns.
        return newInstance(this.provider.get());
    }

    public static ManagerFactory create(Provider<ItemRepository> provider) {
        return new ManagerFactory(provider);
    }

    public static DetailUseCase newInstance(ItemRepository itemRepository) {
        return new DetailUseCase(itemRepository);
    }
}
