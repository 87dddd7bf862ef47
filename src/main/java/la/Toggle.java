/*
 * Declares the same two boolean queries as Switch: isEnabled and isActive.
 */
package la;

public interface Toggle {

    boolean isEnabled();

    boolean isActive();
}
