/*
 * Declares a single lookup from a string key to an object.
 */
package la;

public interface Lookup {
  Object lookup(String key);
}
