/*
 * Subclasses scan bytes into a state; a range counts as valid only when a scan that starts from
 * state 0 also ends at 0.
 */
package la;

public abstract class Utf8Validator {
  public abstract int partialState(int state, byte[] bytes, int index, int limit);

  public final boolean isValid(byte[] bytes, int index, int limit) {
    return partialState(0, bytes, index, limit) == 0;
  }
}
