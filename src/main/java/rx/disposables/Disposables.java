/*
 * Collects Disposable handles in an IdentitySet and disposes them together. A volatile disposed
 * flag gives a fast path without locking, and every change checks the flag again while holding the
 * monitor on this. clear() and dispose() both detach the set under the lock and dispose its
 * entries afterwards, but only dispose() marks the container finished. After that, add() disposes
 * new handles at once instead of storing them.
 */
package rx.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import app.reactive.util.IdentitySet;

import java.util.ArrayList;
import java.util.List;

public final class Disposables implements Disposable, DisposableContainer {

    /**
     * Created lazily on the first add and set back to null by clear() or dispose().
     */
    public IdentitySet<Disposable> disposables;

    public volatile boolean disposed;

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    IdentitySet<Disposable> ds = disposables;
                    if (ds == null) {
                        ds = new IdentitySet<>();
                        disposables = ds;
                    }
                    ds.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    /**
     * Unlike dispose(), leaves the container open, so later adds are stored again.
     */
    public void clear() {
        if (disposed) {
            return;
        }

        IdentitySet<Disposable> ds;
        synchronized (this) {
            if (disposed) {
                return;
            }

            ds = disposables;
            disposables = null;
        }

        // Runs outside the lock, so dispose() callbacks run without holding this container's
        // monitor.
        disposeAll(ds);
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        IdentitySet<Disposable> ds;

        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            ds = disposables;
            disposables = null;
        }

        disposeAll(ds);
    }

    @Override
    public boolean remove(Disposable disposable) {
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * Removes the handle from this container without disposing it.
     */
    @Override
    public boolean delete(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");

        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            IdentitySet<Disposable> ds = disposables;
            return ds != null && ds.remove(disposable);
        }
    }

    /**
     * Every entry is tried even when one throws. One non-fatal error is rethrown through
     * wrapOrThrow, and two or more are thrown together as a CompositeException.
     */
    public void disposeAll(IdentitySet<Disposable> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        for (Object o : set.getArray()) {
            // Entries that are not Disposable, including null slots, are skipped.
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }

            }
        }

        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
