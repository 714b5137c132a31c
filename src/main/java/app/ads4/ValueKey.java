/*
 * Holds a value that is always Integer.MAX_VALUE. Equality looks only at the runtime class, and
 * hashCode throws NullPointerException.
 */
package app.ads4;

import android.text.TextUtils;

public final class ValueKey {
    public final int value;

    public ValueKey() {
        this.value = Integer.MAX_VALUE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class caseClass = obj.getClass();
        if (!ValueKey.class.equals(caseClass)) {
            return false;
        }
        ValueKey other = (ValueKey)obj;
        String mine = null;
        String others = null;
        // Both compared values are null literals, and TextUtils.equals(null, null) is true, so any
        // two ValueKey instances compare equal.
        return TextUtils.equals(mine, others) && TextUtils.equals(null, null);
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
