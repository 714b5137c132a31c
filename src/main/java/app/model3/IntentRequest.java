/*
 * Value holder pairing an Android Intent with a target class, a boolean flag and an
 * ActivityResult, with field-by-field equality, a hash and a debug string. equals and hashCode
 * cover the same four fields in the same order, and both accept null in every reference field.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

import app.core.BooleanAppender;

import app.sync2.DebugLog;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class IntentRequest {
    public final Intent intent;
    public final Class<?> targetClass;
    public final boolean flag;
    public final ActivityResult options;

    public IntentRequest(Intent intent, Class<?> targetClass, boolean flag, ActivityResult options) {
        this.intent = intent;
        this.targetClass = targetClass;
        this.flag = flag;
        this.options = options;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(DebugLog.decodeString(""));
        b.append(this.intent);
        b.append(DebugLog.decodeString(""));
        b.append(this.targetClass);
        b.append(DebugLog.decodeString(""));
        BooleanAppender.append(b, this.flag, "");
        b.append(this.options);
        b.append(')');
        return b.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntentRequest)) {
            return false;
        }
        IntentRequest o = (IntentRequest) other;
        // Intent, class and ActivityResult are compared with whatever equals those types define,
        // through the null-safe Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.intent, o.intent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetClass, o.targetClass)) {
            return false;
        }
        if (this.flag != o.flag) {
            return false;
        }
        if (!Intrinsics.areEqual(this.options, o.options)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        Intent intent2 = this.intent;
        int i2 = 0;
        if (intent2 == null) {
            i = 0;
        } else {
            i = intent2.hashCode();
        }
        int result = (i + 0) * 31;
        Class<?> cls = this.targetClass;
        if (cls != null) {
            i2 = cls.hashCode();
        }
        // With all references null and flag true, result is 0, and (0*31 + 1)*31 + 0 gives 31.
        // With flag false the result is 0. A null options adds 0, the same as a null intent or
        // class.
        return ((((result + i2) * 31) + (this.flag ? 1 : 0)) * 31) + (this.options != null ? this.options.hashCode() : 0);
    }
}
