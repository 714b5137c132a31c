/*
 * Static null-check helpers: firstNonNull picks a fallback, and checkValue logs the given error
 * and returns false when a value is null.
 */
package com.ironsource.mediationsdk.jsonutils;

import checks.Preconditions;

import app.sync2.DebugLog;

import com.ironsource.mediationsdk.logger.IronLog;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    /**
     * Returns second when first is null, even if second is null too.
     */
    public static final <T> T firstNonNull(T first, T second) {
        return first != null ? first : second;
    }

    public static final boolean checkValue(Object value, String error) {
        Preconditions.checkNotNull(error, DebugLog.decode(""));
        DebugLog.decode("");

        boolean res = value != null;
        if (!res) {
            IronLog.API.error(error);
        }

        return res;
    }
}
