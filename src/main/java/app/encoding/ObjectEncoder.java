/*
 * Encoder interface fixing its second type argument to c_2, with nothing added.
 */
package app.encoding;

import com.google.firebase.encoders.Encoder;
import com.google.firebase.encoders.c_2;

public interface ObjectEncoder<T> extends Encoder<T, c_2> {
}
