package app.core3;

import java.util.ArrayList;
import java.util.Iterator;

import app.ads4.ChildDelegate;

public final class NullValue implements Value {

    @Override
    public final Value copy() {
        return Value.NULL;
    }

    @Override
    public final String toText() {
        return String.valueOf((Object) null);
    }

    @Override
    public final Double toNumber() {
        return 0.0d;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Iterator keyIterator() {
        return null;
    }

    @Override
    public final Value invoke(String name, ChildDelegate scope, ArrayList arguments) {
        throw new IllegalStateException(name);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof NullValue;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
