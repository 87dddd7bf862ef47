/*
 * Static setters that fill StreamFragment's view model factory and ad field directly; they only
 * assign, so the fragment must not read those fields before the setters run.
 */
package app.stream.fragment;

import androidx.lifecycle.ViewModelProvider;

import ads.InterstitialAds;

import com.gallavo.torrentplayer.dashboard.stream.StreamFragment;

/**
 * Writes StreamFragment's injected fields.
 */
public final class StreamFragmentInjector {
  /**
   * Private: the class holds static setters only.
   */
  private StreamFragmentInjector() {
  }

  public static void setViewModelFactory(StreamFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The ad source that shows the screen's native ad.
   */
  public static void setAnalytics(StreamFragment instance, InterstitialAds adRepository) {
    instance.adRepository = adRepository;
  }
}
