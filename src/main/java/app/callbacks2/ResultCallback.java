/*
 * Single-method callback interface that receives one value of type T through onValue.
 */
package app.callbacks2;

public interface ResultCallback<T> {

    void onValue(T value);
}
