package app.provider;

import app.movie.store.ItemRepository;

/**
 * Each get() builds a new DetailUseCase from a fresh provider lookup; nothing is cached.
 */
public final class ManagerFactory implements nn.d_2<DetailUseCase> {
    public final oo.a_2<ItemRepository> provider;

    public ManagerFactory(oo.a_2<ItemRepository> provider) {
        this.provider = provider;
    }

    @Override
    public DetailUseCase get() {
        return newInstance(this.provider.get());
    }

    public static ManagerFactory create(oo.a_2<ItemRepository> provider) {
        return new ManagerFactory(provider);
    }

    /**
     * Usable directly when a repository is already at hand, bypassing the provider.
     */
    public static DetailUseCase newInstance(ItemRepository itemRepository) {
        return new DetailUseCase(itemRepository);
    }
}
