/*
 * Creates an HttpLoggingInterceptor from a Boolean supplied by the stored provider and forwards it
 * to ProvidersModule.INSTANCE.provideLoggingInterceptor.
 */
package app.di.providers;

import injection.Factory;
import injection.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;
import javax.inject.Provider;

public final class LoggingInterceptorProvider implements Factory<HttpLoggingInterceptor> {
  public final Provider<Boolean> providerProvider;

  public LoggingInterceptorProvider(Provider<Boolean> provider) {
    this.providerProvider = provider;
  }

  public static LoggingInterceptorProvider create(Provider<Boolean> provider) {
    return new LoggingInterceptorProvider(provider);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(boolean provider) {
    return Preconditions.checkNotNull(ProvidersModule.INSTANCE.provideLoggingInterceptor(provider));
  }

  @Override
  public HttpLoggingInterceptor get() {
    // booleanValue unboxes the provider's Boolean, so a null from that provider throws a
    // NullPointerException here before the module is reached.
    return provideLoggingInterceptor(providerProvider.get().booleanValue());
  }
}
