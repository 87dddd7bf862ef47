/*
 * Static helpers that write a coroutine dispatcher and a ViewModelProvider.Factory straight into a
 * HistoryFragment's fields. Each one only assigns its argument, so they can be called in either
 * order.
 */
package app.history.injection;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.dashboard.mybox.history.HistoryFragment;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HistoryFragmentInjector {

    /**
     * Injects the coroutine dispatcher.
     */
    public static void injectDispatcher(HistoryFragment instance, CoroutineDispatcher dispatcher) {
        instance.dispatcher = dispatcher;
    }

    /**
     * Injects the view model factory.
     */
    public static void injectViewModelFactory(HistoryFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
