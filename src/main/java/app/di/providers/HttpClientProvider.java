/*
 * Builds an OkHttpClient for injection from an HttpLoggingInterceptor. get resolves the
 * interceptor through the stored provider and passes it to
 * ProvidersModule.INSTANCE.provideHttpClient, then checks the result with
 * Preconditions.checkNotNull. Nothing is cached, so each get repeats both the interceptor lookup
 * and the client request.
 */
package app.di.providers;

import injection.Factory;
import injection.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import javax.inject.Provider;

public final class HttpClientProvider implements Factory<OkHttpClient> {
  public final Provider<HttpLoggingInterceptor> providerProvider;

  public HttpClientProvider(Provider<HttpLoggingInterceptor> provider) {
    this.providerProvider = provider;
  }

  public static HttpClientProvider create(Provider<HttpLoggingInterceptor> provider) {
    return new HttpClientProvider(provider);
  }

  public static OkHttpClient provideHttpClient(HttpLoggingInterceptor provider) {
    return Preconditions.checkNotNull(ProvidersModule.INSTANCE.provideHttpClient(provider));
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(providerProvider.get());
  }
}
