/*
 * Implements suppress by attaching suppressed to root through Throwable.addSuppressed.
 */
package la;

public final class ThrowableSuppressor extends Suppressor {
  @Override
  public final void suppress(final Throwable root, final Throwable suppressed) {
    root.addSuppressed(suppressed);
  }
}
