/*
 * Implements suppress by dropping the suppressed throwable and leaving root unchanged.
 */
package la;

public final class DiscardingSuppressor extends Suppressor {
  @Override
  public final void suppress(final Throwable root, final Throwable suppressed) {}
}
