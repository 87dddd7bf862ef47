package exception.checked;

import pt.e_2;

/**
 * Checked exception related functions.
 */
public class CheckedExceptions {
    public static Throwable ensureChecked(Throwable t) {
        // Accepts only non-null throwables that are neither RuntimeException nor Error; the same
        // instance is returned, so the call can be used inline.
        e_2.b(t != null
                        && !(t instanceof RuntimeException)
                        && !(t instanceof Error),
                "Not a checked exception: " + t);
        return t;
    }
}
