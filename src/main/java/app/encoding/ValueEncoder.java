/*
 * Encoder interface fixing its second type argument to d_2, with nothing added.
 */
package app.encoding;

import com.google.firebase.encoders.Encoder;
import com.google.firebase.encoders.d_2;

public interface ValueEncoder<T> extends Encoder<T, d_2> {

}
