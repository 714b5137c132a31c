/*
 * Holds per-unit AdConfig objects and one global AdCache setting, stored as strings in PrefsStore
 * and kept parsed in the static itemMap. Item keys are built by ColorMath.format from EMPTY_KEY,
 * FNpy_2.ufoLg of the app id, and the unit id, so putConfig and loadItem meet on the same map and
 * prefs entries. Readers go through loadItem, which checks memory before prefs, and
 * getItemRefreshed adds a refresh step on top. The global setting is built lazily with defaults
 * unless setGlobalSetting has replaced it.
 */
package com.anythink.expressad.cache2;

import MessageFormat.ColorMath;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.expressad.foundation.common.AdConstants;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.storage.prefs.PrefsStore;
import com.applovin.exoplayer2.e.e.FNpy_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SettingCache {
    public static final String DEFAULT_VALUE = DebugLog.decodeString("");
    public static final String EMPTY_KEY = "";
    public static final int MAX_ENTRIES = 500;
    private static volatile SettingCache instance = null;
    /**
     * Shared by putConfig, loadItem and loadCacheFromPrefs; because loadItem trusts containsKey, a
     * null value stored here is returned without rereading PrefsStore.
     */
    private static HashMap<String, AdConfig> itemMap = new HashMap<>();
    /**
     * Built lazily by getGlobalSetting and replaced by setGlobalSetting; there is no locking,
     * unlike the instance field.
     */
    private static AdCache currentSetting = null;

    private SettingCache() {
    }

    /**
     * Writes the raw string and its parsed copy under one key, so the next loadItem for this pair
     * is served from memory; unlike loadItem, an empty app id is not replaced here.
     */
    private static void putConfig(String str, String str2, String str3) {
        String format = ColorMath.format(EMPTY_KEY, FNpy_2.ufoLg(str), str2);
        PrefsStore.getInstance().putString(format, str3);
        itemMap.put(format, AdConfig.parse(str3));
    }

    public static AdCache getGlobalSetting() {
        if (currentSetting == null) {
            currentSetting = createDefaultSetting();
        }
        return currentSetting;
    }

    /**
     * Returns null when nothing is stored; refresh runs only when getRefreshState() is 0, and
     * because the object is the one held in itemMap, the refreshed state persists for later reads.
     */
    public static AdConfig getItemRefreshed(String str, String str2) {
        AdConfig loadItem = loadItem(str, str2);
        if (loadItem == null || loadItem.getRefreshState() != 0) {
            return loadItem;
        }
        loadItem.refresh();
        return loadItem;
    }

    public static AdConfig peekItem(String str, String str2) {
        return loadItem(str, str2);
    }

    /**
     * If parsing yields null, prepare is skipped and currentSetting stays null, so the next
     * getGlobalSetting call falls back to createDefaultSetting.
     */
    private static void setGlobalSetting(String str, String str2) {
        PrefsStore.getInstance().putString(str, str2);
        currentSetting = AdCache.parse(str2);
        if (currentSetting != null) {
            currentSetting.prepare();
        }
    }

    // Falls back to the SDK's app id when none is given; parsed items are kept in memory.
    private static AdConfig loadItem(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            str = SdkContext.getInstance().getAppId();
        }
        String format = ColorMath.format(EMPTY_KEY, FNpy_2.ufoLg(str), str2);
        AdConfig adConfig = null;
        // A hit returns whatever is stored, even null, without touching PrefsStore.
        if (itemMap.containsKey(format)) {
            return itemMap.get(format);
        }
        // When parsing throws, nothing is put into itemMap, so a later call retries prefs.
        try {
            adConfig = AdConfig.parse(PrefsStore.getInstance().getString(format));
            itemMap.put(format, adConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adConfig;
    }

    public static String getCachedString(String str) {
        // String.valueOf turns a null argument into "null", so the prefs key is never null.
        str = String.valueOf(str);
        str = new StringBuilder(DebugLog.decodeString("")).append(str).toString();
        return PrefsStore.getInstance().getString(str);
    }

    /**
     * Uses the same key scheme as getCachedString and removeCached, so the three stay paired.
     */
    public static void putCachedString(String str, String str2) {
        str = String.valueOf(str);
        PrefsStore.getInstance().putString(new StringBuilder(DebugLog.decodeString("")).append(str).toString(), str2);
    }

    /**
     * Builds a fallback item with level list [1], index list [8, 8], completion percent 100 and
     * zero delay.
     */
    private static AdConfig createDefaultItem(String str) {
        AdConfig adConfig = new AdConfig();
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(1));
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        arrayList2.add(Integer.valueOf(8));
        arrayList2.add(Integer.valueOf(8));
        adConfig.initPlayMode();
        adConfig.initOrientation();
        adConfig.setUnitId(str);
        adConfig.setLevelList(arrayList);
        adConfig.setIndexList(arrayList2);
        adConfig.initCloseButton();
        adConfig.initMuteMode();
        adConfig.initSkipTime();
        adConfig.initRewardTime();
        adConfig.initVideoSkip();
        adConfig.initCountdown();
        adConfig.refresh();
        adConfig.setCompletePercent(100);
        adConfig.setDelay(0);
        adConfig.initClickMode();
        adConfig.initReadyTimeout();
        adConfig.initCacheMode();
        adConfig.initAutoPlay();
        adConfig.initBackground();
        return adConfig;
    }

    public static AdCache createDefaultSetting() {
        AdCache adCache = new AdCache();
        adCache.initRequestTimeout();
        adCache.initRetryCount();
        adCache.initLoadTimeout();
        adCache.initShowTimeout();
        adCache.initPreloadMode();
        adCache.initReportMode();
        adCache.initCacheSize();
        adCache.setDefaultValue(DEFAULT_VALUE);
        adCache.initOfferCount();
        adCache.initPlayMode();
        adCache.initRewardMode();
        adCache.initSplashMode();
        adCache.initClickDelay();
        adCache.initCloseDelay();
        adCache.initSkipDelay();
        adCache.initMuteMode();
        adCache.initOrientation();
        adCache.initCountdown();
        adCache.initCacheMode();
        adCache.setConfigKey(DebugLog.decodeString(""));
        adCache.setLimit(120);
        adCache.initWebViewMode();
        adCache.initTemplateMode();
        adCache.setLimit(100);
        adCache.initLogMode();
        adCache.setRequestDelay(AdConstants.delayThirtySeconds);
        adCache.setLoadDelay(AdConstants.loadDelay);
        adCache.setShowDelay(AdConstants.showDelay);
        adCache.initDefaults();
        adCache.setDefaultIndex(AdConstants.defaultIndex);
        adCache.setMaxCount(10);
        return adCache;
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance.
     */
    public static SettingCache getInstance() {
        if (instance == null) {
            synchronized (SettingCache.class) {
                if (instance == null) {
                    instance = new SettingCache();
                }
            }
        }
        return instance;
    }

    /**
     * The argument's content is ignored beyond its null check, so every non-null key returns the
     * same global value.
     */
    public static String getSettingValue(String str) {
        if (str == null) {
            return EMPTY_KEY;
        }
        return getGlobalSetting().getSettingValue();
    }

    /**
     * Does not refresh, unlike getItemOrDefault; both return a plain new AdConfig, not
     * createDefaultItem, when nothing is stored.
     */
    public static AdConfig getItemOrNew(String str, String str2) {
        AdConfig loadItem = loadItem(str, str2);
        return loadItem != null ? loadItem : new AdConfig();
    }

    public static AdConfig getItemOrDefault(String str, String str2) {
        AdConfig itemRefreshed = getItemRefreshed(str, str2);
        return itemRefreshed != null ? itemRefreshed : new AdConfig();
    }

    /**
     * Copies every matching key from the private SharedPreferences file (mode 0) into itemMap; a
     * non-String value makes the cast throw, which ends the loop early.
     */
    private static void loadCacheFromPrefs(Context context, String str) {
        try {
            Map<String, ?> all = context.getSharedPreferences(DebugLog.decodeString(""), 0).getAll();
            for (String str2 : all.keySet()) {
                if (str2.startsWith(new StringBuilder().append(str).append(DebugLog.decodeString("")).toString())) {
                    itemMap.put(str2, AdConfig.parse((String) all.get(str2)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeCached(String str) {
        str = String.valueOf(str);
        PrefsStore.getInstance().remove2(new StringBuilder(DebugLog.decodeString("")).append(str).toString());
    }
}
