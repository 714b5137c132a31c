/*
 * A Value whose conversions are fixed: false, 0.0 and a decoded string. It has no keys, cannot be
 * invoked, and every instance equals every other.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.Iterator;

import app.ads4.ChildDelegate;

public final class UndefinedValue implements Value {

    @Override // app.core3.Value
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override // app.core3.Value
    public final Double toNumber() {
        return Double.valueOf(0.0d);
    }

    @Override // app.core3.Value
    public final String toText() {
        return DebugLog.decodeString("");
    }

    @Override // app.core3.Value
    public final Iterator keyIterator() {
        // Returns null rather than an empty iterator, so callers must check the result before
        // iterating.
        return null;
    }

    @Override // app.core3.Value
    public final Value invoke(String name, ChildDelegate childDelegate, ArrayList args) {
        // Every call throws, with the requested name formatted into the message.
        throw new IllegalStateException(String.format(DebugLog.decodeString(""), name));
    }

    @Override // app.core3.Value
    public final Value copy() {
        // A copy collapses to the shared Value.UNDEFINED constant instead of creating a new
        // object.
        return Value.UNDEFINED;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two UndefinedValue instances compare equal, so the constant hash below stays
        // consistent with equals.
        return obj == this || (obj instanceof UndefinedValue);
    }

    @Override
    public final int hashCode() {
        return 1;
    }
}
