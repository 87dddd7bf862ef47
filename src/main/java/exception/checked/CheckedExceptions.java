/*
 * Returns its argument unchanged when it is a non-null Throwable that is neither a
 * RuntimeException nor an Error; otherwise Guava's checkArgument throws IllegalArgumentException
 * with the offending value in the message.
 */
package exception.checked;

import com.google.common.base.Preconditions;

/**
 * Checked exception related functions.
 */
public class CheckedExceptions {
    public static Throwable ensureChecked(Throwable t) {
        Preconditions.checkArgument(t != null
                        && !(t instanceof RuntimeException)
                        && !(t instanceof Error),
                "Not a checked exception: " + t);
        return t;
    }
}
