/*
 * Loads one ad per key built from an AdCacheItem, preferring an unexpired cached response and
 * otherwise requesting one over the network. A per-key flag in loadingStates blocks overlapping
 * loadAd calls: loadAd sets it, and endLoading clears it on every finishing path: render finish or
 * error, cancel, network error, rejected response, or unparsable response. Network responses pass
 * through CachingLoadListener, which parses them with AdInfoParser and checks status and installed
 * package. It then writes accepted responses to the cache and renders through showAd. Callers get
 * onPrepared before rendering, then onLoaded or onLoadFailed.
 */
package com.anythink.basead.loader2;

import strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.basead.cache.AdResultHelper;
import com.anythink.basead.cache.AdStatRecorder;
import com.anythink.basead.cache.RecentItemCache;
import com.anythink.basead.request.AdRequest3;
import com.anythink.basead.tracking.AdRenderer;
import com.anythink.basead.tracking.PackageChecker;
import com.anythink.basead.preload.PreloadManager;
import com.anythink.basead.ui2.AdRequestInfo;
import com.anythink.basead.ui2.PairFactory;
import com.anythink.basead.ui2.StringPair;
import com.anythink.core.api.AdError;
import com.anythink.core.basead.AdHelper;
import com.anythink.core.common.bidding.AdCacheItem;
import com.anythink.core.common.bidding.ShowEvent;
import com.anythink.core.common.request.LoadListener;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

public class AdLoader2 {
    private Context appContext;
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile AdLoader2 sInstance;
    // Per-ad-key flag telling whether a load is in progress
    public ConcurrentHashMap<String, Boolean> loadingStates;

    /**
     * Static accessor through which the inner listener reaches the context.
     */
    public static Context getContext(AdLoader2 adLoader2) {
        return adLoader2.appContext;
    }

    /**
     * Same flow as loadAd, but it neither checks nor sets the loading flag and tolerates a null
     * callback. In the version split, a failure keeps whatever parsed before it: a single-part
     * version keeps its first number and leaves the second at 0.
     */
    private void loadAdWithCache(AdCacheItem adCacheItem, LoadCallback loadCallback) {
        ShowEvent event;
        try {
            event = readCachedAd(adCacheItem);
        } catch (Throwable th2) {
            event = null;
        }
        if (event != null && !event.isExpired()) {
            if (loadCallback != null) {
                loadCallback.onPrepared();
            }
            showAd(event, adCacheItem, loadCallback);
            return;
        }
        int i11 = 0;
        int i12 = 0;
        if (!TextUtils.isEmpty(adCacheItem.settings.getAppVersion())) {
            try {
                String[] split = adCacheItem.settings.getAppVersion().split(StringDecoder2.decodeString(""));
                i11 = Integer.parseInt(split[0]);
                i12 = Integer.parseInt(split[1]);
            } catch (Throwable unused) {
            }
        }
        // Items recorded for this placement and unit go out with the request. The listener adds to
        // this list, under the same combined key, when it rejects a response.
        String[] items = RecentItemCache.getInstance().getItems(
                this.appContext, RecentItemCache.combineKeys(adCacheItem.placementId, adCacheItem.unitId));
        new AdRequest3(adCacheItem, i11, i12, items).load(0, new CachingLoadListener(adCacheItem, loadCallback));
    }

    public static void handleCachedResult(AdLoader2 adLoader2, ShowEvent event,
                                          AdCacheItem adCacheItem, LoadCallback loadCallback) {
        adLoader2.showAd(event, adCacheItem, loadCallback);
    }

