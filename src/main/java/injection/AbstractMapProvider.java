/*
 * Base for providers of a key-to-Provider map: a Builder collects entries in insertion order, and
 * the built provider exposes them as a read-only view.
 */
package injection;

import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

public abstract class AbstractMapProvider<K, V, V2> implements Factory<Map<K, V2>> {

  public final Map<K, Provider<V>> contributingMap;

  public AbstractMapProvider(Map<K, Provider<V>> map) {
    // This is a view rather than a copy, so later writes to the passed map remain visible.
    this.contributingMap = Collections.unmodifiableMap(map);
  }

  public final Map<K, Provider<V>> map() {
    return contributingMap;
  }

  public abstract static class Builder<K, V, V2> {
    public final LinkedHashMap<K, Provider<V>> map;

    public Builder(int size) {
      this.map = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    public Builder<K, V, V2> put(K key, Provider<V> provider) {
      // Key and provider both pass the null check; a repeated key replaces the earlier provider
      // but keeps its first position.
      map.put(Preconditions.checkNotNull(key, "key"), Preconditions.checkNotNull(provider, "provider"));
      return this;
    }

  }
}
