/*
 * Declares two boolean queries, isEnabled and isActive.
 */
package la;

public interface Switch {

    boolean isEnabled();

    boolean isActive();
}
