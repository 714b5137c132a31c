/*
 * Pairs two final strings with value equality and a debug string built from both.
 */
package app.model2;

import app.hash.HashUtil;
import app.logging.LogUtils;
import app.sync2.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class KeyValue {
    public final String key;
    public final String value;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String prefix = DebugLog.decodeString("");
        sb.append(prefix);
        LogUtils.appendText(sb, key, "");
        return HashUtil.appendEnd(sb, value, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyValue)) {
            return false;
        }
        KeyValue other = (KeyValue) obj;
        // Keys are compared first with Intrinsics.areEqual, which also counts two nulls as equal;
        // the value is checked only when the keys match.
        if (!Intrinsics.areEqual(key, other.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the key's hash plus the value's hash, so both strings must be
        // non-null here even though equals accepts nulls.
        int result = key.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
