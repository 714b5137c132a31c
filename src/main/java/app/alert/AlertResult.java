/*
 * Holds the outcome of an alert eligibility check: a success flag, a message and a WidgetStyle
 * naming the card kind, with equality and hashing over all three fields.
 */
package app.alert;

import app.hash.HashUtil;
import kotlin.jvm.internal.Intrinsics;
import app.logging.LogUtils;
import app.sync2.DebugLog;
import app.core.BooleanAppender;

public final class AlertResult {
    public boolean success;
    public String message;
    public WidgetStyle status;

    public AlertResult(boolean success, String message, WidgetStyle status) {
        this.success = success;
        this.message = message;
        this.status = status;
    }

    /**
     * Shorthand for a failure. THEMED is also the style of a success from the time rule, so
     * callers must read success and not status alone.
     */
    public AlertResult(String message) {
        this(false, message, WidgetStyle.THEMED);
    }

    @Override
    public final int hashCode() {
        // Example: success true gives 1, which is multiplied by 31 before HashUtil.combine folds
        // in message, and the hash of status is added last.
        int result = success ? 1 : 0;
        result = HashUtil.combine(message, result * 31, 31);
        return status.hashCode() + result;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof AlertResult)) return false;
        AlertResult other = (AlertResult) that;
        if (this.success != other.success) return false;
        if (!Intrinsics.areEqual(this.message, other.message)) return false;
        // status is compared by reference, while message uses null-safe equality above.
        return this.status == other.status;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(DebugLog.decodeString(""));
        BooleanAppender.append(sb, success, "");
        LogUtils.appendText(sb, message, "");
        sb.append(status);
        sb.append(')');
        return sb.toString();
    }
}
