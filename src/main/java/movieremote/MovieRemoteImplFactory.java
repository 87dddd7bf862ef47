/*
 * Dagger-style factory that makes MovieRemoteImpl from the movie API service and the Application.
 */
package movieremote;

import android.app.Application;

import app.movie.MovieApiService;

import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.MovieRemoteImpl;

import injection.Factory;

import javax.inject.Provider;

/**
 * Builds a new MovieRemoteImpl on each get.
 */
public final class MovieRemoteImplFactory implements Factory<MovieRemoteImpl> {
  /**
   * Both providers are read at each get, not at construction, so this factory can be made before
   * either dependency exists.
   */
  public final Provider<MovieApiService> remoteProvider;

  public final Provider<Application> applicationProvider;

  public MovieRemoteImplFactory(Provider<MovieApiService> remoteProvider,
      Provider<Application> applicationProvider) {
    this.remoteProvider = remoteProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MovieRemoteImplFactory create(Provider<MovieApiService> remoteProvider,
      Provider<Application> applicationProvider) {
    return new MovieRemoteImplFactory(remoteProvider, applicationProvider);
  }

  @Override
  public MovieRemoteImpl get() {
    // No caching here; DaggerNorriViaComponent wraps this factory in CachingProvider and exposes
    // the result as the MovieDataSource.
    return new MovieRemoteImpl(remoteProvider.get(), applicationProvider.get());
  }
}
