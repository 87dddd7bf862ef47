/*
 * Static helper that stores a view-model factory on an EpisodesFragment, overwriting any earlier
 * one.
 */
package episodesinjection;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.player.movies.episodes.EpisodesFragment;

/**
 * Members injector of EpisodesFragment: writes its view-model factory.
 */
public final class EpisodesMembersInjector {
  /**
   * Private, so the class, which has only static members, is never instantiated.
   */
  private EpisodesMembersInjector() {
  }

  public static void injectViewModelFactory(EpisodesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
