/*
 * Names a field together with attributes keyed by class. Equality uses both, so two descriptors
 * with the same name but different attributes are not equal, and hashCode combines both to match.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> attributes;

    /**
     * Keeps the given map itself without copying. The name and map must be non-null, since equals,
     * hashCode and toString dereference both.
     */
    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.attributes = properties;
    }

    /**
     * Creates a new FieldDescriptor with given name and empty properties.
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;
        FieldDescriptor that = (FieldDescriptor) o;
        return name.equals(that.name) && attributes.equals(that.attributes);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + attributes.hashCode();
    }

    @Override
    public String toString() {
        // Prints only the attribute values, without their class keys.
        return "FieldDescriptor{"
                + "name="
                + name
                + ", properties="
                + attributes.values()
                + "}";
    }
}
