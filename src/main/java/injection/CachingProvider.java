/*
 * Wraps a Provider so its first result is computed once and returned on every later get(), using
 * double-checked locking on the volatile instance field; the static helpers skip wrapping what
 * already caches.
 */
package injection;

import dagger.Lazy;

import javax.inject.Provider;

public final class CachingProvider<T> implements Provider<T>, Lazy<T> {
  /**
   * Sentinel for "no value yet", so a provider returning null still gets cached as null.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> provider;
  public volatile Object instance = UNINITIALIZED;

  public CachingProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked") 
  public static <P extends Provider<T>, T> Lazy<T> lazy(P provider) {
    return provider instanceof Lazy ? ((Lazy<T>) provider) : new CachingProvider<T>(Preconditions.checkNotNull(provider));
  }

  @SuppressWarnings("unchecked") 
  public static <P extends Provider<T>, T> Provider<T> provider(P provider) {
    Preconditions.checkNotNull(provider);
    // An existing CachingProvider is returned as-is to avoid caching twice.
    return provider instanceof CachingProvider
        ? ((Provider<T>) provider)
        : new CachingProvider<T>(provider);
  }

  public static Object reentrantCheck(Object x, Object y) {
    // x is the field read after provider.get(); it stops being the sentinel only if get()
    // re-entered on the same thread, since the lock is reentrant, and stored a value there.
    boolean reentrant = !(x == UNINITIALIZED);
    if (reentrant && x != y) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + x + " & " + y + ". This is likely due to a "
          + "circular dependency.");
    }
    return y;
  }

  @SuppressWarnings("unchecked") 
  @Override
  public T get() {
    Object result = instance;
    // The fast path reads the volatile field without locking; the second read under the lock stops
    // two threads from both calling the provider.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          instance = reentrantCheck(instance, result);
          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
