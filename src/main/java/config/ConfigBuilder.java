/*
 * Registers an ObjectEncoder per class; returning T lets calls chain.
 */
package config;

import com.google.firebase.encoders.ObjectEncoder;

public interface ConfigBuilder<T extends ConfigBuilder<T>> {

    <U> T with(Class<U> type, ObjectEncoder<? super U> encoder);
}
