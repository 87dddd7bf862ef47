/*
 * A holder for the factory setter that is meant only for static use; the private constructor
 * prevents instances. The setter overwrites any factory the fragment already had.
 */
package app.equalizer.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.player.audio.equalizer.AudioEqualizerFragment;

/**
 * Members injector of AudioEqualizerFragment: writes its view-model factory.
 */
public final class AudioEqualizerFragmentInjector {
  private AudioEqualizerFragmentInjector() {
  }

  public static void setViewModelFactory(AudioEqualizerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
