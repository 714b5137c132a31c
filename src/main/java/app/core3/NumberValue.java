package app.core3;

import java.util.ArrayList;
import java.util.Iterator;

import app.ads4.ChildDelegate;

public final class NumberValue implements Value {
    public final Double value;

    public NumberValue(Double value) {
        this.value = value == null ? Double.valueOf(Double.NaN) : value;
    }

    @Override
    public final Value copy() {
        return new NumberValue(value);
    }

    @Override
    public final String toText() {
        double d = value.doubleValue();
        if (Double.isNaN(d) || Double.isInfinite(d) || d != Math.floor(d) || Math.abs(d) >= 1.0E21d) {
            return value.toString();
        }
        return Long.toString((long) d);
    }

    @Override
    public final Double toNumber() {
        return value;
    }

    @Override
    public final Boolean toBoolean() {
        double d = value.doubleValue();
        return !Double.isNaN(d) && d != 0.0d;
    }

    @Override
    public final Iterator keyIterator() {
        return null;
    }

    @Override
    public final Value invoke(String name, ChildDelegate scope, ArrayList arguments) {
        throw new IllegalArgumentException(name);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof NumberValue)) return false;
        return value.equals(((NumberValue) obj).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return toText();
    }
}
