/*
 * Builds a PlaylistRepository from an ItemStore. get reads the store from the held provider and
 * passes it to provideInstance, which calls StreamSourceFactory.Companion.createStreamSource.
 * Nothing is kept between calls, so each get repeats the whole path.
 */
package zenleza;

import injection.Factory;
import injection.Preconditions;

import javax.inject.Provider;

import app.data.playlist.PlaylistRepository;

import di.stream.cache.ItemStore;

public final class ProviderFactory implements Factory<PlaylistRepository> {
    public final Provider<ItemStore> provider;

    public ProviderFactory(Provider<ItemStore> provider) {
        this.provider = provider;
    }

    /**
     * A static way to create the factory, equivalent to calling the constructor.
     */
    public static ProviderFactory create(Provider<ItemStore> provider) {
        return new ProviderFactory(provider);
    }

    /**
     * The source built from itemStore passes through checkNotNullFromProvides before it is returned.
     */
    public static PlaylistRepository provideInstance(ItemStore itemStore) {
        return Preconditions.checkNotNullFromProvides(StreamSourceFactory.Companion.createStreamSource(itemStore));
    }

    @Override
    public PlaylistRepository get() {
        return provideInstance(provider.get());
    }
}
