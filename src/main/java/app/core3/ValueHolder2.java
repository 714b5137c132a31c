/*
 * Holds one value and returns it from get.
 */
package app.core3;

import app.sync2.DebugLog;
import java.io.Serializable;
import java.util.Arrays;

import javax.annotation.CheckForNull;

/** Default implementation of {@link Supplier} that holds one object or value. */
public final class ValueHolder2<T> implements Serializable, Supplier<T> {
    public final T value;
    public ValueHolder2(T value) {
        this.value = value;
    }
    @Override
    public T get() {
        return value;
    }

    @Override
    public boolean equals(@CheckForNull Object other) {
        if (other instanceof ValueHolder2) {
            ValueHolder2<?> that = (ValueHolder2<?>) other;
            Object a = this.value;
            Object b = that.value;
            // Two holders are equal when their values are the same object or this value's equals
            // accepts the other.
            return a == b || a.equals(b);
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object[] arr = new Object[1];
        arr[0] = value;
        // Hashing a one-element array gives 31 plus the value's hash, so a value hashing to 5
        // gives 36, and a null value gives 31.
        return Arrays.hashCode(arr);
    }

    @Override
    public String toString() {
        // The value's own toString sits between two decoded strings.
        return DebugLog.decodeString("") + this.value + DebugLog.decodeString("");
    }
}
