/*
 * Static setters that write a FavouriteFragment's view-model factory and io dispatcher into its
 * fields. The class has a private constructor and no state, and the two setters do not depend on
 * each other.
 */
package favourite;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.dashboard.mybox.favourite.FavouriteFragment;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Writes the injected members of FavouriteFragment.
 */
public final class FavouriteFragment_MembersInjector {
  private FavouriteFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(FavouriteFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectIoDispatcher(FavouriteFragment instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
