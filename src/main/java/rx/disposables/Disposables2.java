package rx.disposables;

import io.reactivex.disposables.ActionDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Static helpers that create Disposable handles. fromAction and fromRunnable reject null with a
 * NullPointerException before they wrap the callback.
 */
public final class Disposables2 {

    public static Disposable empty() {
        // Returns one shared instance rather than a new object.
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable noop() {
        // Creates a new RunnableDisposable around an empty runnable on each call, so every result
        // keeps its own disposed state.
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable fromAction(Action run) {
        ObjectHelper.requireNonNull(run, "run is null");
        return new ActionDisposable(run);
    }

    public static Disposable fromRunnable(Runnable runnable) {
        ObjectHelper.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }
}
