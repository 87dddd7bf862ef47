/*
 * A handle that can be disposed and asked whether it has been.
 */
package rx.disposables;

public interface SubscriptionHandle {

    void dispose();

    boolean isDisposed();
}
