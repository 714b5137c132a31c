/*
 * Keeps per-key cache entries for campaigns and drives delayed preloads of them on the main
 * thread. addEntry files an entry into an LRU cache and may post a delayed load message. The
 * handler turns that message, or a broadcast-triggered reload, into a call to updateState.
 * updateState moves a fresh entry from the LRU cache into pendingEntries and calls LoadingLauncher
 * to preload its page. Limits, delays and per-type enable switches start as static defaults and
 * are overwritten from the global AdCache settings when the single instance is built.
 */
package com.anythink.expressad.cache;

import app.sync2.DebugLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.cache2.AdCache;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.UrlUtils;
import com.anythink.expressad.http.LoadingLauncher;
import com.applovin.exoplayer2.e.e.FNpy_2;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheManager {

    public static final int STATE_LOADING = 1;

    public static final int STATE_LOADED = 2;

    private static String emptyDefault = DebugLog.decodeString("");

    public static String keySuffix = DebugLog.decodeString("");

    /**
     * Delay before a scheduled load message is handled; the constructor replaces it with the
     * configured seconds times 1000, so 10 seconds gives 10000.
     */
    public static int messageDelayMs = 10000;

    /**
     * Load-count ceiling, compared with <= in addEntry and with < in updateState.
     */
    public static int maxLoadCount = 3;

    public static int cacheCapacity = 50;

    /**
     * Lifetime of an entry counted from its timestamp; with 600000, an entry stamped at T counts
     * as fresh until T plus ten minutes.
     */
    public static int cacheExpireMs = 600000;

    /**
     * When nonzero, this switch enables TYPE_THREE and TYPE_FOUR; enabledTypeTwo gates TYPE_ONE
     * and TYPE_TWO in the same way, while TYPE_FIVE needs no switch.
     */
    private static int enabledTypeOne = 0;

    private static int enabledTypeTwo = 0;

    public static int TYPE_NONE = 0;

    public static int TYPE_ONE = 1;

    public static int TYPE_TWO = 2;

    public static int TYPE_THREE = 3;

    public static int TYPE_FOUR = 4;

    public static int TYPE_FIVE = 5;

    /**
     * Holds entries handed off by updateState, keyed by the cleaned key; addEntry takes them back
     * out.
     */
    private ConcurrentHashMap<String, CacheEntry> pendingEntries;
    private LruCache2 cache;
    /**
     * Bound to the main looper, so loads and reloads run on the UI thread.
     */
    private final Handler handler;
    private BroadcastReceiver networkReceiver;

    public static CacheManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private void registerReceiver() {
        try {
            if (this.networkReceiver == null) {
                // The receiver is created at most once; a matching broadcast posts message 2,
                // which reloads every cached key.
                this.networkReceiver = new BroadcastReceiver() {
                    @Override
                    public final void onReceive(Context context, Intent intent) {
                        if (DebugLog.decodeString("").equals(intent.getAction())) {
                            CacheManager.getHandler(CacheManager.this).sendEmptyMessage(2);
                        }
                    }
                };
                Context context = InitManager.getInstance().getContext();
                // Without a context from InitManager, the receiver object exists but is never
                // registered.
                if (context != null) {
                    IntentFilter filter = new IntentFilter(DebugLog.decodeString(""));
                    context.registerReceiver(this.networkReceiver, filter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterReceiver() {
        if (this.networkReceiver != null) {
            Context context = InitManager.getInstance().getContext();
            if (context != null) {
                context.unregisterReceiver(this.networkReceiver);
            }
        }
    }

    private CacheManager() {
        this.pendingEntries = new ConcurrentHashMap<>();
        // The LRU uses the static cacheCapacity as it stands at this point; capacity is not taken
        // from the settings read below.
        this.cache = new LruCache2(cacheCapacity);
        this.handler = new com.anythink.expressad.cache.CacheManager.CacheHandler(Looper.getMainLooper());

        SettingCache.getInstance();
        SdkContext.getInstance().getAppId();
        AdCache adCache = SettingCache.getGlobalSetting();
        // These writes overwrite the static limits, so any values set on them before the first
        // getInstance call are lost.
        maxLoadCount = adCache.getMaxLoadCount();
        messageDelayMs = adCache.getMessageDelaySeconds() * 1000;
        cacheExpireMs = adCache.getCacheExpireSeconds() * 1000;
        enabledTypeOne = adCache.getEnabledTypeOne();
        enabledTypeTwo = adCache.getEnabledTypeTwo();

        registerReceiver();
    }

    public final void addEntry(String key, String unitId, Campaign campaign, String traceId, boolean enableSplashTypeExchange, boolean isA, int type) {
        // Only types one through five with a non-empty key are accepted; anything else returns
        // with no effect.
        if ((isSpecialType(type) || isTypeOneOrTwo(type) || (type == TYPE_FIVE))
                && !TextUtils.isEmpty(key)) {;
            // Both decoded markers, each followed by keySuffix, are stripped so that variants of
            // one key share a single cleaned key; the entry itself keeps the original key.
            String cleanedKey = key.replace(DebugLog.decodeString("")+keySuffix,"").replace(DebugLog.decodeString("")+keySuffix,"");
            if (this.pendingEntries == null) {
                this.pendingEntries = new ConcurrentHashMap<String, CacheEntry>();
            }
            // Taking a pending entry out returns it to cache control, and a pending entry that is
            // not idle only gets its unit id updated. A new entry is built from the arguments only
            // when none was pending.
            CacheEntry cacheEntry = this.pendingEntries.remove(cleanedKey);
            if (cacheEntry == null) {
                cacheEntry = new CacheEntry(key, unitId);
                cacheEntry.setType(type);
                cacheEntry.setPrimaryFlag(enableSplashTypeExchange);
                cacheEntry.setSecondaryFlag(isA);
                cacheEntry.setCampaign(campaign);
                cacheEntry.setExtra(traceId);
            } else if (cacheEntry.getState() != CacheEntry.STATE_IDLE) {
                cacheEntry.setUnitId(unitId);
            }
            boolean isEnable = false;
            // A type is enabled when its group switch is nonzero; for example, TYPE_TWO with
            // enabledTypeTwo at 0 skips caching.
            if ((isSpecialType(type) && enabledTypeOne != 0) || (isTypeOneOrTwo(type) && enabledTypeTwo != 0) || type == TYPE_FIVE) {
                isEnable = true;
            }

            if (isEnable) {
                // Fresh means the current time is strictly before timestamp plus cacheExpireMs. A
                // stale entry is neither cached nor put back into pendingEntries.
                boolean expireTime = System.currentTimeMillis() < (cacheEntry.getTimestamp() + cacheExpireMs);
                if (expireTime) {
                    if (this.cache == null) {
                        this.cache = new LruCache2(cacheCapacity);
                    }
                    this.cache.put(cleanedKey, cacheEntry);
                    // Only a pending entry is rescheduled, and only while its load count is at
                    // most maxLoadCount; with 3, a count of 3 still loads but 4 does not.
                    if (cacheEntry.getState() == CacheEntry.STATE_PENDING) {
                        if (cacheEntry.getLoadCount() <= maxLoadCount) {
                            scheduleLoad(cleanedKey);
                        }
                        return;
                    }
                } else {
                    cacheEntry.getState();
                }
            }
        }
    }

    private void reloadAll() {
        LruCache2 cache = this.cache;
        if (cache != null) {
            // keys returns a copy, so updateState may remove entries during this loop.
            Iterator<String> keys = cache.keys().iterator();
            while (keys.hasNext()) {
                updateState(keys.next(), CacheEntry.STATE_IDLE);
            }
        }
    }

    private void cacheEntry(String key, CacheEntry campaignCacheEntry) {
        if (this.cache == null) {
            this.cache = new LruCache2(cacheCapacity);
        }
        this.cache.put(key, campaignCacheEntry);
    }

    private static boolean isTypeOneOrTwo(int i) {
        return (i == TYPE_ONE) || (i == TYPE_TWO);
    }

    private static boolean isSpecialType(int i) {
        return (i == TYPE_FOUR) || (i == TYPE_THREE);
    }

    private void scheduleLoad(String key) {
        // Message 1 carries the key; after messageDelayMs the handler calls updateState with
        // STATE_PENDING.
        Message message = this.handler.obtainMessage();
        message.what = 1;
        message.obj = key;
        this.handler.sendMessageDelayed(message, (long) messageDelayMs);
    }

    private static boolean isSupportedType(int i) {
        return (isSpecialType(i) || isTypeOneOrTwo(i) || i == TYPE_FIVE);
    }

    public static final class SingletonHolder {

        /**
         * Built when SingletonHolder is first loaded, that is on the first getInstance call,
         * through the byte constructor.
         */
        private static CacheManager instance = new CacheManager((byte) 0);

        private SingletonHolder() {
        }

        public static CacheManager getInstance() {
            return instance;
        }
    }

    public static final class CacheHandler extends Handler {
        public CacheHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            int i = message.what;
            // Other message codes are ignored, as is a non-string object on message 1.
            if (i != 1) {
                if (i == 2) {
                    CacheManager.reloadAllOf(CacheManager.getInstance());
                }
            } else if (message.obj instanceof String) {
                CacheManager.updateStateOf(CacheManager.getInstance(), (String) message.obj, CacheEntry.STATE_PENDING);
            }
        }
    }

    private void updateState(String key, int type) {
        if (this.cache != null) {
            CacheEntry cacheEntry = this.cache.get(key);
            // The key leaves the cache before any check, so an expired cached entry disappears
            // entirely.
            this.cache.remove(key);
            if (cacheEntry == null) {
                // For a key found only in pendingEntries, a fresh entry below maxLoadCount is
                // rescheduled unless the requested state is idle.
                CacheEntry cacheEntry2 = this.pendingEntries.get(key);
                if (cacheEntry2 != null) {
                    if (System.currentTimeMillis() <= (cacheEntry2.getTimestamp() + cacheExpireMs)) {
                        if (cacheEntry2.getLoadCount() < maxLoadCount && type != CacheEntry.STATE_IDLE) {
                            scheduleLoad(key);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            } else if (System.currentTimeMillis() > (cacheEntry.getTimestamp() + cacheExpireMs)) {
                return;
            } else {
                // A fresh cached entry takes the requested state, moves to pendingEntries and is
                // preloaded with its stored campaign, unit id, flags and type.
                cacheEntry.setState(type);
                this.pendingEntries.put(key, cacheEntry);
                // The preload URL is the key followed by a decoded marker and then keySuffix.
                String presetUrl = UrlUtils.getQueryParamCount(key) == 0 ? FNpy_2.ufoLg(key).append(DebugLog.decodeString("")).append(keySuffix).toString() : FNpy_2.ufoLg(key).append(DebugLog.decodeString("")).append(keySuffix).toString();
                Campaign campaign = cacheEntry.getCampaign();
                Context context = InitManager.getInstance().getContext();
                LoadingLauncher.preloadPageWithType(context, campaign, cacheEntry.getUnitId(), presetUrl, cacheEntry.isPrimaryFlag(), cacheEntry.isSecondaryFlag(), cacheEntry.getType());
                return;
            }
        } else {
            return;
        }
    }

    public CacheManager(byte b) {
        this();
    }

    public static void updateStateOf(CacheManager cacheManager, String key, int state) {
        cacheManager.updateState(key, state);
    }

    public static Handler getHandler(CacheManager cacheManager) {
        return cacheManager.handler;
    }

    /**
     * Performs the same walk as reloadAll from outside the instance: every cached key is reset to
     * idle through updateState, which starts a preload for each fresh entry.
     */
    public static void reloadAllOf(CacheManager cacheManager) {
        LruCache2 cache = cacheManager.cache;
        if (cache != null) {
            Iterator<String> keys = cache.keys().iterator();
            while (keys.hasNext()) {
                cacheManager.updateState(keys.next(), CacheEntry.STATE_IDLE);
            }
        }
    }
}
