package app.prefs.flag;

import app.callback.Marker;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

public final class PrefFlag {
    public final Marker callback;
    public final Context context;
    public boolean enabled;
    public static final String flagKey;

    static {
        DebugLog.decodeString("");
        flagKey = DebugLog.decodeString("");
    }

    public PrefFlag(Context context, String prefName, Marker callback) {
        int sdkVersion = Build.VERSION.SDK_INT;
        Context resolvedContext = context;
        if (sdkVersion >= 24) {
            Object resolver = compat.ColorResolver.lock;
            if (sdkVersion >= 24) {
                resolvedContext = compat.ColorResolver.NewApi.resolve(context);
            } else {
                resolvedContext = null;
            }
        }
        
        this.context = resolvedContext;
        
        String fullPrefKey = DebugLog.decodeString("") + prefName;
        SharedPreferences prefs = resolvedContext.getSharedPreferences(fullPrefKey, 0);
        
        this.callback = callback;
        
        boolean result = true;
        if (prefs.contains(flagKey)) {
            result = prefs.getBoolean(flagKey, true);
        } else {
            try {
                Context ctx = this.context;
                PackageManager pm = ctx.getPackageManager();
                if (pm != null) {
                    ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null) {
                        BaseBundle metaData = appInfo.metaData;
                        if (metaData != null && metaData.containsKey(flagKey)) {
                            result = appInfo.metaData.getBoolean(flagKey);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        this.enabled = result;
    }
}
