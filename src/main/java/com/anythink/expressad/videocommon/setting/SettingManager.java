/*
 * Holds one shared video-ad settings object per process and hands out a per-app, per-placement ad
 * configuration from a static in-memory map. The global defaults are built once in the private
 * constructor. The per-placement configuration is looked up either from the preference store, via
 * getSettings, or from hard-coded defaults, via getSettingsWithDefault. Both lookups share one map
 * under one lock, so whichever fills a key first decides what later calls see. preloadResource
 * sits on top of the default-filling lookup: it resolves a resource URL and starts a download only
 * when the resource loader has no local path for it.
 */
package com.anythink.expressad.videocommon.setting;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.storage.prefs.PrefsStore;
import com.anythink.expressad.videocommon.cache.ResourceLoader;
import com.anythink.expressad.videocommon.model.CampaignUnit;
import com.anythink.expressad.videocommon.model.FrequencyRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingManager {
    public static final String TAG = DebugLog.decodeString("");
    private static final String KEY = DebugLog.decodeString("");
    /**
     * Static map shared by every lookup, keyed by KEY + appId + separator + placementId. Access to
     * it is guarded by the lock field, which is safe only because a single instance ever exists.
     */
    private static Map<String, VideoAdConfig> settingsCache = new HashMap<>(3);
    /**
     * Declared volatile so the double-checked locking in getInstance never publishes a
     * half-constructed instance to another thread.
     */
    private static volatile SettingManager instance = null;
    /**
     * 获取SettingManager类实例
     */
    public static SettingManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the first check from each creating an instance.
        if (null == instance) {
            synchronized (SettingManager.class) {
                if (null == instance) {
                    instance = new SettingManager();
                }
            }
        }
        return instance;
    }
    /**
     * Filled with defaults by the constructor. getConfig still guards against it later being set
     * to null.
     */
    public VideoSettings config = null;
    private Object lock = new Object();

    private SettingManager() {
        config = createDefaultConfig();
    }

    /**
     * 创建默认配置信息
     *
     * @return videoSettings
     */
    public static VideoSettings createDefaultConfig() {
        // Three count-limit entries, each set to 1000, and one unit entry. The capacities 5 and 3
        // exceed the entry counts, so neither map resizes while being filled.
        VideoSettings videoSettings = new VideoSettings();
        HashMap<String, Integer> countlimits = new HashMap<>(5);
        String firstKey = DebugLog.decodeString("");
        countlimits.put(firstKey, 1000);
        countlimits.put(DebugLog.decodeString(""), 1000);
        countlimits.put(DebugLog.decodeString(""), 1000);

        HashMap<String, CampaignUnit> unitMap = new HashMap<>(3);
        String unitKey = DebugLog.decodeString("");
        unitMap.put(unitKey, new CampaignUnit(DebugLog.decodeString(""), 1));

        videoSettings.setCountLimits(countlimits);
        videoSettings.setUnitMap(unitMap);

        // Each reset call restores one timing or retry field to the value VideoSettings defines
        // for it.
        videoSettings.resetCacheTimeout();
        videoSettings.resetPlayTimeout();
        videoSettings.resetRequestInterval();
        videoSettings.resetRetryInterval();
        videoSettings.resetMaxRetries();
        return videoSettings;
    }

    public final VideoSettings getConfig() {
        // A null config yields a fresh default object on every call, and that object is never
        // stored back into the field.
        if (null == config) {
            return createDefaultConfig();
        }
        return config;
    }

    /**
     * 数据有效性验证
     */
    private static boolean hasValidData(String s) {
        // Returns true only when s parses as a JSON object holding an array whose first element
        // has a non-empty string field. For an empty array, optJSONObject(0) gives null, and the
        // resulting exception is caught, so the method returns false. Malformed JSON likewise ends
        // in false.
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(s)) {
                JSONObject obj = new JSONObject(s);
                JSONArray array = obj.optJSONArray(DebugLog.decodeString(""));
                if (null != array) {
                    JSONObject first = array.optJSONObject(0);
                    String firstValue = first.optString(DebugLog.decodeString(""));
                    if ((array.length() > 0) && (!TextUtils.isEmpty(firstValue))) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final VideoAdConfig getSettings(String appId, String placementId) {
        synchronized (lock) {
            // Example: appId "a" and placementId "p" give KEY + "a" + separator + "p", the same
            // key format that getSettingsWithDefault builds.
            String key = KEY + appId + DebugLog.decodeString("") + placementId;
            // containsKey is used rather than a null check, so a null returned by parseFromJson is
            // also cached. Later calls return that null without reading the store again.
            if (settingsCache.containsKey(key)) {
                return settingsCache.get(key);
            }
            VideoAdConfig settings = VideoAdConfig.parseFromJson(PrefsStore.getInstance().getString(key));
            settingsCache.put(key, settings);
            return settings;
        }
    }

    public final VideoAdConfig getSettingsWithDefault(String appId, String placementId,
                                                      boolean preLoadVar) {
        synchronized (lock) {
            String key = KEY + appId + DebugLog.decodeString("") + placementId;
            // A plain get is used here, so a key holding null, as getSettings may store, is
            // replaced with freshly built defaults. preLoadVar only matters the first time a key
            // is filled.
            VideoAdConfig settings = settingsCache.get(key);
            if (null == settings) {
                settings = createSettings(preLoadVar);
                settingsCache.put(key, settings);
            }
            return settings;
        }
    }

    /**
     * 预加载资源
     */
    public final void preloadResource(String unitId, boolean isClick) {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        String localURL = "";
        // Goes through the default-filling lookup, so calling this has the side effect of caching
        // default settings for the unit.
        VideoAdConfig config = getInstance().getSettingsWithDefault(SdkContext.getInstance().getAppId(), unitId, isClick);
        if (null != config) {
            // The URL comes from a static getter on VideoAdConfig, not from the config instance
            // just returned; the instance only gates whether it is read.
            localURL = VideoAdConfig.getSharedText();
        }
        if (TextUtils.isEmpty(localURL)) {
            return;
        }
        // A non-empty local path means the resource is already available, so no download starts.
        String localPath = ResourceLoader.getInstance().getResourcePath(localURL);
        if (!TextUtils.isEmpty(localPath)) {
            return;
        }
        if (!TextUtils.isEmpty(localURL)) {
            downloadResource(localURL);
        }
    }

    /**
     * 下载资源文件
     */
    private void downloadResource(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Both download callbacks are empty, so the outcome of the download is never reported back
        // here.
        ResourceLoader.getInstance().download(url, new ResourceLoader.DownloadListener() {
            @Override
            public final void onDownloadFinish(String path) {
            }

            @Override
            public final void onDownloadFailed(String msg) {
            }
        });
    }

    private static VideoAdConfig createSettings(boolean preLoadVar) {
        VideoAdConfig settings = new VideoAdConfig();
        // Any exception from a setter is caught, and the partly configured object is still
        // returned and cached by the caller.
        try {
            List<FrequencyRule> rules = new ArrayList<>();
            rules.add(new FrequencyRule(1, 15, null));
            settings.setUnits(rules);
            settings.setSkipType();
            settings.setMinPlayTimes();
            settings.setLoopCount();
            settings.setSourceType();
            settings.setMinCloseTime();
            settings.setEndCardType();
            settings.setCountdown();
            settings.setBufferSize();
            settings.setMaxBuffer();
            settings.setMute();
            settings.setShowType();
            settings.resetRewardCount();
            settings.resetPercent();
            settings.setNetworkLimit();
            // This flag is the only input that changes the result: true gives session id 5, false
            // gives -1.
            if (preLoadVar) {
                settings.setSessionId(5);
            } else {
                settings.setSessionId(-1);
            }

            settings.resetSkipCount();
            settings.resetCacheCount();
            settings.setMode();
            settings.setOrientation();
            settings.setPlayType();
            ArrayList<Integer> networkTypes = new ArrayList<>();
            networkTypes.add(4);
            networkTypes.add(6);
            settings.setNetworkTypes(networkTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return settings;
    }
}
