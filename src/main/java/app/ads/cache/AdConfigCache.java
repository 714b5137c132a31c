package app.ads.cache;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.m;

public final class AdConfigCache {
    public static volatile AdConfigCache instance;
    public String cachedValue = "";

    public static AdConfigCache getInstance() {
        if (instance == null) {
            synchronized (AdConfigCache.class) {
                if (instance == null) {
                    instance = new AdConfigCache();
                }
            }
        }
        return instance;
    }

    public final String getCachedValue() {
        if (m.c().r(DebugLog.decodeString(""))) {
            if (!TextUtils.isEmpty(this.cachedValue)) {
                return this.cachedValue;
            }
            String prefValue = c_2.a(m.a()).b(DebugLog.decodeString(""), "");
            this.cachedValue = prefValue;
            return prefValue;
        }
        return "";
    }

    public static void store(String value) {
        if (!TextUtils.isEmpty(value)) {
            c_2.a(m.a()).a(DebugLog.decodeString(""), value);
        }
    }
}
