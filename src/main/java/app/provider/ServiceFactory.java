package app.provider;

import app.movie.store.ItemRepository;

/**
 * Each get() builds a new FilteredItemsUseCase from a fresh provider lookup; nothing is cached.
 */
public final class ServiceFactory implements nn.d_2<FilteredItemsUseCase> {
    public final oo.a_2<ItemRepository> provider;

    public ServiceFactory(oo.a_2<ItemRepository> provider) {
        this.provider = provider;
    }

    @Override
    public FilteredItemsUseCase get() {
        return newInstance(this.provider.get());
    }

    public static ServiceFactory create(oo.a_2<ItemRepository> provider) {
        return new ServiceFactory(provider);
    }

    /**
     * Usable directly when a repository is already at hand, bypassing the provider.
     */
    public static FilteredItemsUseCase newInstance(ItemRepository itemRepository) {
        return new FilteredItemsUseCase(itemRepository);
    }
}
