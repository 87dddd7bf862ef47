/*
 * Marker Provider subtype implemented by CacheFactory, InstanceProvider and AbstractMapProvider.
 */
package injection;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {}
