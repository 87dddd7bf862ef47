package app.provider;

import app.movie.store.ItemRepository;

/**
 * Each get() builds a new SearchUseCase from a fresh provider lookup; nothing is cached.
 */
public final class ControllerFactory implements nn.d_2<SearchUseCase> {
    public final oo.a_2<ItemRepository> provider;

    public ControllerFactory(oo.a_2<ItemRepository> provider) {
        this.provider = provider;
    }

    @Override
    public SearchUseCase get() {
        return newInstance(this.provider.get());
    }

    public static ControllerFactory create(oo.a_2<ItemRepository> provider) {
        return new ControllerFactory(provider);
    }

    /**
     * Usable directly when a repository is already at hand, bypassing the provider.
     */
    public static SearchUseCase newInstance(ItemRepository itemRepository) {
        return new SearchUseCase(itemRepository);
    }
}
