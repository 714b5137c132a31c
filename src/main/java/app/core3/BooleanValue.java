/*
 * Wraps one primitive boolean as a Value and gives its text, number and boolean forms, with one
 * method name handled by invoke. Instances never change, so copy builds a fresh instance with the
 * same flag, and equality and hashing depend on the flag alone.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.Iterator;

import app.ads4.ChildDelegate;

public final class BooleanValue implements Value {
    public final boolean value;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BooleanValue)) return false;
        BooleanValue that = (BooleanValue) o;
        if (value != that.value) return false;
        return true;
    }

    @Override
    public final Value invoke(String name, ChildDelegate invocationEvent, ArrayList arguments) {
        // Only one method name is recognised, and it returns the flag's text, for example "true",
        // as a StringValue.
        if (DebugLog.decodeString("").equals(name)) {
            return new StringValue(Boolean.toString(value));
        }
        // Any other name throws IllegalArgumentException, with a message formatted from the flag
        // text and the requested name.
        Object[] objArr = new Object[]{Boolean.toString(value), name};
        String format = DebugLog.decodeString("");
        String message = String.format(format, objArr);
        throw new IllegalArgumentException(message);
    }

    public BooleanValue(Boolean bool) {
        // A null Boolean becomes false.
        this.value = bool != null ? bool.booleanValue() : false;
    }

    @Override
    public final int hashCode() {
        return Boolean.valueOf(value).hashCode();
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

    @Override
    public final Boolean toBoolean() {
        return value;
    }

    @Override
    public final Double toNumber() {
        // true maps to 1.0 and false to 0.0.
        return true != value ? 0.0 : 1.0;
    }

    @Override
    public final String toText() {
        return Boolean.toString(value);
    }

    @Override
    public final Value copy() {
        return new BooleanValue(value);
    }

    @Override
    public final Iterator keyIterator() {
        // Returns null rather than an empty iterator, so callers have to check before iterating.
        return null;
    }
}
