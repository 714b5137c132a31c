/*
 * A singleton no-argument function that returns the application's SharedPreferences from the
 * ServiceLauncher instance, opened with mode 0 (Context.MODE_PRIVATE). SharedPref wraps it in a
 * SynchronizedLazy, so it runs on first use.
 */
package prefs;

import kotlin.jvm.internal.Lambda;

import app.launcher.ServiceLauncher;
import app.sync2.DebugLog;
import core.util.Lazy;
import kotlin.jvm.functions.Function0;

public final class PreferencesHolder extends Lambda implements Function0 {
    public static final PreferencesHolder INSTANCE = new PreferencesHolder();

    public PreferencesHolder() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Lazy<ServiceLauncher> companion = ServiceLauncher.instance;
        return ServiceLauncher.Holder.getInstance().getApplication().getSharedPreferences(DebugLog.decodeString(""), 0);
    }
}
