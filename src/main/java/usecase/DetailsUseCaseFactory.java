/*
 * Factory that stores a SubtitleRepository provider and, on each get, asks it for a repository and
 * wraps it in a new DetailsUseCase; create is a static shortcut for the constructor.
 */
package usecase;

import app.data.subtitle.SubtitleRepository;

import injection.Factory;

import javax.inject.Provider;

import storage.usecase.DetailsUseCase;

/**
 * Builds a new DetailsUseCase over the media repository on each get.
 */
public final class DetailsUseCaseFactory implements Factory<DetailsUseCase> {
  public final Provider<SubtitleRepository> repositoryProvider;

  public DetailsUseCaseFactory(Provider<SubtitleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DetailsUseCaseFactory create(Provider<SubtitleRepository> repositoryProvider) {
    return new DetailsUseCaseFactory(repositoryProvider);
  }

  @Override
  public DetailsUseCase get() {
    return new DetailsUseCase(repositoryProvider.get());
  }
}
