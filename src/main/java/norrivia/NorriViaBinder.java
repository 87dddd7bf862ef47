package norrivia;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.player.deeplink.NorriViaHandleActivity;

/**
 * Injects the ViewModelFactory
 */
public final class NorriViaBinder {
  /**
   * Injects the given NorriViaHandleActivity, initializing the field injections.
   *
   * @param target the activity to inject
   * @param factory the factory to be set
   */
  public static void bindViewModelFactory(NorriViaHandleActivity target, ViewModelProvider.Factory factory) {
    // Plain field write with no null check, so a null factory is stored as given.
    target.viewModelFactory = factory;
  }
}
