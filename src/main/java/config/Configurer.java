/*
 * Hands a ConfigBuilder to an implementation to register encoders.
 */
package config;

public interface Configurer {

    void configure(ConfigBuilder<?> builder);
}
