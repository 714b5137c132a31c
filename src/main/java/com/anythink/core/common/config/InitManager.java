/*
 * Holds the process-wide state of an ad mediation core in one lazily created singleton: app key
 * and secret, device identifiers, global and per-placement parameters, ad filters, adapter
 * configs, the session id and per-placement tokens. initSdk is the entry point and does its work
 * once. It records install time and active days, persists the key and secret, registers receivers
 * and lifecycle callbacks, then posts background tasks for reporting, session sync, config loading
 * and network adapter initialisation. syncTimeCache and buildTokenKey share cacheJson under the
 * same lock: the first restores or resets it, the second adds tokens to it and persists them.
 * Static check methods test the app's package declarations and layouts for each ATInitMediation
 * found by initNetworkSdks, which runs only when isLocalOrForced is true.
 */
package com.anythink.core.common.config;

import access.ConfigAccess;

import app.sync2.DebugLog;

import log.Log2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.anythink.core.api.ATCustomAdapterConfig;
import com.anythink.core.api.ATDebuggerConfig;
import com.anythink.core.api.ATInitConfig;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATNetworkConfig;
import com.anythink.core.api.ATPrivacyConfig;
import com.anythink.core.api.AdError;
import com.anythink.core.api.DeviceInfoCallback;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.api.IATAdFilter;
import com.anythink.core.api.IExHandler;
import com.anythink.core.cache.AdCache;
import com.anythink.core.cache.AppSettings;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.cache.PlacementConfigStore;
import com.anythink.core.cap.FrequencyCapManager;
import com.anythink.core.common.AdLoadManager;
import com.anythink.core.common.AdSourceRegistry;
import com.anythink.core.common.ConsentManager;
import com.anythink.core.common.EnvironmentCollector;
import com.anythink.core.common.ResultCache;
import com.anythink.core.common.adcache.CacheManager;
import com.anythink.core.common.bid.BidLoader;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.bidding.AdOffer;
import com.anythink.core.common.bidding.CachedAd;
import com.anythink.core.common.bidding.ConsentInfo;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.report.ReportManager;
import com.anythink.core.common.report.TrackingAgent;
import com.anythink.core.common.request.AdLoadRequest;
import com.anythink.core.common.request.LoadListener;
import com.anythink.core.common.res.ResourceManager;
import com.anythink.core.common.starter.BidStarter;
import com.anythink.core.common.stats.AdInfoUtils;
import com.anythink.core.common.stats.DeviceInfo;
import com.anythink.core.common.stats.GdprUtil;
import com.anythink.core.common.stats.HashUtil;
import com.anythink.core.common.stats.LogUtil;
import com.anythink.core.common.stats.PreferenceHelper;
import com.anythink.core.common.stats.SystemUtil;
import com.anythink.core.common.task.TaskExecutor;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance; the private constructor stops other code
 * from creating a second instance, so every caller shares the fields below.
 */
public class InitManager {
    /**
     * Constant values for loadMode; the field starts at MODE_TEST, and setLoadMode stores either 2
     * or 1.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_TEST = 1;
    /**
     * volatile is required by the double-checked locking in getInstance, so that a thread which
     * sees a non-null reference also sees a fully constructed object.
     */
    private static volatile InitManager instance;
    private String appUserId;
    private String appUserName;
    private final String keyPrimary = DebugLog.decodeString("");
    /**
     * Set to true by initSdk before any setup step runs, so a setup step that throws still blocks
     * a second initSdk call; reportEntry and requestTestDeviceInfo also read it before doing work.
     */
    private boolean initialized; // 是否成功初始化
    private final String exHandlerClassName = DebugLog.decodeString("");
    /**
     * Created reflectively by loadExHandler and may stay null when the class cannot be loaded;
     * callers null-check it before use.
     */
    private IExHandler exHandler; // 特定SDK接口
    /**
     * Becomes true after the first load attempt whether or not it succeeded, so a failed load is
     * not retried and later calls return null quickly.
     */
    private boolean exHandlerInitialized = false;
    /**
     * Written only by refreshLocalFileFlag; together with forceFlag it decides isLocalOrForced,
     * which gates the diagnostic checks and test placement loads.
     */
    private boolean localFileExists = false; // 是否有本地控制文件
    private boolean forceFlag = false;
    private Context appContext;
    private String appKey;
    private String appSecret;
    private String testDeviceId;
    private String deviceId;
    private String oaid;
    private String gaid;
    /**
     * Milliseconds of the first initSdk call, read from preferences and written there only when no
     * value was stored yet.
     */
    private long installTime = 0; // 安装时间
    /**
     * Count of calendar days from install to now, counting both ends, so it is 1 on the install
     * day itself.
     */
    private long activeDays = 0; // 活跃天数
    private int platform;
    private Location location;
    private List<String> packageNames;
    /**
     * JSON form of packageNames; it is null whenever the list is null or empty.
     */
    private JSONArray hostList;
    private boolean hasInitConfig = false;
    private ATDebuggerConfig debuggerConfig;
    private String lastError = "";
    private boolean debugEnabled;
    /**
     * Starts in test mode until setLoadMode is called.
     */
    private int loadMode = InitManager.MODE_TEST;
    private boolean gdprFlag = false;
    private boolean coppaFlag = false;
    private String extraInfo = "";
    private ATPrivacyConfig privacyConfig;
    private ConcurrentHashMap<String, IATAdFilter> adFilters;
    private ConcurrentHashMap<String, ATCustomAdapterConfig> adapterConfigs;
    private Map<String, Boolean> networkStates;
    private ConsentInfo deviceInfo;
    /**
     * Defaults to 1 and is overwritten in initSdk with the stored value, itself defaulting to 1.
     */
    private int configVersion = 1;
    private String channelId;
    private BroadcastReceiver networkReceiver;
    /**
     * Reset to 0 by initSdk and set by syncTimeCache only when a new session is created with type
     * 0; initActivityListener reads a non-zero value as meaning that a fresh session was just
     * started.
     */
    public long lastSyncTime = 0;
    private String sessionId;
    /**
     * Bound to the main looper, so runOnMain, runOnMainDelayed and removeTask always act on the
     * main thread's queue.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-placement parameter maps keyed by placement id; getCachedParams lays these over
     * globalParams.
     */
    private ConcurrentHashMap<String, Map<String, Object>> networkParams = new ConcurrentHashMap<>();
    /**
     * Shared global parameters; setGlobalParams replaces its whole content, while the user setters
     * add single entries.
     */
    private ConcurrentHashMap<String, Object> globalParams = new ConcurrentHashMap<>();
    /**
     * Held weakly so a registered Activity can still be garbage collected; getActivityContext
     * falls back to the application context once it is gone.
     */
    public WeakReference<Activity> activityRef; // 注册Activity
    /**
     * Relative path that starts with the platform file separator; refreshLocalFileFlag looks for
     * it under both the external and the internal files directory.
     */
    private final String cacheFileName = Log2.buildString(new StringBuilder(), File.separator, ""); // 本地控制文件名
    private boolean enabledFlag = true;
    private BidStarter deviceProvider;
    /**
     * Tri-state cache: null until isSdkAvailable first probes, then fixed to the probe result.
     */
    public Boolean sdkAvailable;
    /**
     * Placement lists keyed either by raw keys (setPlacementList) or by keys derived through the
     * builder call used in putPlacements and getPlacementsByKey; the two key forms do not mix.
     */
    private ConcurrentHashMap<String, List<String>> placementMap = new ConcurrentHashMap<>();

    /**
     * Maps placement id to its generated token string; syncTimeCache replaces the whole object,
     * either with the persisted tokens or with an empty one.
     */
    private JSONObject cacheJson = new JSONObject();

    private InitManager() {
    }

