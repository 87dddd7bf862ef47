/*
 * Dagger-style factory for the movie server's MovieApiService, handing the work to
 * NetworkModule.provideApiService.
 */
package moviemodule;

import app.movie.MovieApiService;

import com.squareup.moshi.Moshi;

import injection.CachingProvider;
import injection.Factory;
import injection.Preconditions;

import javax.inject.Provider;

import network2.NetworkModule;

import okhttp3.OkHttpClient;

/**
 * Builds the movie server's Retrofit service (NetworkModule.provideApiService) on each get.
 */
public final class MovieApiServiceFactory implements Factory<MovieApiService> {
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<Moshi> moshiProvider;

  public MovieApiServiceFactory(Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  public static MovieApiServiceFactory create(Provider<OkHttpClient> clientProvider,
      Provider<Moshi> moshiProvider) {
    return new MovieApiServiceFactory(clientProvider, moshiProvider);
  }

  @Override
  public MovieApiService get() {
    // The HTTP client goes in wrapped by CachingProvider.lazy rather than fetched here, while
    // Moshi is fetched at once. Each get returns a new service unless the caller caches this
    // factory, as the NorriVia component does.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideApiService(
        CachingProvider.lazy(clientProvider), moshiProvider.get()));
  }
}
