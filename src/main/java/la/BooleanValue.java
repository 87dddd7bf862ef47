/*
 * Wraps a Java boolean as a script value, turning a null input into false. Conversions, equality,
 * hashing and method calls all read that one field, and toString is the only script method it
 * accepts.
 */
package la;

import java.util.Iterator;
import java.util.List;

public final class BooleanValue implements ScriptValue {

    public final boolean value;

    public BooleanValue(Boolean value) {
        // A null Boolean becomes false, so the field never needs a null check.
        if (value == null) {
            this.value = false;
        } else {
            this.value = value;
        }
    }

    @Override
    public final String asString() {
        return Boolean.toString(value);
    }

    @Override
    public final Boolean asBoolean() {
        return value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BooleanValue)) {
            return false;
        }
        final BooleanValue booleanValue = (BooleanValue) other;
        return this.value == booleanValue.value;
    }

    @Override
    public final Double asDouble() {
        // The ternary promotes the int 0 to double, so both branches box to a Double: false gives
        // 0.0 and true gives 1.0.
        return (true != value) ? 0 : 1d;
    }

    @Override
    public final int hashCode() {
        return Boolean.valueOf(value)
                .hashCode();
    }

    @Override
    public final ScriptValue callMethod(
            String method, Interpreter interpreter, List<ScriptValue> args) {
        if ("toString".equals(method)) {
            return new StringValue(Boolean.toString(value));
        }
        // Any other name fails. For example, calling push on true gives the message "true.push is
        // not a function."
        throw new IllegalArgumentException(String.format("%s.%s is not a function.", Boolean.toString(value), method));
    }

    @Override
    public final ScriptValue copy() {
        return new BooleanValue(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

    @Override
    public final Iterator<ScriptValue> iterator() {
        return null;
    }
}
