/*
 * Dagger-style factory that binds MovieRepository to what NetworkModule.provideMovieRepository
 * returns.
 */
package moviemodule;

import injection.Factory;
import injection.Preconditions;

import javax.inject.Provider;

import movierepository.MovieRepository;
import moviesource.MovieDataSource;

import network2.NetworkModule;

/**
 * Gives the movie repository over the data source (NetworkModule.provideMovieRepository).
 */
public final class CacheRepositoryFactory implements Factory<MovieRepository> {
  /**
   * Wildcard type, so a provider of any MovieDataSource implementation fits, such as the raw-cast
   * MovieRemoteImpl provider in DaggerNorriViaComponent.
   */
  public final Provider<? extends MovieDataSource> dataSourceProvider;

  public CacheRepositoryFactory(Provider<? extends MovieDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static CacheRepositoryFactory create(Provider<? extends MovieDataSource> dataSourceProvider) {
    return new CacheRepositoryFactory(dataSourceProvider);
  }

  @Override
  public MovieRepository get() {
    // Asks for the data source on every get and builds a new repository each time; the component
    // wraps this factory in CachingProvider to keep one.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.Companion.provideMovieRepository(dataSourceProvider.get()));
  }
}
