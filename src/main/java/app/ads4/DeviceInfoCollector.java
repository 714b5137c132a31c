/*
 * Fills an insertion-ordered map of device and app details once, inside the constructor: decoded
 * constant entries, OS release and SDK level, package name, a value chosen by a context check,
 * network type and subtype, and, when a feature flag is on, the result of an API 30 feature check.
 * Network values come from a task on a shared cached executor, and the constructor blocks until
 * that task ends.
 */
package app.ads4;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;

public final class DeviceInfoCollector {
    public final String adUnitId;
    public final Context context;
    /**
     * A LinkedHashMap, so iteration returns entries in the order the constructor puts them.
     */
    public final LinkedHashMap infoMap = new LinkedHashMap();
    public final String userAgent;

    public DeviceInfoCollector(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.userAgent = (String) DefaultOptions.defaultOption.get();
        LinkedHashMap linkedHashMap = this.infoMap;
        linkedHashMap.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
        linkedHashMap = this.infoMap;
        linkedHashMap.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
        this.infoMap.put(StringDecoder.DebugLog.decodeString(""), Build.VERSION.RELEASE);
        this.infoMap.put(StringDecoder.DebugLog.decodeString(""), Build.VERSION.SDK);
        zzt.zzp();
        this.infoMap.put(StringDecoder.DebugLog.decodeString(""), zzs.zzq());
        String packageName;
        // Prefers the application context's package name and falls back to the given context when
        // getApplicationContext returns null.
        if (context.getApplicationContext() != null) {
            packageName = context.getApplicationContext().getPackageName();
        } else {
            packageName = context.getPackageName();
        }
        this.infoMap.put(StringDecoder.DebugLog.decodeString(""), packageName);
        zzt.zzp();
        String decodeString;
        if (!zzs.zzA(context)) {
            decodeString = StringDecoder.DebugLog.decodeString("");
        } else {
            decodeString = StringDecoder.DebugLog.decodeString("");
        }
        this.infoMap.put(StringDecoder.DebugLog.decodeString(""), decodeString);
        DeviceInfoSource infoSource = zzt.zzm();
        infoSource.getClass();
        // Both get calls read the same future, so the device snapshot is fetched once and both
        // values come from it.
        Future future = ThreadPools2.cachedExecutor.submit(new InfoFetchTask(infoSource, context));
        try {
            this.infoMap.put(StringDecoder.DebugLog.decodeString(""), Integer.toString(((DeviceSnapshot) future.get()).networkType));
            this.infoMap.put(StringDecoder.DebugLog.decodeString(""), Integer.toString(((DeviceSnapshot) future.get()).networkSubtype));
        } catch (Exception e) {
            zzt.zzo().reportException(StringDecoder.DebugLog.decodeString(""), e);
        }
        // The flag is read only here, so the entry reflects its value at construction time.
        if (((Boolean) zzba.zzc().get(AdFlags.featureCheckEnabled)).booleanValue()) {
            Map linkedHashMap2 = this.infoMap;
            if (!CallerUtils.FeatureChecks.hasApi30Feature(context)) {
                packageName = StringDecoder.DebugLog.decodeString("");
            } else {
                packageName = StringDecoder.DebugLog.decodeString("");
            }
            linkedHashMap2.put(StringDecoder.DebugLog.decodeString(""), packageName);
        }
    }
}
