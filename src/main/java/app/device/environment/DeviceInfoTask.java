/*
 * Runnable that reads a two-element string array from h.C for the given Context and passes the
 * identifier and flag in it to the collector. Afterwards it clears the collector's FNpy flag
 * whether or not that read succeeded.
 */
package app.device.environment;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.c.a;
import com.ironsource.environment.h;

public final class DeviceInfoTask implements Runnable {
    public Context context;
    public a deviceInfoCollector;

    public DeviceInfoTask(a deviceInfoCollector, Context context2) {
        this.deviceInfoCollector = deviceInfoCollector;
        this.context = context2;
    }

    @Override
    public final void run() {
        try {
            a deviceInfoCollector = this.deviceInfoCollector;
            Context context2 = this.context;
            if (context2 != null) {
                String[] advertisingInfo = h.C(context2);
                // Only a two-element result is used. Boolean.valueOf gives true only for "true" in
                // any letter case, and an empty first element means neither value is stored.
                if (advertisingInfo != null && advertisingInfo.length == 2) {
                    String str = advertisingInfo[0];
                    Boolean valueOf = Boolean.valueOf(advertisingInfo[1]);
                    if (!TextUtils.isEmpty(str)) {
                        deviceInfoCollector.a(DebugLog.decodeString(""), str);
                        deviceInfoCollector.a(DebugLog.decodeString(""), valueOf);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Runs after the try block even when the context was null or an exception was swallowed,
        // so the flag is reset on every run.
        this.deviceInfoCollector.FNpy.set(false);
    }
}
