/*
 * Static setters that write a ViewModelProvider.Factory and a CoroutineDispatcher directly into a
 * SearchFragment's fields; callers must set both before the fragment uses them.
 */
package app.home.pager;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.dashboard.search.SearchFragment;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SearchFragmentMembersInjector {
  public static void injectViewModelFactory(SearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDispatcher(SearchFragment instance, CoroutineDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
