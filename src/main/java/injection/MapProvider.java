/*
 * Provides a map of keys to unresolved Providers: the Builder collects entries through putEntry,
 * build() hands its map over, and get() returns that same read-only map on each call.
 */
package injection;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Provider;

public final class MapProvider<K, V> extends AbstractMapProvider<K, V, Provider<V>>
    implements Lazy<Map<K, Provider<V>>> {

  public static <K, V> Builder<K, V> builder(int size) {
    return new Builder<K, V>(size);
  }

  public static final class Builder<K, V> extends AbstractMapProvider.Builder<K, V, Provider<V>> {
    public Builder(int size) {
      super(size);
    }

    public MapProvider<K, V> build() {
      return new MapProvider<K, V>(map);
    }

    public Builder<K, V> putEntry(K key, Provider<V> providerValue) {
      super.put(key, providerValue);
      return this;
    }
  }

  public MapProvider(Map<K, Provider<V>> map) {
    super(map);
  }

  @Override
  public Map<K, Provider<V>> get() {
    // Values stay Providers, so each caller resolves only the entry it needs.
    return super.map();
  }
}
