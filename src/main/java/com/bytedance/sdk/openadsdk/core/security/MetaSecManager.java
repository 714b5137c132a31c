/*
 * Wraps a PglMSManager to send reports, set the device id, fetch tokens and feature hashes, and
 * hashes the app's signing certificate. The constructor tries to initialise with the current app
 * id and device id and stores the outcome in a static flag. Each public call first runs
 * ensureInitialized, which retries initialisation while the flag is false and sEnabled is still
 * true. It then runs ensureManager, which fetches the manager lazily and sets its collect mode. A
 * failed initialisation probes for a class and clears sEnabled if the class cannot be loaded,
 * which stops later retries. The manager calls are timed and their durations sent to
 * DurationReporter.
 */
package com.bytedance.sdk.openadsdk.core.security;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.bytedance.mobsec.metasec.ov.PglMSConfig;
import com.bytedance.mobsec.metasec.ov.PglMSManager;
import com.bytedance.mobsec.metasec.ov.PglMSManagerUtils;
import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdConfig;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.CoreHelper;
import com.bytedance.sdk.openadsdk.monitor.DurationReporter;
import com.bytedance.sdk.openadsdk.device.NetworkUtils;
import com.bytedance.sdk.openadsdk.device.DeviceUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class MetaSecManager implements SecurityProvider {

 
    /**
     * This is cleared only by loadMetaSecClass when Class.forName fails; once false,
     * ensureInitialized stops retrying.
     */
    private static volatile boolean sEnabled = true;

    private volatile String appId;
    private volatile String deviceId;

    /**
     * The flag is static and shared by all instances, while manager is per instance; each
     * constructor re-runs initManager and overwrites this flag with its own result.
     */
    private static volatile boolean sInitialized = false;

    public MetaSecManager() {
        Context context = AppContextHolder.getContext();
        appId = AdConfig.getInstance().getAppId();
        deviceId = CoreHelper.getDeviceId(context);
        sInitialized = initManager(appId, deviceId);
    }

    private PglMSManager manager;

    /**
     * Retries initialisation with freshly read app and device ids on each call until one succeeds
     * or the class probe has cleared sEnabled.
     */
    private synchronized boolean ensureInitialized() {
        if (!sInitialized && sEnabled) {
            appId = AdConfig.getInstance().getAppId();
            deviceId = CoreHelper.getDeviceId(AppContextHolder.getContext());
            sInitialized = initManager(appId, deviceId);
        }
        return sInitialized;
    }

    /**
     * The manager is fetched once per instance and its collect mode is set only at that moment; if
     * the lookup returns null, it is tried again on the next call.
     */
    private void ensureManager() {
        if (manager == null) {
            manager = PglMSManagerUtils.get(DebugLog.decodeString(""));
            if (manager != null) {
                manager.setCollectMode(resolveCollectMode());
            }
        }
    }

    /**
     * Region codes 4 and 5 map to 503 and every other code maps to 603; for example, code 4 gives
     * 503 and code 7 gives 603.
     */
    private int resolveCollectMode() {
        int loc_code = DeviceUtils.getRegionCode();
        if (loc_code != 4 && loc_code != 5) {
            Logger2.debug(DebugLog.decodeString(""),
                    DebugLog.decodeString(""));
            return 603;
        }
        Logger2.debug(DebugLog.decodeString(""),
                DebugLog.decodeString(""));
        return 503;
    }

    /**
     * initManager ignores the returned class; only the side effect on sEnabled matters there.
     */
    private Class loadMetaSecClass() {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(DebugLog.decodeString(""));
            sEnabled = true;
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
        } catch (Throwable e) {
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
            sEnabled = false;
        }

        return clazz;
    }

    @Override
    public void report(String eventJson) {
        // The event is silently dropped when initialisation fails or no manager is available.
        if (!ensureInitialized()) {
            return;
        }
        ensureManager();
        if (manager == null) {
            return;
        }
        long start = System.currentTimeMillis();
        manager.report(eventJson);
        DurationReporter.getInstance().sendDurationEvent(DebugLog.decodeString(""), start);
    }

  
    /**
     * Catches Throwable, so any failure in config building, init or manager lookup returns false
     * instead of propagating.
     */
    private boolean initManager(String appId, String deviceId) {
        try {
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + appId + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") + deviceId + " ");
            Context context = AppContextHolder.getContext();
            PglMSConfig config = new PglMSConfig.Builder(DebugLog.decodeString(""), appId, DebugLog.decodeString(""), resolveCollectMode())
                    .setDeviceID(deviceId)
                    .setClientType(1)
                    .setOVRegionType(0)
                    .build();
            long start = System.currentTimeMillis();
            PglMSManagerUtils.init(context, config);
            DurationReporter.getInstance().sendDurationEvent(DebugLog.decodeString(""), start);
            // The manager is fetched after PglMSManagerUtils.init and given the device id again
            // directly.
            ensureManager();
            if (manager != null) {
                manager.setDeviceID(deviceId);
            }
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
            return true;
        } catch (Throwable e) {
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
            Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString(""), e);
            // Probing decides whether later calls may retry: a loadable class keeps sEnabled true,
            // so the next call tries to initialise again.
            loadMetaSecClass();
        }
        return false;
    }

    @Override
    public String getSignatureHash() {
        try {
            Context context = AppContextHolder.getContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed; a missing signature, like any other failure,
            // falls through to the fallback string.
            byte[] signature = packageInfo.signatures[0].toByteArray();

            MessageDigest digest = MessageDigest.getInstance(DebugLog.decodeString(""));

            byte[] byteArray = digest.digest(signature);

            String hex = toHex(byteArray);
            // The hex string is uppercased, so callers always get uppercase digits.
            String shaHex = hex.toUpperCase();
            return shaHex;
        } catch (Throwable e) {
            return DebugLog.decodeString("");
        }
    }

    @Override
    public void setDeviceId(final String deviceId) {
        if (!ensureInitialized()) {
            return;
        }
        ensureManager();
        if (manager == null) {
            return;
        }
        // On the main thread, setDeviceID runs on NetworkUtils' executor and this method returns
        // before it finishes; on any other thread it runs inline, and only the background path is
        // timed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            NetworkUtils.execute(new NamedRunnable(DebugLog.decodeString("")) {
                @Override
                public void run() {
                    // The manager is checked again inside the task before use.
                    if (manager != null) {
                        long start = System.currentTimeMillis();
                        manager.setDeviceID(deviceId);
                        DurationReporter.getInstance().sendDurationEvent(DebugLog.decodeString(""), start);
                    }
                }
            });
        } else {
            manager.setDeviceID(deviceId);
        }
        // The log runs on both paths, so on the main thread it can come before the background
        // update.
        Logger2.debug(DebugLog.decodeString(""), deviceId);
    }


    @Override
    public String getToken() {
        // Callers get an empty string, not null, when initialisation fails or no manager exists.
        if (!ensureInitialized()) {
            return "";
        }
        ensureManager();
        String metaSecToken = "";
        if (manager != null) {
            long start = System.currentTimeMillis();
            metaSecToken = manager.getToken();
            DurationReporter.getInstance().sendDurationEvent(DebugLog.decodeString(""), start);
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
        return metaSecToken;
    }

    @Override
    public Map<String, String> getFeatureHash(String controlPolicy, byte[] features) {
        if (!ensureInitialized()) {
            return new HashMap<>();
        }
        ensureManager();
        // An empty map is returned when no manager exists; otherwise the manager's map is returned
        // as is.
        Map<String, String> deifaultMap = new HashMap<>();
        if (manager == null) {
            return deifaultMap;
        }

        long start = System.currentTimeMillis();
        deifaultMap = manager.getFeatureHash(controlPolicy, features);
        DurationReporter.getInstance().sendDurationEvent(DebugLog.decodeString(""), start);
        return deifaultMap;
    }

    /**
     * Each byte becomes two characters taken from the decoded alphabet, high nibble first; for
     * example, 0x3C gives v = 60, so the characters are alphabet[3] then alphabet[12].
     */
    private static String toHex(byte[] buf) {
        if (buf == null)
            return null;
        char[] hexArray = DebugLog.decodeString("").toCharArray();
        char[] hexChars = new char[buf.length * 2];
        for (byte b = 0; b < buf.length; b=(byte)(b+1), b=(byte)b) {
            // Masking with 0xFF keeps v in 0..255, so a negative byte such as -1 becomes 255 and
            // both indices are 15.
            int v = buf[b] & 0xFF;
            hexChars[b * 2] = hexArray[v >>> 4];
            hexChars[b * 2 + 1] = hexArray[v & 0xF];
        }
        return new String(hexChars);
    }

}