    /**
     * The first caller's context is kept. Contexts passed on later calls are ignored.
     */
    public static AdLoader2 getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdLoader2.class) {
                if (sInstance == null) {

                    sInstance = new AdLoader2(context);
                }
            }
        }
        return sInstance;
    }


    private AdLoader2(Context context) {
        appContext = context.getApplicationContext();
        loadingStates = new ConcurrentHashMap<>(3);
    }

    /**
     * The callback must be non-null here, since onLoadFailed and onPrepared are called on it
     * without a check. A load already running for the same key fails at once with a null event and
     * leaves the flag as it is.
     */
    public final void loadAd(AdCacheItem adCacheItem, LoadCallback loadCallback) {
        ShowEvent event ;
        AdHelper.init();
        String str = AdHelper.buildKey(adCacheItem);
        if (loadingStates.containsKey(str) && loadingStates.get(str).booleanValue()) {
            loadCallback.onLoadFailed(
                    null, PairFactory.pair(StringDecoder2.decodeString(""), StringDecoder2.decodeString("")));
            return;
        }
        // The flag is set before the cache read, so each path after this must end in endLoading,
        // either through showAd's callbacks or through the listener's.
        loadingStates.put(str, true);
        try {
            event = readCachedAd(adCacheItem);
        } catch (Throwable th2) {
            event = null;
        }
        // A missing, unparsable or expired cache entry falls through to a network request.
        if (event != null && !event.isExpired()) {
            loadCallback.onPrepared();
            showAd(event, adCacheItem, loadCallback);
            return;
        }
        int i11 = 0;
        int i12 = 0;
        if (!TextUtils.isEmpty(adCacheItem.settings.getAppVersion())) {
            try {
                String[] split = adCacheItem.settings.getAppVersion().split(StringDecoder2.decodeString(""));
                i11 = Integer.parseInt(split[0]);
                i12 = Integer.parseInt(split[1]);
            } catch (Throwable unused) {
            }
        }
        String[] items = RecentItemCache.getInstance().getItems(
                appContext, RecentItemCache.combineKeys(adCacheItem.placementId, adCacheItem.unitId));
        new AdRequest3(adCacheItem, i11, i12, items).load(0, new CachingLoadListener(adCacheItem, loadCallback));
    }


    // Clears the loading flag that loadAd sets, so a later loadAd for the same ad may start.
    private void endLoading(AdCacheItem item) {
        AdHelper.init();
        // The key stays in the map with false, which loadAd treats the same as an absent key.
        loadingStates.put(AdHelper.buildKey(item), false);
    }

    /**
     * Clears the flag before telling the caller, so a new loadAd for the same item started from
     * inside onLoaded or onLoadFailed is not rejected as a duplicate.
     */
    private void showAd(ShowEvent event, AdCacheItem item, LoadCallback loadCallback) {
        AdRenderer.init();
        AdRenderer.render(item.placementId, event, item, new PreloadManager.Callback2() {

            @Override
            public final void onFinish() {
                endLoading(item);
                if (loadCallback != null) {
                    loadCallback.onLoaded(event);
                }
            }


            @Override
            public final void onError(StringPair stringPair) {
                endLoading(item);
                if (loadCallback != null) {
                    // The only failure that passes the parsed event along. All other failure paths
                    // pass null.
                    loadCallback.onLoadFailed(event, stringPair);
                }
            }
        });
    }

    /**
     * Returns null for an empty or missing cache entry and for a parse failure. A successfully
     * parsed entry is passed to AdResultHelper.process and AdStatRecorder.record on every read,
     * including reads made by loadAd. The stored string is the network response plus the
     * current-time field that onLoadFinish adds.
     */
    public final ShowEvent readCachedAd(AdCacheItem adCacheItem) {
        AdHelper.init();
        String key = AdHelper.buildKey(adCacheItem);
        AdHelper.init();
        String readCache = AdHelper.readCache(appContext, key);
        if (TextUtils.isEmpty(readCache)) {
            return null;
        }
        ShowEvent showEvent = null ;
        try {
            showEvent = AdInfoParser.parseAdInfo(adCacheItem, new JSONObject(readCache));
        } catch (Throwable ignored) {
        }
        if (showEvent != null) {
            AdResultHelper.process(showEvent);
            AdStatRecorder.record(adCacheItem, showEvent);
        }
        return showEvent;
    }

    // Handles the network response: parses it, caches it and starts rendering
    private final class CachingLoadListener implements LoadListener {
        private final AdCacheItem cacheItem;
        private final LoadCallback callback;

        CachingLoadListener(AdCacheItem cacheItem, LoadCallback callback) {
            this.cacheItem = cacheItem;
            this.callback = callback;
        }

        @Override
        public final void onLoadCanceled(int i11) {
            endLoading(cacheItem);
            LoadCallback loadCallback = callback;
            if (loadCallback != null) {
                loadCallback.onLoadFailed(
                        null, PairFactory.pair(StringDecoder2.decodeString(""), StringDecoder2.decodeString("")));
            }
        }

        @Override
        public final void onLoadError(int i11, String str, AdError adError) {
            endLoading(cacheItem);
            LoadCallback loadCallback = callback;
            if (loadCallback != null) {
                loadCallback.onLoadFailed(
                        null, PairFactory.pair(StringDecoder2.decodeString(""), str));
            }
        }

        @Override
        public final void onLoadFinish(int i11, Object obj) {
            JSONObject jSONObject = null;
            ShowEvent showEvent = null;
            try {
                JSONObject jSONObject2 = new JSONObject(obj.toString());
                try {
                    jSONObject2.put(StringDecoder2.decodeString(""), System.currentTimeMillis());
                    showEvent = AdInfoParser.parseAdInfo(cacheItem, jSONObject2);
                    jSONObject = jSONObject2;
                } catch (Exception unused) {
                    jSONObject = jSONObject2;
                }
            } catch (Exception unused2) {
            }
            if (showEvent != null) {
                AdResultHelper.process(showEvent);
                // There are three outcomes. Status 1 with the package installed is rejected and
                // recorded. Any status other than 2, or status 2 with the package installed, is
                // accepted. Status 2 without the package is rejected and recorded. For example,
                // status 1 with the package absent fails the first test and passes the second, so
                // it is accepted.
                if (showEvent.getStatus() == 1
                        && PackageChecker.isInstalled(AdLoader2.getContext(AdLoader2.this).getApplicationContext(),
                        showEvent.getPackageName())) {
                    RecentItemCache recentItemCache = RecentItemCache.getInstance();
                    Context context = AdLoader2.getContext(AdLoader2.this);
                    AdCacheItem adCacheItem = cacheItem;
                    recentItemCache.recordItem(
                            context,
                            RecentItemCache.combineKeys(adCacheItem.placementId, adCacheItem.unitId),
                            showEvent,
                            cacheItem.settings);
                    endLoading(cacheItem);
                    LoadCallback loadCallback = callback;
                    if (loadCallback != null) {
                        loadCallback.onLoadFailed(null, PairFactory.pair(StringDecoder2.decodeString(""), StringDecoder2.decodeString("")));
                    }
                } else if (showEvent.getStatus() != 2
                        || PackageChecker.isInstalled(AdLoader2.getContext(AdLoader2.this).getApplicationContext(),
                        showEvent.getPackageName())) {
                    // On the accepted path, the response is written under the key readCachedAd
                    // uses, so the next loadAd for this item can skip the network while the entry
                    // is unexpired. Rendering then clears the flag.
                    AdStatRecorder.record(cacheItem, showEvent);
                    PackageChecker.track(10, showEvent, new AdRequestInfo(cacheItem.adType, ""));
                    AdHelper.init();
                    Context context2 = AdLoader2.getContext(AdLoader2.this);
                    AdHelper.init();
                    // jSONObject is non-null here, because a non-null event means parsing ran
                    // after jSONObject2 was created and kept.
                    AdHelper.writeCache(context2,
                            AdHelper.buildKey(cacheItem), jSONObject.toString());
                    LoadCallback loadCallback2 = callback;
                    if (loadCallback2 != null) {
                        loadCallback2.onPrepared();
                    }
                    AdLoader2.handleCachedResult(AdLoader2.this, showEvent, cacheItem, callback);
                } else {
                    RecentItemCache recentItemCache2 = RecentItemCache.getInstance();
                    Context context3 = AdLoader2.getContext(AdLoader2.this);
                    AdCacheItem adCacheItem2 = cacheItem;
                    recentItemCache2.recordItem(
                            context3,
                            RecentItemCache.combineKeys(adCacheItem2.placementId, adCacheItem2.unitId),
                            showEvent,
                            cacheItem.settings);
                    endLoading(cacheItem);
                    LoadCallback loadCallback2 = callback;
                    if (loadCallback2 != null) {
                        loadCallback2.onLoadFailed(null, PairFactory.pair(StringDecoder2.decodeString(""), StringDecoder2.decodeString("")));
                    }
                }
            } else {
                // The reported message is the raw response text, or a fixed string when the
                // response is null.
                endLoading(cacheItem);
                LoadCallback loadCallback3 = callback;
                if (loadCallback3 != null) {
                    loadCallback3.onLoadFailed(
                            null, PairFactory.pair(StringDecoder2.decodeString(""), obj != null ? obj.toString() : StringDecoder2.decodeString("")));
                }
            }
        }

        @Override
        public final void onLoadStart(int i11) {
        }
    }

    /**
     * On success, onPrepared always comes before onLoaded. onLoadFailed carries a null event
     * except when rendering fails.
     */
    public interface LoadCallback {
        void onPrepared();

        void onLoaded(ShowEvent event);

        void onLoadFailed(ShowEvent event, StringPair err);
    }
}
