/*
 * Holds the process-wide application Context in a static field and hands it out to helpers across
 * the app. appContext must be assigned before any caller uses requireContext or getString, which
 * otherwise fail with IllegalArgumentException.
 */
package app.core2;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import app.sync2.DebugLog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import kotlin.reflect.KProperty;

@SuppressLint("StaticFieldLeak")
public final class AppContext {

    public static final KProperty<Object>[] delegates = new KProperty[] {
            new MutablePropertyReference1Impl(AppContext.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
            new MutablePropertyReference1Impl(AppContext.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
    };

    /**
     * Public and mutable; assigning it is what makes requireContext succeed.
     */
    public static Context appContext;

    public static String getString(int resId) {
        Resources res = AppContext.requireContext().getResources();
        return String.valueOf(res != null ? res.getString(resId) : null);
    }

    public static Context requireContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        throw new IllegalArgumentException(DebugLog.decodeString(""));
    }

    public static final AppContext INSTANCE = new AppContext();
}
