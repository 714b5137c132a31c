/*
 * Value that pairs a name with an inner Value. Copying, equality and hashing use both parts.
 * Conversion to boolean, number and text, and invoke, all throw IllegalStateException, and
 * keyIterator returns null.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.Iterator;

import app.ads4.ChildDelegate;

public final class NamedValue implements Value {
    public final Value inner;
    public final String name;

    /**
     * Throws NullPointerException, so instances come only from the named constructors.
     */
    public NamedValue() {
        throw null;
    }

    @Override // app.core3.Value
    public final Value invoke(String str, ChildDelegate childDelegate, ArrayList arrayList) {
        throw new IllegalStateException(DebugLog.decodeString(""));
    }

    @Override // app.core3.Value
    public final Value copy() {
        // The inner value is copied and the name string is shared.
        return new NamedValue(this.name, this.inner.copy());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NamedValue) {
            NamedValue namedValue = (NamedValue) obj;
            return this.name.equals(namedValue.name) && this.inner.equals(namedValue.inner);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both fields with a multiplier of 31, matching equals, which compares both.
        return (this.name.hashCode() * 31) + this.inner.hashCode();
    }

    /**
     * The inner value defaults to Value.NULL.
     */
    public NamedValue(String str) {
        this(str, Value.NULL);
    }

    public NamedValue(String str, Value value) {
        this.inner = value;
        this.name = str;
    }

    @Override // app.core3.Value
    public final Boolean toBoolean() {
        throw new IllegalStateException(DebugLog.decodeString(""));
    }

    @Override // app.core3.Value
    public final Double toNumber() {
        throw new IllegalStateException(DebugLog.decodeString(""));
    }

    @Override // app.core3.Value
    public final String toText() {
        throw new IllegalStateException(DebugLog.decodeString(""));
    }

    @Override // app.core3.Value
    public final Iterator keyIterator() {
        return null;
    }
}
