/*
 * Dagger factory for SearchUseCase. Each get call asks the provider for an ItemRepository and
 * builds a new use case with it.
 */
package app.provider;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.movie.store.ItemRepository;

public final class ControllerFactory implements Factory<SearchUseCase> {
    public final Provider<ItemRepository> provider;

    public ControllerFactory(Provider<ItemRepository> provider) {
        this.provider = provider;
    }

    @Override
    public SearchUseCase get() {
        // A fresh SearchUseCase on every call. Whether the repository is shared depends on what
        // the provider returns.
        return newInstance(this.provider.get());
    }

    public static ControllerFactory create(Provider<ItemRepository> provider) {
        return new ControllerFactory(provider);
    }

    public static SearchUseCase newInstance(ItemRepository itemRepository) {
        return new SearchUseCase(itemRepository);
    }
}
