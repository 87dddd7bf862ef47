/*
 * Null checks for the injection graph. Each returns its argument, so a check can wrap a getter
 * inline, as in a provider lambda.
 */
package injection;

import java.util.Objects;

public final class Preconditions {


  /**
   * Throws NullPointerException with no message.
   */
  public static <T> T checkNotNull(T value) {
    return Objects.requireNonNull(value);
  }


  /**
   * Objects.requireNonNull throws NullPointerException carrying this message.
   */
  public static <T> T checkNotNull(T value, String message) {
    return Objects.requireNonNull(value, message);
  }

  /**
   * Used for values read from AppComponent getters. The message names that source.
   */
  public static <T> T checkNotNullFromComponent(T value) {
    // An AppComponent getter that returns null fails here rather than later.
    return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same check, with a message for values from provider methods.
   */
  public static <T> T checkNotNullFromProvides(T value) {
    return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
  }
}
