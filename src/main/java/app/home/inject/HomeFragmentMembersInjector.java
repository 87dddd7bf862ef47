/*
 * Two independent static setters, one for each of HomeFragment's injected fields. Each overwrites
 * its field directly, so they can run in either order, and neither checks for null.
 */
package app.home.inject;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.dashboard.home.HomeFragment;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Sets HomeFragment's injected fields from outside its class.
 */
public final class HomeFragmentMembersInjector {

  public static void injectViewModelFactory(HomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDispatcher(HomeFragment instance, CoroutineDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
