/*
 * Factory that keeps a SubtitleRepository provider and builds a new ProgressUpdater from a freshly
 * provided repository on each get; create only wraps the constructor.
 */
package usecase;

import app.data.subtitle.SubtitleRepository;

import injection.Factory;

import javax.inject.Provider;

import storage.usecase.ProgressUpdater;

/**
 * Builds a new ProgressUpdater over the media repository on each get.
 */
public final class ProgressUpdaterFactory implements Factory<ProgressUpdater> {
  public final Provider<SubtitleRepository> repositoryProvider;

  public ProgressUpdaterFactory(Provider<SubtitleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ProgressUpdaterFactory create(Provider<SubtitleRepository> repositoryProvider) {
    return new ProgressUpdaterFactory(repositoryProvider);
  }

  @Override
  public ProgressUpdater get() {
    return new ProgressUpdater(repositoryProvider.get());
  }
}
