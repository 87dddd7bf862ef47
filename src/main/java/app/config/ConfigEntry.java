/*
 * A config entry type whose constructor keeps neither given argument.
 */
package app.config;

public class ConfigEntry {

    public ConfigEntry(int j, String str) {
    }

}
