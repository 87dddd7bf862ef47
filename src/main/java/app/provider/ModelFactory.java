package app.provider;

import app.movie.store.ItemRepository;

/**
 * Each get() builds a new use case; nothing is cached between calls.
 */
public final class ModelFactory implements nn.d_2<ItemSaveUseCase> {
    public final oo.a_2<ItemRepository> provider;

    public ModelFactory(oo.a_2<ItemRepository> provider) {
        this.provider = provider;
    }

    @Override
    public ItemSaveUseCase get() {
        // The repository provider is asked again on every call.
        return newInstance(this.provider.get());
    }

    public static ModelFactory create(oo.a_2<ItemRepository> provider) {
        return new ModelFactory(provider);
    }

    public static ItemSaveUseCase newInstance(ItemRepository itemRepository) {
        return new ItemSaveUseCase(itemRepository);
    }
}
