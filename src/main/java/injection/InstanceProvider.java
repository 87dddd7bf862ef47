/*
 * Returns one fixed object on each get(); because it is Lazy, CachingProvider.lazy returns it
 * without wrapping.
 */
package injection;

import dagger.Lazy;

public final class InstanceProvider<T> implements Factory<T>, Lazy<T> {
  private static final InstanceProvider<Object> NULL_INSTANCE_PROVIDER = new InstanceProvider<>(null);

  public final T instance;

  public InstanceProvider(T instance) {
    this.instance = instance;
  }

  /**
   * Passes the instance through the null check before wrapping it.
   */
  public static <T> Factory<T> create(T instance) {
    return new InstanceProvider<T>(Preconditions.checkNotNull(instance, "instance cannot be null"));
  }

  @Override
  public T get() {
    return instance;
  }
}
