/*
 * Kotlin zero-argument function that opens the app's private SharedPreferences file through the
 * stored application context; PrefValue wraps it to obtain its preferences.
 */
package app.core2;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

import app.sync2.DebugLog;

import kotlin.jvm.functions.Function0;

public final class PrefsProvider extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        AppContext.INSTANCE.getClass();
        return AppContext.requireContext().getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
    }

    public PrefsProvider() {
        super(0);
    }

    public static final PrefsProvider INSTANCE = new PrefsProvider();
}
