/*
 * Factory for FetchMovieMediaUseCase that holds two providers, one for a SubtitleRepository and
 * one for a MovieRepository. Each get asks both for an instance and passes them, in that order, to
 * a new use case, so calls share nothing unless the providers do. create is a static shortcut for
 * the constructor.
 */
package usecase;

import app.data.subtitle.SubtitleRepository;

import com.gallavo.torrentplayer.player.domain.movie.FetchMovieMediaUseCase;

import injection.Factory;

import javax.inject.Provider;

import movierepository.MovieRepository;

/**
 * Builds a new FetchMovieMediaUseCase on each get.
 */
public final class FetchMovieMediaUseCaseFactory implements Factory<FetchMovieMediaUseCase> {
  public final Provider<SubtitleRepository> mediaLookupProvider;

  public final Provider<MovieRepository> remoteSourceProvider;

  public FetchMovieMediaUseCaseFactory(Provider<SubtitleRepository> mediaLookupProvider,
      Provider<MovieRepository> remoteSourceProvider) {
    this.mediaLookupProvider = mediaLookupProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  public static FetchMovieMediaUseCaseFactory create(Provider<SubtitleRepository> mediaLookupProvider,
      Provider<MovieRepository> remoteSourceProvider) {
    return new FetchMovieMediaUseCaseFactory(mediaLookupProvider, remoteSourceProvider);
  }

  @Override
  public FetchMovieMediaUseCase get() {
    return new FetchMovieMediaUseCase(mediaLookupProvider.get(), remoteSourceProvider.get());
  }
}
