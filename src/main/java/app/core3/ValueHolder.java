/*
 * Present form of OptionalValue that always holds a value; equals and hashCode call the held
 * object, so that value must not be null for them to work.
 */
package app.core3;

import app.sync2.DebugLog;
import javax.annotation.CheckForNull;


public final class ValueHolder extends OptionalValue {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj instanceof ValueHolder) {
            // Only another ValueHolder can be equal, and only when the two held values are equal.
            return this.value.equals(((ValueHolder) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        // Renders the value between two decoded strings.
        StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
        sb.append(this.value);
        sb.append(DebugLog.decodeString(""));
        return sb.toString();
    }
}
