/*
 * Writes a view model factory straight into a DownloadChooserFragment's viewModelFactory field,
 * replacing any value it already held.
 */
package app.download.injection;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.player.movies.download.DownloadChooserFragment;

public final class DownloadChooserInjector {
  public static void setViewModelFactory(DownloadChooserFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