    // 注册广播接收器
    private void registerNetworkReceiver() {
        // Drops any earlier receiver from both the context and the local broadcast helper before
        // creating a new one, so repeated calls do not leave duplicate registrations; failures
        // here are swallowed.
        try {
            if (networkReceiver != null) {
                appContext.unregisterReceiver(networkReceiver);
                LocalBroadcastHelper.getInstance(appContext).unregisterReceiver(networkReceiver);
            }
            networkReceiver = null;
        } catch (Throwable e) {

        }
        // The same receiver and filter are registered with the context and the local broadcast
        // helper; if the second registration throws, the receiver stays registered with the
        // context only.
        try {
            networkReceiver = new NetworkStateReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DebugLog.decodeString(""));
            intentFilter.addAction(DebugLog.decodeString(""));
            appContext.registerReceiver(networkReceiver, intentFilter);
            LocalBroadcastHelper.getInstance(appContext).registerReceiver(networkReceiver, intentFilter);
        } catch (Throwable e) {

        }
    }

    // 刷新本地配置文件控制标记
    private void refreshLocalFileFlag() {
        // The result is assigned only at the end, so any exception while probing leaves the flag
        // false; the external files directory is checked before the internal one.
        boolean flag = false;
        if (appContext != null) {
            try {
                File file = new File(appContext.getExternalFilesDir(null), cacheFileName);
                flag = file.exists();
                if (!flag) {
                    file = new File(appContext.getFilesDir(), cacheFileName);
                    flag = file.exists();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        localFileExists = flag;
    }


    /**
     * Created on first call as a BidLoader and reused afterwards.
     */
    public final BidStarter getDeviceProvider() {
        if (deviceProvider == null) {
            deviceProvider = new BidLoader();
        }
        return deviceProvider;
    }

    // 获取注册的Activity
    public final Context getActivityContext() {
        // Returns the registered Activity when it is still alive, otherwise the application
        // context, which is null before setAppContext or initSdk has run.
        if (activityRef == null || activityRef.get() == null) {
            return appContext;
        }
        return activityRef.get();
    }

    // SDK完整性判断
    public final boolean isSdkAvailable() {
        // Probes once by loading a class: success caches true, any Throwable caches false, and
        // later calls return the cached Boolean.
        if (sdkAvailable != null) {
            return sdkAvailable;
        }
        // 判断类文件是否存在
        try {
            Class.forName(DebugLog.decodeString(""));
            sdkAvailable = true;
        } catch (Throwable e) {
            sdkAvailable = false;
        }
        return sdkAvailable;
    }

    // 构造设备信息
    public final ConsentInfo getDeviceInfo() {
        // The same ConsentInfo object is reused and its fields are refreshed on every call; if a
        // lookup throws, the fields not yet updated keep their earlier values.
        if (deviceInfo == null) {
            deviceInfo = new ConsentInfo();
        }
        try {
            deviceInfo.setUserAgent(DeviceInfo.getUserAgent(getInstance().appContext));
            deviceInfo.setOsVersion(DeviceInfo.getOsVersion());
            deviceInfo.setModel(DeviceInfo.getModel());
            deviceInfo.setLanguage(DeviceInfo.encode(DeviceInfo.getLanguage()));
        } catch (Throwable e) {
            // ignored
        }
        return deviceInfo;
    }

    // 加载IExHandler
    public final synchronized IExHandler loadExHandler() {
        // synchronized together with the flag check, so concurrent callers trigger at most one
        // reflective load.
        if (exHandlerInitialized) {
            return exHandler;
        }
        try {
            // asSubclass throws when the loaded class does not implement IExHandler; that
            // exception, like a missing class, is caught and leaves exHandler null.
            Class<? extends IExHandler> clazz = Class.forName(exHandlerClassName).asSubclass(IExHandler.class);
            Constructor localConstructor = clazz.getDeclaredConstructor();
            // Making the no-argument constructor accessible lets the load succeed even when that
            // constructor is not public.
            localConstructor.setAccessible(true);
            exHandler = (IExHandler) localConstructor.newInstance();
        } catch (Exception e) {
            // ignored
        }
        exHandlerInitialized = true;
        return exHandler;
    }

    // 获取当前Context
    public final Context getContext() {
        return appContext;
    }

    // 获取安装时间
    public final long getInstallTime() {
        return installTime;
    }

    // 获取活跃天数
    public final long getActiveDays() {
        return activeDays;
    }

    // 获取platform
    public final int getPlatform() {
        return platform;
    }

    public final List<String> getPackageNames() {
        return packageNames;
    }

    public final JSONArray getHostList() {
        return hostList;
    }

    // 获取全局参数
    public final Map<String, Object> getGlobalParams() {
        return globalParams;
    }

    public final String getOaidParam() {
        Object object = globalParams.get(DebugLog.decodeString(""));
        if (object != null) {
            return object.toString();
        }
        return "";

    }

    public final String getGaidParam() {
        Object object = globalParams.get(DebugLog.decodeString(""));
        if (object != null) {
            return object.toString();
        }
        return "";
    }

    // 获取AppKey
    public final String getAppKey() {
        // Lazily reloads the key from preferences whenever the field is null or empty, so a new
        // process returns the key stored by an earlier initSdk call; with nothing stored the
        // result is "".
        if (TextUtils.isEmpty(appKey)) {
            appKey = PreferenceHelper.getString(appContext, DebugLog.decodeString(""), DebugLog.decodeString(""),
                    "");
        }
        return appKey;
    }

    // 获取AppSecret
    public final String getAppSecret() {
        // Same lazy reload as getAppKey, for the secret.
        if (TextUtils.isEmpty(appSecret)) {
            appSecret = PreferenceHelper.getString(appContext, DebugLog.decodeString(""), DebugLog.decodeString(""),
                    "");
        }
        return appSecret;
    }

    // 获取调试模式
    public final boolean isDebugMode() {
        // Debug mode needs both a matching test device and a non-null debugger config;
        // initInitConfigs uses it to drop the caller's network init configs.
        return debugEnabled && debuggerConfig != null;
    }

    // 获取设备ID
    public final String getDeviceId() {
        // Lazily reloads the device id from preferences when the field is empty; setImei writes
        // both places.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PreferenceHelper.getString(appContext, DebugLog.decodeString(""),
                    DebugLog.decodeString(""), "");
        }
        return deviceId;
    }

    public final String getImei() {
        // Returns and caches the oaid field, reloading it from preferences when empty; setOaid
        // writes the same field.
        if (TextUtils.isEmpty(oaid)) {
            oaid = PreferenceHelper.getString(appContext, DebugLog.decodeString(""), DebugLog.decodeString(""),
                    "");
        }
        return oaid;

    }

    public final String getAndroidId() {
        // Returns and caches the gaid field, reloading it from preferences when empty; setGaid
        // writes the same field.
        if (TextUtils.isEmpty(gaid)) {
            gaid = PreferenceHelper.getString(appContext, DebugLog.decodeString(""), DebugLog.decodeString(""),
                    "");
        }
        return gaid;
    }

    // 获取InitManager单例
    public static InitManager getInstance() {
        // Double-checked locking: the unlocked check keeps later calls fast, and the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (InitManager.class) {
                if (instance == null) {
                    instance = new InitManager();
                }
            }
        }
        return instance;
    }

    private Map<String, Object> getNetworkParams(String name) {
        // Returns null for an empty name as well as for a name with no stored map.
        if (networkParams != null && !TextUtils.isEmpty(name)) {
            return networkParams.get(name);
        }
        return null;
    }

    /**
     * Updates the cached field and persists it, so getAppKey still finds the value after the field
     * is cleared by a restart.
     */
    private void setAppKey(String appKey) {
        this.appKey = appKey;
        PreferenceHelper.putString(appContext, DebugLog.decodeString(""),
                DebugLog.decodeString(""), appKey);
    }

    private void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        PreferenceHelper.putString(appContext, DebugLog.decodeString(""),
                DebugLog.decodeString(""), appSecret);
    }

    @Deprecated
    private void setTestDeviceId(String value) {
        testDeviceId = value;
    }

    // 判断类是否存在
    public static boolean isClassPresent(String className) {
        boolean res;
        try {
            // Class.forName also runs the class's static initialisation; any Throwable, including
            // a linkage error, counts as absent.
            Class.forName(className);
            res = true;
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        } catch (Throwable e) {
            res = false;
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        }
        return res;
    }

    // 生成并缓存广告位token
    private synchronized String buildTokenKey(String placementId) {

        // The token map is checked again under the lock, so two threads that both missed in
        // getCachedValue still produce only one token per placement.
        String cachedToken = cacheJson.optString(placementId);
        if (!TextUtils.isEmpty(cachedToken)) {
            return cachedToken;
        }

        DebugLog.decodeString("");

        // Seed is the stored device id; only when it is empty does the seed fall back to the
        // device and hardware identifiers plus a random number from 0 to 9,999,999.
        String k1 = getDeviceId();
        String k2 = "";
        if (TextUtils.isEmpty(k1)) {
            k1 = DeviceInfo.getDeviceIdentifier(appContext) + DeviceInfo.getHardwareIdentifier();
            k2 = "" + (new Random()).nextInt(10000000); // 随机数
        }
        // For example, device id "d1", placement "p7" and time 5000 hash the string "d1p75000",
        // because the random part stays empty when a device id exists.
        long requestTs = System.currentTimeMillis();

        cachedToken = HashUtil.hash(k1 + placementId + k2 + requestTs);

        // 缓存到本地
        try {
            // A failed put leaves the map unchanged, but the whole map is still written to
            // preferences below, so tokens survive restarts for as long as syncTimeCache keeps
            // restoring them.
            cacheJson.put(placementId, cachedToken);
        } catch (Exception ignored) {
        }
        PreferenceHelper.putString(appContext, DebugLog.decodeString(""),
                DebugLog.decodeString(""), cacheJson.toString());

        // The random part is reported only when no stored device id existed; otherwise null is
        // passed in its place.
        ReportHelper.reportIdGenerated(placementId, DebugLog.decodeString(""), TextUtils.isEmpty(getDeviceId()) ? k2 : null
                , String.valueOf(requestTs));

        return cachedToken;
    }

    // 获取渠道ID
    public final String getChannelId() {
        return channelId;
    }

    // 获取加载模式
    public final int getLoadMode() {
        return loadMode;
    }

    // 获取当前已启用的网络列表
    public final synchronized String[] getEnabledNetworks() {
        // Returns a new array of the enabled names, in HashMap iteration order, or null when
        // nothing is set or the set is empty.
        if (networkStates != null) {
            Set<String> set = networkStates.keySet();
            int count = set.size();
            if (count > 0) {
                String[] networks = new String[count];
                set.toArray(networks);
                return networks;
            }
        }
        return null;
    }

    // 设置appUserName参数
    public final void setAppUserIdParam(String value) {
        // Writes the value to the appUserName field and mirrors it into globalParams, so
        // getCachedParams can pick it up.
        appUserName = value;
        globalParams.put(DebugLog.decodeString(""), appUserName);
    }

    // 获取广告位对应缓存值
    public final String getCachedValue(String targetKey) {
        // An empty key returns "" without creating a token; a known key returns its token, and an
        // unknown key gets one from buildTokenKey.
        if (TextUtils.isEmpty(targetKey)) {
            return "";
        }
        String cachedTag = cacheJson.optString(targetKey); // 尝试获得已生成的广告位token
        if (TextUtils.isEmpty(cachedTag)) {
            cachedTag = buildTokenKey(targetKey);
        } else {
            DebugLog.decodeString("");
        }
        return cachedTag;
    }

    // 设置OAID
    public final void setOaid(String str) {
        // Updates the field read by getImei and persists it.
        oaid = str;
        PreferenceHelper.putString(appContext, DebugLog.decodeString(""),
                DebugLog.decodeString(""), str);
    }

    // 设置GAID
    public final void setGaid(String str) {
        // Updates the field read by getAndroidId and persists it.
        gaid = str;
        PreferenceHelper.putString(appContext, DebugLog.decodeString(""),
                DebugLog.decodeString(""), str);
    }

    // 设置设备ID
    public final void setImei(String str) {
        // Persists before updating the field that getDeviceId reads; buildTokenKey and
        // syncTimeCache use that value as their hash seed.
        PreferenceHelper.putString(appContext, DebugLog.decodeString(""),
                DebugLog.decodeString(""), str);
        deviceId = str;
    }

    // 获取当前Placement列表
    public final List<String> getPlacementList(String key) {
        // Looks up by the raw key, matching setPlacementList; keys stored through putPlacements
        // are derived and are not found here.
        return placementMap.get(key);
    }

    // 是否处于调试模式
    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    // 校验时间戳
    public static void checkTimestamp(String timestamp) {
        // Only logs: an empty value, a zero value and an unparsable value each take their own
        // branch, and nothing is returned or thrown.
        if (TextUtils.isEmpty(timestamp)) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            return;
        }
        try {
            long value = Long.parseLong(timestamp);
            if (value == 0) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            }
        } catch (Exception e) {
            Log2.logFailure("", "", "");
        }
    }

    // 获取网络配置开关状态
    public final synchronized boolean hasNetworkState(String str) {
        // false when no enabled list was set; otherwise a plain membership test on the names given
        // to setEnabledNetworks.
        if (networkStates == null) {
            return false;
        }
        return networkStates.containsKey(str);
    }

    // 获取广告位参数
    public final Map<String, Object> getCachedParams(String placementId) {
        // Builds a new map: global values first, then the placement's own values, which override
        // on equal keys; callers can change the result without touching either stored map.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> tempMap = networkParams.get(placementId);
        if (globalParams != null) {
            map.putAll(globalParams);
        }
        if (tempMap != null) {
            map.putAll(tempMap);
        }
        // Two entries are removed from the merged map, then two values read from globalParams are
        // put back only when they are non-null.
        map.remove(DebugLog.decodeString(""));
        map.remove(DebugLog.decodeString(""));
        Object userIdValue = globalParams.get(DebugLog.decodeString(""));
        Object userNameValue = globalParams.get(DebugLog.decodeString(""));
        if (userIdValue != null) {
            map.put(DebugLog.decodeString(""), userIdValue);
        }
        if (userNameValue != null) {
            map.put(DebugLog.decodeString(""), userNameValue);
        }
        return map;
    }

    // 获取指定key的广告位列表
    public final List<String> getPlacementsByKey(String key) {
        // Derives the lookup key from the given key with the same builder call and suffix as
        // putPlacements, so the pair finds each other's lists.
        return placementMap.get(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(key).append(DebugLog.decodeString(""))
                .toString());
    }

    // 获取SessionId
    public final String getSessionId() {
        // On an empty session id, runs a type-0 sync to load or create one; if that throws, the
        // current value, which may be null, is returned.
        try {
            if (TextUtils.isEmpty(sessionId)) {
                syncTimeCache(appContext, getAppKey(), 0);
            }
        } catch (Exception e) {
            // ignored
        }
        return sessionId;
    }

    // 获取当前Location
    public final Location getLocation() {
        return location;
    }

    // 获取最后一次错误标志
    public final String getLastError() {
        return lastError;
    }

    // 上报上次会话并注册前台计时
    private void initActivityListener(Context context) {
        // Starts from the lastSyncTime value left by the syncTimeCache call that initSdk runs just
        // before this method in the same task.
        long squareTime = lastSyncTime;

        try {
            // 获取上一次停留信息
            String sessionTemp = PreferenceHelper.getString(InitManager.getInstance().appContext, DebugLog.decodeString(""),
                    InitManager.getInstance().getAppKey() + DebugLog.decodeString(""), "");
            // Parses the stored record of the previous foreground stay for this app key; an empty
            // record skips straight to the fallbacks below.
            if (!TextUtils.isEmpty(sessionTemp)) {
                JSONObject jsonObject = new JSONObject(sessionTemp);
                long startTime = jsonObject.optLong(DebugLog.decodeString(""));
                long endTime = jsonObject.optLong(DebugLog.decodeString(""));
                String requestId = jsonObject.optString(DebugLog.decodeString(""));
                int source = jsonObject.optInt(DebugLog.decodeString(""));
                // When a new session was just created, the previous stay is reported as ended,
                // with status 4 when its source is 1 and 2 otherwise; when the session was reused,
                // the timer continues from the stay's start time instead.
                if (squareTime != 0) {
                    int status = source == 1 ? 4 : 2;
                    ReportHelper.reportSessionEnd(status, startTime, endTime, requestId);

                    DebugLog.decodeString("");
                    long stayTime = (endTime - startTime) / 1000;
                } else {
                    DebugLog.decodeString("");
                    long stayTime = (endTime - startTime) / 1000;
                    squareTime = startTime;
                }
                // The stored record is cleared on both branches and also when parsing fails, so
                // the same stay is not reported twice.
                PreferenceHelper.putString(InitManager.getInstance().appContext, DebugLog.decodeString(""),
                        InitManager.getInstance().getAppKey() + DebugLog.decodeString(""), "");
            }
        } catch (Exception e) {
            PreferenceHelper.putString(InitManager.getInstance().appContext, DebugLog.decodeString(""),
                    InitManager.getInstance().getAppKey() + DebugLog.decodeString(""), "");
        }

        // Fallback order for the timer start: session sync time, then the adopted stay start, then
        // a stored long, then the current time; a value of 0 always means "not found".
        if (squareTime == 0) {
            squareTime = PreferenceHelper.getLong(context, DebugLog.decodeString(""), DebugLog.decodeString(""), 0L);
        }
        if (squareTime == 0) {
            squareTime = System.currentTimeMillis();
        }

        // The application context is cast to Application so lifecycle callbacks can be registered;
        // a ForegroundTimer that starts from the chosen time is registered.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ForegroundTimer(squareTime));

    }

    // 获取指定key的Filter
    public final IATAdFilter getAdFilter(String placementId) {
        // Returns null for an empty id, before any filter was set, or for an id with no filter.
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        if (adFilters == null) {
            return null;
        }
        return adFilters.get(placementId);
    }

    // 设置附加信息
    public final void setExtraInfo(String str) {
        extraInfo = str;
    }

    // 校验内置InitMediation声明的资源
    private void loadResourceStatus(Context context) {
        // Reflectively calls a static no-argument method and checks the layouts of the returned
        // ATInitMediation in silent mode; a missing class or method or a failed call is ignored.
        try {
            Class<?> initClass = Class.forName(DebugLog.decodeString(""));
            Method method = initClass.getDeclaredMethod(DebugLog.decodeString(""));
            Object object = null;
            try {
                object = method.invoke(null);
            } catch (Throwable e) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            }
            if (object != null && object instanceof ATInitMediation) {
                // checkLayouts waits for main-thread inflation, which is why this runs inside a
                // background task posted by initSdk.
                checkLayouts(context, ((ATInitMediation) object).getResourceStatus(), true);
            }
        } catch (Throwable e) {
        }
    }

    // 设置渠道ID
    public final void setChannelId(String str) {
        channelId = str;
    }

    // 设置自定义Adapter配置
    public final synchronized void putAdapterConfig(String name, ATCustomAdapterConfig adapterConfig) {
        // An empty name is ignored, the map is created on first use, and a null config removes the
        // name's entry.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (adapterConfigs == null) {
            adapterConfigs = new ConcurrentHashMap<>();
        }
        if (adapterConfig == null) { // null配置则移除
            adapterConfigs.remove(name);
        } else {
            adapterConfigs.put(name, adapterConfig);
        }
    }

    // 设置appUserId参数
    public final void setAppUserName(String value) {
        // Writes the value to the appUserId field and mirrors it into globalParams.
        appUserId = value;
        globalParams.put(DebugLog.decodeString(""), appUserId);
    }

    // 获取AdapterConfig
    public final ATCustomAdapterConfig getAdapterConfig(String name) {
        if (adapterConfigs != null && !TextUtils.isEmpty(name)) {
            return adapterConfigs.get(name);
        }
        return null;
    }

    // 判断当前设备是否是测试设备
    private boolean isTestDevice(Context context) {
        // Compares testDeviceId with the device identifier, then with the hardware identifier,
        // skipping empty identifiers, and finally asks the ex handler when one loaded.
        String deviceId = DeviceInfo.getDeviceIdentifier(context);
        if (!TextUtils.isEmpty(deviceId)) {
            if (deviceId.equals(testDeviceId)) {
                return true;
            }
        }
        deviceId = DeviceInfo.getHardwareIdentifier();
        if (!TextUtils.isEmpty(deviceId)) {
            if (deviceId.equals(testDeviceId)) {
                return true;
            }
        }
        IExHandler handler = InitManager.getInstance().loadExHandler();
        if (handler != null && handler.checkDebuggerDevice(context, testDeviceId)) {
            return true;
        }
        return false;
    }

    // 设置应用Platform
    public final void setPlatform(int platform) {
        this.platform = platform;
    }

    // 更新应用配置并启动初始化任务
    private void initNetworkSdk(Context parent, String appId, String appKey) {
        // initSdk passes its key and secret as appId and appKey here, so updateAppConfig gets them
        // in that order and SdkInitTask gets the key.
        updateAppConfig(parent.getApplicationContext(), appId, appKey);
        TaskExecutor.getInstance().post(new SdkInitTask(this, parent, appId));
    }

    // 校验当前应用的Provider声明文件
    public static boolean checkProviders(Context context, List<String> list) {
        // A null list always passes; a failure to read the package's providers makes the result
        // false.
        if (list == null) {
            return true;
        }
        boolean res = true;
        StringBuilder sb = new StringBuilder();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        } catch (Throwable e) {
            res = false;
            sb.append(DebugLog.decodeString(""));
            sb.append(e.getMessage());
        }
        if (packageInfo == null) {
            return false;
        }
        ProviderInfo[] providerInfos = packageInfo.providers;
        // Every missing name is appended to the message, so one failing call reports all missing
        // providers and not just the first.
        for (String name : list) {
            boolean contain = false;
            for (ProviderInfo info : providerInfos) {
                if (TextUtils.equals(info.name, name)) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                res = false;
                sb.append(DebugLog.decodeString(""));
                sb.append(name);
            }
        }

        // Deletes the first two characters once the message is longer than two, which trims what
        // precedes the first entry.
        if (sb.length() > 2) {
            sb.delete(0, 2);
        }
        if (res) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        } else {
            Log2.logFailure("", "", "");
        }
        return res;
    }

    // 判断应用进程是否处于前台
    private static boolean isMainProcess(Context context) {
        // true only when a running process whose name equals the package name has importance 100,
        // the foreground level; any error or no match gives false.
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(DebugLog.decodeString("")));
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance == 100;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    // 检查第三方网络SDK的接入状态
    public final void initNetworkSdks(Context context) {
        // Runs only when the local control file exists or the force flag is set; the scan itself
        // runs on the executor, so the caller does not wait.
        if (!isLocalOrForced()) {
            return;
        }
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Referencing the LocalBroadcastManager class throws when that library is not
                // present; the error is swallowed and the scan continues.
                try {
                    Class<LocalBroadcastManager> clazz = LocalBroadcastManager.class;
                } catch (Throwable e) {
                }
                try {
                    ArrayList<String> classList = new ArrayList<>();
                    String target = DebugLog.decodeString("");
                    // Lists every class name in the APK at the package code path and keeps those
                    // that contain both required substrings and not the excluded one.
                    DexFile dexFile = new DexFile(context.getPackageCodePath());
                    Enumeration<String> entries = dexFile.entries();
                    while (entries.hasMoreElements()) {
                        String current = entries.nextElement();
                        if (current.contains(target) && current.contains(DebugLog.decodeString(""))
                                && !current.contains(DebugLog.decodeString(""))) {
                            classList.add(current);
                        }
                    }

                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    if (classList.size() != 0) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                    }
                    for (String s : classList) {
                        try {
                            Class<?> initClass = Class.forName(s);
                            // Each candidate must offer a static no-argument method that returns
                            // an ATInitMediation; anything else is skipped, and a failure for one
                            // class does not stop the loop.
                            Method method = initClass.getDeclaredMethod(DebugLog.decodeString(""));
                            Object object = null;
                            try {
                                object = method.invoke(null);
                            } catch (Throwable e) {
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                            }
                            if (object == null || !(object instanceof ATInitMediation)) {
                                continue;
                            }
                            ATInitMediation mediation = (ATInitMediation) object;
                            String networkName = mediation.getNetworkName();
                            if (TextUtils.isEmpty(networkName)) {
                                continue;
                            }
                            boolean isVersionAvailable = !TextUtils.isEmpty(mediation.getNetworkVersion());
                            if (isVersionAvailable) {
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                            } else {
                                DebugLog.decodeString("");
                                DebugLog.decodeString("").concat(String.valueOf(networkName));
                            }
                            // Each check is evaluated into its own variable before they are
                            // combined, so every check runs and logs even after an earlier one has
                            // failed.
                            boolean isClassAvailable = isClassPresent(mediation.getNetworkSDKClass());
                            boolean isPluginAvailable = checkNetworkStates(mediation.getPluginClassStatus());
                            boolean isActivitiesAvailable = checkActivities(context, mediation.getActivityStatus());
                            boolean isServicesAvailable = checkServices(context, mediation.getServiceStatus());
                            boolean isProvidersFound = checkProviders(context, mediation.getProviderStatus());
                            boolean isSpMetaInfoAvailable = checkMetaData(context, mediation.getMetaValutStatus());
                            boolean isPermissionAvailable = checkPermissions(context, mediation.getPermissionStatus());
                            boolean isResourceReady = checkLayouts(context, mediation.getResourceStatus(), false);
                            boolean int_result = isClassAvailable && isPluginAvailable && isActivitiesAvailable
                                    && isServicesAvailable && isProvidersFound && isSpMetaInfoAvailable
                                    && isPermissionAvailable && isResourceReady;
                            if (int_result) {
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                            } else {
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                            }
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                        } catch (Throwable e) {
                        }
                    }
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                } catch (Exception e) {
                    // ignored
                }
            }
        });
    }

    // 校验网络配置项
    public static boolean checkNetworkStates(Map<String, Boolean> map) {
        // A null map passes; any entry whose value is false makes the result false and adds its
        // key to the message.
        if (map == null) {
            return true;
        }
        boolean res = true;
        StringBuilder sb = new StringBuilder();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            boolean flag = map.get(key);
            if (!flag) {
                res = false;
                sb.append(DebugLog.decodeString(""));
                sb.append(key);
            }
        }
        if (sb.length() > 2) {
            sb.delete(0, 2);
        }
        if (res) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        } else {
            DebugLog.decodeString("");
            DebugLog.decodeString("").concat(String.valueOf(sb));
        }
        return res;
    }

    // 设置加载模式
    public final void setLoadMode(int mode) {
        // Only 2 is kept as given; every other value, 0 included, becomes 1.
        if (mode == 2) {
            loadMode = 2;
        } else {
            loadMode = 1;
        }
    }

    // 检查当前App的Permission声明文件
    public static boolean checkPermissions(Context context, List<String> list) {
        // A null or empty list passes without looking at the package.
        if (list == null) {
            return true;
        }
        int length = list.size();
        if (length == 0) { // 没有需要校验的权限
            return true;
        }
        boolean res = false;
        StringBuilder sb = new StringBuilder();
        String[] permissionArray = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            permissionArray = packageInfo.requestedPermissions;
            // For example, required [A, B] against declared [A] gives false with "B" in the
            // message; an unreadable package leaves the result false.
            if (permissionArray != null) { // 声明了权限
                res = true;
                for (int i = 0; i < length; i++) {
                    String target = list.get(i);
                    boolean contain = false;
                    for (String permission : permissionArray) {
                        if (TextUtils.equals(target, permission)) {
                            contain = true;
                            break;
                        }
                    }
                    if (!contain) {
                        res = false;
                        if (sb.length() == 0) {
                            sb.append(target);
                        } else {
                            sb.append(DebugLog.decodeString(""));
                            sb.append(target);
                        }
                    }
                }
            } else { // 没有声明权限
                // With no declared permissions at all, every listed permission is reported missing
                // and the result is false.
                res = false;
                for (int i = 0; i < length; i++) {
                    String target = list.get(i);
                    if (i == 0) {
                        sb.append(target);
                    } else {
                        sb.append(DebugLog.decodeString(""));
                        sb.append(target);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (res) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        } else {
            Log2.logFailure("", "", "");
        }
        return res;
    }

    // 设置启用的网络
    public final synchronized void setEnabledNetworks(String... names) {
        // Replaces the previous set rather than adding to it; duplicate names collapse, empty
        // varargs give an empty set, and null removes the set so hasNetworkState returns false.
        if (names != null) {
            networkStates = new HashMap<>();
            for (String name : names) {
                networkStates.put(name, true);
            }
        } else {
            networkStates = null;
        }
    }

    // 检查 app 关联的 MetaData 完整性
    public static boolean checkMetaData(Context context, List<String> list) {
        // A null or empty list passes; otherwise every key must map to a non-empty string value.
        if (list == null || list.size() == 0) {
            return true;
        }
        boolean res = false;
        StringBuilder sb = new StringBuilder();
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            boolean allPresent = true;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String target = list.get(i);
                // Bundle.getString returns null for a value that is not a string, so such an entry
                // counts as missing; a null metaData bundle throws and the result stays false.
                String value = applicationInfo.metaData.getString(target);
                if (TextUtils.isEmpty(value)) { // MetaData value 不能为空
                    allPresent = false;
                    sb.append(DebugLog.decodeString(""));
                    sb.append(target);
                    sb.append(DebugLog.decodeString(""));
                }
            }

            if (sb.length() > 2) {
                sb.delete(0, 2);
            }
            res = allPresent;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (res) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        } else {
            Log2.logFailure("", "",
                    "");
        }
        return res;
    }

    // 校验当前应用的Service声明
    public static boolean checkServices(Context context, List<String> list) {
        // A null list passes; each name must load as a class and resolve to at least one service
        // through the package manager.
        if (list == null) {
            return true;
        }
        boolean res = true;
        StringBuilder sb = new StringBuilder();
        PackageManager packageManager = context.getPackageManager();
        for (String info : list) {
            try {
                Intent intent = new Intent(context, Class.forName(info));
                if (packageManager.queryIntentServices(intent, 131072).size() > 0) {
                    continue;
                }
                sb.append(DebugLog.decodeString(""));
                sb.append(info);
            } catch (Throwable e) {
                sb.append(DebugLog.decodeString(""));
                sb.append(e.getMessage());
            }
            res = false;
        }

        if (sb.length() > 2) {
            sb.delete(0, 2);
        }
        if (res) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        } else {
            Log2.logFailure("", "",
                    "");
        }
        return res;
    }

    // 设置APP上下文
    public final void setAppContext(Context context) {
        // A null context is ignored and leaves the current context in place.
        if (context == null) {
            DebugLog.decodeString("");
            return;
        }
        appContext = context;
    }

    // 设置全局传递参数
    public final void setGlobalParams(Map<String, Object> map) {
        // Two special entries are validated first; an invalid one is cleared and removed from the
        // caller's own map, so the caller's map is changed.
        String value;
        if (map != null && map.containsKey(DebugLog.decodeString(""))) {
            Object object = map.get(DebugLog.decodeString(""));
            if (object != null) {
                value = object.toString();
            } else {
                value = "";
            }
            // A null entry value becomes "", which is then checked like any other value.
            appUserId = value;
            if (!SystemUtil.isValidUserId(appUserId)) {
                appUserId = null;
                map.remove(DebugLog.decodeString(""));
            }
        }

        if (map != null && map.containsKey(DebugLog.decodeString(""))) {
            Object object = map.get(DebugLog.decodeString(""));
            if (object != null) {
                value = object.toString();
            } else {
                value = "";
            }
            appUserName = value;
            if (!SystemUtil.isValidCustomData(appUserName)) {
                appUserName = null;
                map.remove(DebugLog.decodeString(""));
            }
        }

        // The map contents replace globalParams completely; the validated user values are then put
        // back.
        globalParams.clear();
        if (map != null) {
            globalParams.putAll(map);
        }
        // appUserId and appUserName are not reset when the new map lacks their entries, so earlier
        // valid values are restored into globalParams after the clear.
        if (!TextUtils.isEmpty(appUserId)) {
            globalParams.put(DebugLog.decodeString(""), appUserId);
        }
        if (!TextUtils.isEmpty(appUserName)) {
            globalParams.put(DebugLog.decodeString(""), appUserName);
        }
    }

    public final void removeTask(Runnable runnable) {
        // Removes only pending callbacks from the main-thread handler; tasks posted to
        // TaskExecutor are not affected.
        mainHandler.removeCallbacks(runnable);
    }

    public final void setEnabledFlag(boolean flag) {
        this.enabledFlag = flag;
    }

    public final void setConfigVersion(int version) {
        configVersion = version;
    }

    // 在后台线程执行任务
    public static void runOnExecutor(Runnable runnable) {
        TaskExecutor.getInstance().post(runnable);
    }

    // 设置是否符合GDPR协议
    private void setGdprFlag(boolean flag) {
        gdprFlag = flag;
    }

    // 设置强制标记
    public final void setForceFlag(boolean flag) {
        forceFlag = flag;
    }

    // 延迟执行任务
    public static void postDelayedTask(Runnable runnable) {
        // Always delays by a fixed 1000 ms on the executor.
        TaskExecutor.getInstance().postDelayed(runnable, 1000L);
    }

    // 设置广告位缓存列表
    public final void putPlacements(String key, List<String> values) {
        // Builds the key the same way as getPlacementsByKey; the list is stored as given,
        // replacing any list under that key.
        placementMap.put(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(key).append(DebugLog.decodeString("")).toString(),
                values);
    }

    // 设置是否符合COPPA协议
    public final void setCoppaFlag(boolean flag) {
        coppaFlag = flag;
    }

    // 获取最大缓存容量
    public final long getMaxCacheSize(int apiType) {
        // Types other than 1 and 4 get a fixed 26214400 bytes, which is 25 × 1024 × 1024.
        if (apiType != 1 && apiType != 4) {
            return 26214400L;
        }
        // Makes sure the AdCache instance exists for this context before its static size, in KB,
        // is read and turned into bytes.
        AdCache.getInstance(appContext);
        return AdCache.getCacheSizeKb() * 1024L;
    }

    // 存储广告位参数
    public final void putNetworkParams(String name, Map<String, Object> map) {
        // A null map is ignored, so it cannot clear a placement's earlier parameters; the given
        // map itself is stored.
        if (map != null) {
            networkParams.put(name, map);
        }
    }

    public final void setPackageNames(List<String> list) {
        try {
            packageNames = list;
            // The host array is rebuilt from the list; an empty or null list leaves it null.
            if (list != null && !list.isEmpty()) {
                hostList = new JSONArray(list);
                return;
            }
            hostList = null;
        } catch (Exception e) {
        }
    }

    public final synchronized void setLocation(Location location) {
        this.location = location;
    }

    public final synchronized void setLastError(boolean flag) {
        // Picks one of two status strings from the flag; the flag is not kept.
        lastError = DebugLog.decodeString(flag ? "" : "");
    }

    // 初始化SDK
    public final synchronized void initSdk(final Context context, final String appKey, final String appSecret,
                                           final ATNetworkConfig networkConfig) {
        // A null context is ignored; the application context is stored even when the key or secret
        // is empty, and in that case nothing else happens.
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
            if (initialized) {
                return;
            }
            // Set before the work below, so initialisation runs at most once per process even if a
            // step throws.
            initialized = true;
            try {
                long currentTimeMillis = System.currentTimeMillis();
                installTime = PreferenceHelper.getLong(context, DebugLog.decodeString(""),
                        DebugLog.decodeString(""), Long.valueOf(0L)).longValue();
                if (installTime == 0L) {
                    installTime = currentTimeMillis;
                    PreferenceHelper.putLong(context, DebugLog.decodeString(""),
                            DebugLog.decodeString(""), installTime);
                }
                // Counts calendar days between the local midnights of install and now, plus 1:
                // installed on day 1 and opened on day 3 gives (2 × 86400000) / 86400000 + 1 = 3.
                activeDays = (startOfDay(currentTimeMillis) - startOfDay(installTime)) / 86400000L + 1L;
                // Cleared so that initActivityListener sees only a value set by this run's session
                // sync.
                lastSyncTime = 0L;
                FrequencyCapManager.getInstance(context.getApplicationContext()).init();
                configVersion = PreferenceHelper.getInt(context, DebugLog.decodeString(""), DebugLog.decodeString(""), 1);
                final Context applicationContext = context.getApplicationContext();
                setAppContext(applicationContext);
                // Key and secret are cached and persisted directly, so the lazy getters never need
                // the preferences during this run.
                this.appKey = appKey;
                PreferenceHelper.putString(appContext, DebugLog.decodeString(""),
                        DebugLog.decodeString(""), appKey);
                this.appSecret = appSecret;
                PreferenceHelper.putString(appContext, DebugLog.decodeString(""),
                        DebugLog.decodeString(""), appSecret);
                gdprFlag = GdprUtil.isGdprArea();
                registerNetworkReceiver();
                // Order inside this task matters: the session sync must run before
                // initActivityListener, which reads lastSyncTime to decide whether to report the
                // previous stay.
                TaskExecutor.getInstance().post(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            ReportManager.getInstance().init(applicationContext);
                            syncTimeCache(applicationContext, appKey, 0);
                            initActivityListener(context);
                            StartupManager.getInstance(applicationContext).start();
                            refreshLocalFileFlag();
                            loadResourceStatus(applicationContext);
                            CacheManager.getInstance().init();
                            ResourceManager.getInstance(getContext()).cleanUp();
                        } catch (Exception e) {
                        }
                    }
                });
                // The foreground state is sampled once here and passed to the tracker as its
                // starting state.
                boolean foreground = isMainProcess(appContext);
                ((Application) appContext).registerActivityLifecycleCallbacks(new AppStateTracker(foreground));
                // The user agent is loaded 5000 ms later on the main thread.
                runOnMainDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        DeviceInfo.loadUserAgent(applicationContext);
                    }
                }, 5000L);
                startNetworkTask();
                ConsentManager.getInstance().init(appContext);
                // Loads the ex handler and lets it collect device data before the placement
                // configs are loaded, all on one executor task.
                TaskExecutor.getInstance().post(new Runnable() {
                    @Override
                    public final void run() {
                        loadExHandler();
                        if (exHandler != null) {
                            exHandler.initDeviceInfo(context);
                        }
                        PlacementConfigStore.getInstance(applicationContext).load();
                        DeviceInfo.getAdvertisingId(appContext);
                        EnvironmentCollector.collect(context);
                    }
                });
                // The network configs are set up in a task of their own; initInitConfigs reads
                // isDebugMode, so debugger settings made before initSdk affect it.
                TaskExecutor.getInstance().post(new Runnable() {
                    @Override
                    public final void run() {
                        initInitConfigs(appContext, networkConfig);
                    }
                });
                initNetworkSdk(context, appKey, appSecret);
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    // 设置调试配置
    public final void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
        // A null context changes no state and returns after an optional log.
        if (context == null) {
            if (isLocalOrForced()) {
                DebugLog.decodeString("");
            }
            return;
        }
        if (getInstance().appContext == null) {
            getInstance().setAppContext(context.getApplicationContext());
        }
        testDeviceId = deviceId;
        debuggerConfig = config;
        // Computed before the empty-id check; an empty test device id then forces debug mode off.
        debugEnabled = isTestDevice(context);
        if (TextUtils.isEmpty(testDeviceId)) {
            if (isLocalOrForced()) {
                DebugLog.decodeString("");
            }
            debugEnabled = false;
            return;
        }
        if (debugEnabled) {
            if (isLocalOrForced()) {
                DebugLog.decodeString("");
            }
            if (debuggerConfig != null && isLocalOrForced()) {
                DebugLog.decodeString("");
            }
            return;
        }
        if (isLocalOrForced()) {
            DebugLog.decodeString("");
        }
    }

    // 同步SessionId，超时则重新生成
    public final synchronized long syncTimeCache(Context context, String appKey, int type) throws JSONException {
        // Reads the saved session id, saved token JSON and last sync time, then compares the time
        // passed since that sync with the primary interval for type 0 or the secondary interval
        // for any other type.
        AppSettings appSettings = AdCache.getInstance(context).getAppSettings(appKey);
        String savedSessionId = PreferenceHelper.getString(context, DebugLog.decodeString(""),
                DebugLog.decodeString(""), "");
        String savedTokens = PreferenceHelper.getString(context, DebugLog.decodeString(""),
                DebugLog.decodeString(""), "");
        long lastTime = PreferenceHelper.getLong(context, DebugLog.decodeString(""),
                DebugLog.decodeString(""), Long.valueOf(0L));
        long currentTimeMillis = System.currentTimeMillis();
        // A stored time in the future is treated as 0, so the elapsed time becomes the current
        // time and a new session is created; for example, with interval 30000, last 100000 and now
        // 120000, the elapsed 20000 reuses the session.
        if (currentTimeMillis - (currentTimeMillis - lastTime < 0L ? 0L : lastTime)
                <= (type == 0 ? appSettings.getPrimaryInterval() : appSettings.getSecondaryInterval())) {
            DebugLog.decodeString("");
            appSettings.getPrimaryInterval();
            // Reuse path: the saved id, possibly "", and the saved tokens are restored, and 0 is
            // returned to show that no new session was made; malformed saved tokens throw
            // JSONException to the caller.
            sessionId = savedSessionId;
            if (!TextUtils.isEmpty(savedTokens)) {
                cacheJson = new JSONObject(savedTokens);
            }
            DebugLog.decodeString("");
            return 0L;
        }
        DebugLog.decodeString("");
        appSettings.getPrimaryInterval();
        // New session path, with the same seeding rules as buildTokenKey but with the app key in
        // the hash.
        String seed = getDeviceId();
        String randomPart = "";
        if (TextUtils.isEmpty(seed)) {
            seed = DeviceInfo.getDeviceIdentifier(context) + DeviceInfo.getHardwareIdentifier();
            randomPart = String.valueOf(new Random().nextInt(10000000));
        }
        sessionId = HashUtil.hash(seed + appKey + randomPart + currentTimeMillis);
        // The token map and its stored copy are reset, so every placement gets a new token in the
        // new session.
        cacheJson = new JSONObject();
        PreferenceHelper.putString(context, DebugLog.decodeString(""),
                DebugLog.decodeString(""), sessionId);
        PreferenceHelper.putString(context, DebugLog.decodeString(""),
                DebugLog.decodeString(""), "");
        PreferenceHelper.putLong(context, DebugLog.decodeString(""),
                DebugLog.decodeString(""), currentTimeMillis);
        DebugLog.decodeString("");
        ReportHelper.reportIdGenerated(null, DebugLog.decodeString(""), randomPart, String.valueOf(currentTimeMillis));
        // Only type 0 updates lastSyncTime; the return value is the creation time of the new
        // session.
        if (type == 0) {
            lastSyncTime = currentTimeMillis;
        }
        return currentTimeMillis;
    }

    // 请求广告位策略并输出校验信息
    public final void loadTestPlacement(Context context, String placementId, Map<String, Object> customMap) {
        // Works only when the local control file exists or the force flag is set; otherwise it
        // only logs.
        if (isLocalOrForced()) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            // Requests the placement's strategy with the stored key and secret and logs each ad
            // source in the response.
            new AdLoadRequest(context, getInstance().getAppKey(), getInstance().getAppSecret(), placementId, "",
                    customMap, new HashMap<>(1)).start(0, new LoadListener() {
                @Override
                public final void onLoadError(int requestCode, String message, AdError error) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    error.printStackTrace();
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                }

                @Override
                public final void onLoadFinish(int requestCode, Object result) {
                    // The result is cast to String and parsed; a status that does not match the
                    // expected value only logs and returns.
                    PlacementConfig placementConfig = PlacementConfig.parse((String) result);
                    if (!DebugLog.decodeString("").equals(String.valueOf(placementConfig.getStatus()))) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        return;
                    }
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    List<AdOffer> offers = placementConfig.getAdSources();
                    if (offers != null && offers.size() != 0) {
                        for (AdOffer offer : offers) {
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            offer.getAdSourceId();
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            offer.getNetworkFirmId();
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            offer.getContent();
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                        }
                    } else {
                        DebugLog.decodeString("");
                        ErrorCode.getErrorCode(DebugLog.decodeString(""), "", "").getDesc();
                    }
                    Log2.logFailure("", "", "");
                }

                @Override
                public final void onLoadCanceled(int requestCode) {
                }

                @Override
                public final void onLoadStart(int requestCode) {
                }
            });
            return;
        }
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
    }

    // 校验当前应用的Activity声明
    public static boolean checkActivities(Context context, List<String> list) {
        // A null list passes; each name must load as a class and resolve to at least one activity,
        // and every failure is added to the message.
        boolean res = true;
        if (list == null) {
            return true;
        }
        StringBuilder sb = new StringBuilder();
        for (String name : list) {
            try {
                if (context.getPackageManager().queryIntentActivities(new Intent(context, Class.forName(name)), 131072)
                        .size() > 0) {
                    continue;
                }
                sb.append(DebugLog.decodeString(""));
                sb.append(name);
            } catch (Throwable e) {
                sb.append(DebugLog.decodeString(""));
                sb.append(e.getMessage());
            }
            res = false;
        }
        if (sb.length() > 2) {
            sb.delete(0, 2);
        }
        if (res) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        } else {
            Log2.logFailure("", "", "");
        }
        return res;
    }

    // 在主线程逐个加载布局，校验资源是否可用
    public final boolean checkLayouts(Context context, List<String> list, boolean silent) {
        // A null or empty list passes; the result array is a mutable holder that the main-thread
        // runnable can write to.
        if (list != null && list.size() != 0) {
            final boolean[] result = {true};
            String prefix = "";
            try {
                final Object lock = new Object();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    String name = list.get(i);
                    boolean inflated;
                    try {
                        if (TextUtils.isEmpty(prefix)) {
                            prefix = name.split(DebugLog.decodeString(""))[0] + DebugLog.decodeString("");
                        }
                        final int layoutId = context.getResources()
                                .getIdentifier(name, DebugLog.decodeString(""), context.getPackageName());
                        // An unknown layout name fails the check at once and stops the loop.
                        if (layoutId <= 0) {
                            result[0] = false;
                            break;
                        }
                        // Inflation runs on the main thread while this thread waits on the lock
                        // for at most 1500 ms per layout; the shared flag is read after the wait.
                        getInstance().runOnMain(new Runnable() {
                            @Override
                            public final void run() {
                                try {
                                    LayoutInflater.from(getContext()).inflate(layoutId, null);
                                } catch (Throwable e) {
                                    result[0] = false;
                                }
                                try {
                                    synchronized (lock) {
                                        lock.notifyAll();
                                    }
                                } catch (Throwable e) {
                                    result[0] = false;
                                }
                            }
                        });
                        try {
                            synchronized (lock) {
                                lock.wait(1500L);
                            }
                        } catch (Throwable e) {
                        }
                        inflated = result[0];
                    } catch (Throwable e) {
                        result[0] = false;
                        break;
                    }
                    // Stops at the first failed layout, so later names are not tried.
                    if (!inflated) {
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                result[0] = false;
            }
            // The success message is skipped when silent, but a failure is always logged.
            if (result[0]) {
                if (!silent) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                }
            } else {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            }
            return result[0];
        }
        return true;
    }

    // 需要时更新应用配置
    public final void updateAppConfig(final Context context, final String appKey, final String appSecret) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                // Runs on the executor and asks for an update only when the cache says this key
                // needs one.
                if (AdCache.getInstance(context).shouldUpdate(appKey)) {
                    AdCache.getInstance(context).requestUpdate(appKey, appSecret);
                }
            }
        });
    }

    // 在主线程执行任务
    public final void runOnMain(Runnable runnable) {
        // Runs inline when already on the main thread, so the task finishes before this method
        // returns; otherwise it is queued.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        mainHandler.post(runnable);
    }

    // 在主线程延迟执行任务
    public final void runOnMainDelayed(Runnable runnable, long delay) {
        // Runs inline only when there is no delay and the caller is on the main thread; every
        // other case goes through the handler.
        if (delay <= 0L && Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        mainHandler.postDelayed(runnable, delay);
    }

    // 取当天零点的时间戳
    private static long startOfDay(long time) {
        // Rebuilds the date from year, month and day only, in the default time zone, which gives
        // local midnight of the same day.
        Date date = new Date(time);
        return new Date(date.getYear(), date.getMonth(), date.getDate()).getTime();
    }

    public final void setPlacementList(String key, List<String> list) {
        placementMap.put(key, list);
    }

    // 获取测试设备信息
    public final void requestTestDeviceInfo(final Context context, final DeviceInfoCallback callback) {
        // Before initSdk has succeeded, the callback gets a fixed string at once, on the calling
        // thread.
        if (!initialized) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            if (callback != null) {
                callback.deviceInfo(DebugLog.decodeString(""));
            }
            return;
        }
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                // The device identifier is left out, replaced by "", when the settings JSON has a
                // certain non-null field whose value is not 1; unreadable settings keep it
                // included.
                AppSettings appSettings = ConfigAccess.getAppSettings(AdCache.getInstance(context));
                String emptyValue = "";
                String settings;
                if (appSettings != null) {
                    settings = appSettings.getDeviceInfoSettings();
                } else {
                    settings = "";
                }
                boolean includeDeviceId = true;
                if (!TextUtils.isEmpty(settings)) {
                    try {
                        JSONObject settingsJson = new JSONObject(settings);
                        if (!settingsJson.isNull(DebugLog.decodeString(""))
                                && settingsJson.optInt(DebugLog.decodeString("")) != 1) {
                            includeDeviceId = false;
                        }
                    } catch (Exception e) {
                    }
                }
                try {
                    JSONObject object = new JSONObject();
                    IExHandler handler = InitManager.getInstance().loadExHandler();
                    if (handler != null) {
                        // The ex handler can add its own fields first; the fields added after it
                        // replace any of its values under the same keys.
                        handler.fillTestDeviceData(object, appSettings);
                    }
                    object.put(DebugLog.decodeString(""), DeviceInfo.getAdvertisingId(context));
                    object.put(DebugLog.decodeString(""),
                            includeDeviceId ? DeviceInfo.getDeviceIdentifier(context) : emptyValue);
                    object.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    LogUtil.log(DebugLog.decodeString(""), object.toString());
                    // The callback runs on the executor thread, and is not called at all if
                    // building the JSON throws.
                    if (callback != null) {
                        callback.deviceInfo(object.toString());
                    }
                } catch (Throwable e) {
                }
            }
        });
    }

    // 上报进入广告场景
    public final void reportEntry(final String placementId, final String scenario, final String format,
                                  final Map<String, Object> customMap) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                // The initialisation check runs inside the posted task, so it reflects the state
                // when the task runs, not when reportEntry was called.
                if (!initialized) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    return;
                }
                AdLoadManager loadManager = AdSourceRegistry.getInstance().getManager(placementId);
                PlacementConfig placementConfig = PlacementConfigStore.getInstance(appContext).getConfig(placementId);
                String cachedId = ResultCache.getInstance().getCachedId(placementId);
                String validScenario;
                // An invalid or empty scenario is reported as "".
                if (!TextUtils.isEmpty(scenario) && SystemUtil.isValidScenario(scenario)) {
                    validScenario = scenario;
                } else {
                    validScenario = "";
                }
                CachedAd cachedAd = null;
                boolean loading;
                if (loadManager != null) {
                    loading = loadManager.isLoading();
                    cachedAd = loadManager.getCachedAd(appContext, false, false, customMap);
                } else {
                    loading = false;
                }
                // With a ready cached ad, its own tracking info is sent with status 1, and the
                // fallback below is skipped.
                if (cachedAd != null) {
                    AdInfo2 adInfo = cachedAd.getAdapter().getTrackingInfo();
                    adInfo.setStatus(1);
                    adInfo.scenario = validScenario;
                    TrackingAgent.getInstance(appContext).track(16, adInfo);
                    return;
                }
                // Without a cached ad, tracking info is built from the placement config and cached
                // id, with status 3 while loading and 2 otherwise.
                AdInfo2 adInfo = AdInfoUtils.createTrackingInfo(TextUtils.isEmpty(cachedId) ? "" : cachedId,
                        placementId, "", placementConfig, "", 0, 0, 0, customMap);
                adInfo.setStatus(loading ? 3 : 2);
                // The caller's format is used only when no placement config is known.
                if (placementConfig == null) {
                    adInfo.setFormat(format);
                }
                adInfo.scenario = validScenario;
                TrackingAgent.getInstance(appContext).track(16, adInfo);
            }
        });
    }

    // 注册Activity
    public final void setActivity(Activity activity) {
        // Keeps the first Activity until it has been garbage collected; later calls are ignored
        // while it is still alive.
        if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    // 初始化各网络的InitConfig
    private void initInitConfigs(final Context context, ATNetworkConfig config) {
        // A null config is replaced by an empty one, and a null list by an empty list.
        if (config == null) { // 可传入null值
            config = new ATNetworkConfig();
        }

        List<ATInitConfig> _list = config.getATInitConfigList();
        if (_list == null) {
            _list = new ArrayList<>(2);
        }

        // In debug mode every caller-supplied config is removed, so only the built-in config added
        // below can be set up.
        if (isDebugMode()) { // 关闭全部渠道
            _list.clear();
        }

        final List<ATInitConfig> list = _list;
        // Reflects the caller's configs only, since it is measured before the built-in config is
        // inserted.
        this.hasInitConfig = list.size() > 0;
        ATInitConfig buildConfig = null;
        try {
            Class<? extends ATInitConfig> clazz = Class.forName(DebugLog.decodeString("")).asSubclass(ATInitConfig.class);
            Constructor localConstructor = clazz.getDeclaredConstructor();
            localConstructor.setAccessible(true);
            buildConfig = (ATInitConfig) localConstructor.newInstance();
            // The built-in config goes first; if it cannot be created, only the caller's configs
            // are processed.
            list.add(0, buildConfig);
        } catch (Throwable e) {

        }

        boolean builtInAdded = false;
        for (final ATInitConfig next : list) {
            if (next == null) {
                continue; // 跳过空值
            }
            // Configs whose simple class name equals the built-in one are kept only once, the
            // first being the built-in at index 0, so a caller's copy of the same class is
            // skipped.
            if (buildConfig != null) {
                if (TextUtils.equals(buildConfig.getClass().getSimpleName(), next.getClass().getSimpleName())) {
                    if (builtInAdded) {
                        continue;
                    } else {
                        builtInAdded = true;
                    }
                }
            }
            // Each config is set up in its own executor task.
            TaskExecutor.getInstance().post(new AdapterInitTask(this, next, context));
        }

    }

    // 手动上报事件
    public final void reportCustomEvent(String key, Map<String, Object> params, String... args) {
        // Runs only when params is non-null and lacks a certain key; an AdInfo2 entry is taken out
        // and removed, which changes the caller's map.
        if (params != null && !params.containsKey(DebugLog.decodeString(""))) {
            AdInfo2 adInfo = null;
            try {
                adInfo = (AdInfo2) params.get(DebugLog.decodeString(""));
            } catch (Throwable e) {
            }
            params.remove(DebugLog.decodeString(""));

            JSONObject jsonObject = new JSONObject(params);

            String content = jsonObject.toString();
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            // The remaining parameters are stored as JSON under the caller's key.
            PreferenceHelper.putString(appContext, DebugLog.decodeString(""),
                    key, content);
            if (adInfo != null && args != null) {
                try {
                    // args[0] is the event and args[1], when present, an extra value; an empty
                    // args array throws inside the try and is only printed.
                    ReportHelper.reportEvent(adInfo, args[0], args.length > 1 ? args[1] : null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 设置广告过滤器
    public final void setAdFilters(String[] placementIds, IATAdFilter filter) {
        // Every call first drops all earlier filters, so a null or empty id array just clears
        // them.
        if (adFilters != null) {
            adFilters.clear();
        }
        if (placementIds != null && placementIds.length > 0) {
            if (adFilters == null) {
                adFilters = new ConcurrentHashMap<>();
            }
            // The same filter object is stored for every given placement id.
            for (String key : placementIds) {
                adFilters.put(key, filter);
            }
        }
    }

    public final void setPrivacyConfig(ATPrivacyConfig config) {
        this.privacyConfig = config;
    }

    private void startNetworkTask() {
        // Queues the config sync task on the executor.
        TaskExecutor.getInstance().post(new ConfigSyncTask(this));
    }

    private boolean isEnabled() {
        return enabledFlag;
    }

    // 获取当前GDPR状态
    public final boolean isGdprFlag() {
        return gdprFlag;
    }

    // 获取当前COPPA状态
    public final boolean isCoppaFlag() {
        return coppaFlag;
    }

    // 获取应用声明的Extra信息
    public final String getExtraInfo() {
        return extraInfo;
    }

    public final boolean hasInitConfig() {
        return hasInitConfig;
    }

    public final ATPrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }



    public final int getConfigVersionValue() {
        return configVersion;
    }

    public final ATDebuggerConfig getDebugConfig() {
        return debuggerConfig;
    }

    // 是否出现本地控制文件或出现外部强制开关
    public final boolean isLocalOrForced() {
        // true when the local control file was found at init or the force flag was set.
        return localFileExists || forceFlag;
    }

}
