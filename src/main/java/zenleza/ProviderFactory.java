package zenleza;

import binding.BindingFactory;
import binding.NullChecks;

import inject.InstanceProvider;

import app.data.playlist.PlaylistRepository;

import di.stream.cache.ItemStore;

public final class ProviderFactory implements BindingFactory<PlaylistRepository> {
    public final InstanceProvider<ItemStore> provider;

    public ProviderFactory(InstanceProvider<ItemStore> provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(InstanceProvider<ItemStore> provider) {
        return new ProviderFactory(provider);
    }

    /**
     * The source built from itemStore passes through requireFromProvides before it is returned.
     */
    public static PlaylistRepository provideInstance(ItemStore itemStore) {
        return NullChecks.requireFromProvides(StreamSourceFactory.Companion.newSource(itemStore));
    }

    /**
     * The provider is asked for an ItemStore on every call, and nothing is cached in this class.
     */
    @Override
    public PlaylistRepository get() {
        return provideInstance(provider.get());
    }
}
