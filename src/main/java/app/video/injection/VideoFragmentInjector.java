/*
 * Static setters the fragment's graph uses to fill VideoFragment's view model factory and
 * coroutine dispatcher; they only assign, so both fields stay unset until injection has run.
 */
package app.video.injection;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.dashboard.video.VideoFragment;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Sets VideoFragment's injected fields from outside its class.
 */
public final class VideoFragmentInjector {

  public static void injectViewModelFactory(VideoFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDispatcher(VideoFragment instance, CoroutineDispatcher dispatcher) {
    instance.coroutineDispatcher = dispatcher;
  }
}
