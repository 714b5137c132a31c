/*
 * Tracks the preloading of reward-ad campaign batches and reports whether each batch ended ready
 * or failed. cacheUnits stores a CacheEntry under a unitId/rid key, registers a BatchCallback with
 * the singleton's CacheHandler, and posts work to that handler's background thread. That work
 * starts downloads, resource loads and bitmap loads for each campaign. Each listener class turns a
 * load result into a Message carrying a result code. CacheHandler.handleMessage uses the code and
 * the entry to call onBatchResult, call onBatchError or keep waiting, and it clears the key's
 * entry, callback and list when it reports. Separate loaders build template, BT and end-card web
 * views with a VideoJsBridge, and report page state through LoadStateStore, LoadCallback and
 * bridge events.
 */
package com.anythink.expressad.reward.cache;

import Rq.lTqGMF_2;

import keys.KeyJoiner;

import numbers.IntAppender;

import text.BuilderAppender;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.atsignalcommon.listener.BridgeListener;
import com.anythink.expressad.atsignalcommon.listener.PageStateListener;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneBridge;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneHolder;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.tools.imageloader.BitmapCallback;
import com.anythink.expressad.foundation.imageloader.BitmapLoader;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.playercommon.PlayerCommonLogger;
import com.anythink.expressad.video.bt.bridge.BTCommandHandler;
import com.anythink.expressad.video.bt.module.AnythinkBTLayout;
import com.anythink.expressad.video.bt.module.AnythinkBTRootLayout;
import com.anythink.expressad.video.signal.defaults.VideoJsBridge;
import com.anythink.expressad.videocommon.VideoLoadHelper;
import com.anythink.expressad.videocommon.cache.CacheKeyStore;
import com.anythink.expressad.videocommon.cache.CampaignStore;
import com.anythink.expressad.videocommon.cache.LoadStateStore;
import com.anythink.expressad.videocommon.cache.ResourceLoader;
import com.anythink.expressad.videocommon.download.DownloadCallback;
import com.anythink.expressad.videocommon.setting.VideoAdConfig;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 这里做关于缓存的相关状态的管理
 */
public final class RewardCacheManager {
    private static final String TAG = lTqGMF_2.MYTYb1x("");

    /**
     * Called only by InstanceHolder, so it runs once, on the first getInstance call. That first
     * call starts the background HandlerThread and creates the static cacheMap that every later
     * message lookup reads.
     */
    private RewardCacheManager() {
        HandlerThread handlerThread = new HandlerThread(lTqGMF_2.MYTYb1x(""));
        //初始化 Value=CacheEntry 哈希表
        cacheMap = new HashMap<String, CacheEntry>();
        //启动handlerThread线程
        handlerThread.start();
        //创建Handler 的子线程Handler对象 这里有消息的处理
        this.handler = new CacheHandler(handlerThread.getLooper());
        this.callbacks = new ConcurrentHashMap<>();
    }

    /**
     * Wraps code in a one-field JSON object and returns that JSON text Base64-encoded with flag 2
     * (NO_WRAP, so no line breaks). Returns an empty string when building or encoding throws.
     */
    private static String encodeCode(int code) {
        String encoded = "";

        try {
            JSONObject object = new JSONObject();
            object.put(lTqGMF_2.MYTYb1x(""), code);
            String json = object.toString();
            // Guards against a null or empty result from toString; in that case the returned
            // string stays empty.
            if (!TextUtils.isEmpty(json)) {
                encoded = Base64.encodeToString(json.getBytes(), 2);
            }
        } catch (Throwable e) {
            DebugLogger.e(TAG, lTqGMF_2.MYTYb1x(""));
        }

        return encoded;
    }

    private ConcurrentHashMap<String, List<Campaign>> callbacks;

    /**
     * Result codes carried in Message.what to CacheHandler. All 10x codes only make handleMessage
     * recheck completion, so none of them can end a batch with an error.
     */
    private static final int CODE_LOAD_SUCCESS = 100;
    private static final int CODE_PLAY_SUCCESS = 101;
    private static final int CODE_CLICK_SUCCESS = 102;
    private static final int CODE_CLOSE_SUCCESS = 103;
    private static final int CODE_SHOW_SUCCESS = 104;
    private static final int CODE_CANCEL = 105;

    /**
     * Failure codes. handleMessage maps 200, 201, 203 and 205 to blocked types 0, 2, 1 and 3 in
     * that order. It groups 202 and 204 with the success codes, so they only trigger a completion
     * check.
     */
    private static final int CODE_LOAD_FAILED = 200;
    private static final int CODE_PLAY_FAILED = 201;
    private static final int CODE_CLICK_FAILED = 202;
    private static final int CODE_CLOSE_FAILED = 203;
    private static final int CODE_SHOW_FAILED = 204;
    private static final int CODE_CANCEL_FAILED = 205;

    private static final int BITMAP_TYPE_IMAGE = 0;
    private static final int BITMAP_TYPE_VIDEO = 1;

    /**
     * Per-batch state kept in cacheMap under the unitId/rid key. campaigns is the caller's list,
     * and both BatchCallback methods receive it. campaignsCopy is a separate list that the
     * rewardable failure branch shrinks as resources fail; once it is empty, that branch has no
     * campaign left to wait for.
     */
    public static final class CacheEntry {
        public boolean rewardable;
        public boolean bidding;

        public int type;
        public int adType;
        public int count; //数量标记
        public String adUnitId;
        public String placementId;

        public CopyOnWriteArrayList<Campaign> campaigns;//campaign list 集合
        public CopyOnWriteArrayList<Campaign> campaignsCopy;//campaign list 备份集合

        /**
         * cacheUnits passes count as campaigns.size(), so three campaigns give count 3. campaigns
         * must be non-null, because the copy constructor below reads it.
         */
        public CacheEntry(boolean rewardable, boolean bidding, int type, int count, String adUnitId, String placementId, int adType, CopyOnWriteArrayList<Campaign> campaigns) {
            this.rewardable = rewardable;
            this.bidding = bidding;
            this.type = type;
            this.count = count;
            this.adUnitId = adUnitId;
            this.placementId = placementId;
            this.adType = adType;
            this.campaigns = campaigns;
            // The copy is a new list, so removals from campaignsCopy in handleMessage leave the
            // caller's campaigns list unchanged.
            this.campaignsCopy = new CopyOnWriteArrayList<>(campaigns);
        }
    }

    private synchronized void reset() {
    }

    /**
     * A static plain HashMap, created by the constructor. cacheUnits writes to it on the caller's
     * thread, and handleMessage reads and changes it on the handler thread.
     */
    private static Map<String, CacheEntry> cacheMap;

    /**
     * Set to false by loadBtWebView and read through the static isLoading(manager) accessor.
     */
    private boolean isLoading;

    private volatile List<WindVaneWebView> webViews = new ArrayList<>(6);

    /**
     * Returns null, so each loader that polls it falls back to creating a new WindVaneWebView from
     * the InitManager context.
     */
    private synchronized WindVaneWebView pollWebView() {
        return null;
    }

    /**
     * The background handler that cacheUnits, loadUnitAsync and the listeners built in cacheUnits
     * and loadResource send to. Its messages and posted runnables run one at a time on its own
     * thread, so handleMessage never runs twice at the same moment.
     */
    private final CacheHandler handler;

    /**
     * Holds two maps keyed by unitId/rid: the BatchCallback, and the campaign list passed to
     * CampaignStore.isComplete. It reads the CacheEntry for the same key from the outer static
     * cacheMap. Once a batch reports a result, or reports an error in a normal branch, all three
     * are removed together.
     */
    public static final class CacheHandler extends Handler {

        /**
         * Unit 的宿主Context
         */
        private Context context;
        private BatchCallback callbackSource;
        /**
         * callBack容器
         */
        private ConcurrentHashMap<String, BatchCallback> callbacks = new ConcurrentHashMap<>();
        /**
         * Campaign集合容器 ConcurrentHashMap
         */
        private ConcurrentHashMap<String, CopyOnWriteArrayList<Campaign>> lists = new ConcurrentHashMap<>();

        /**
         * Takes the HandlerThread's looper, so handleMessage and every posted runnable run off the
         * caller's thread.
         */
        public CacheHandler(Looper looper) {
            super(looper);
        }

        //设置缓存管理器的缓存Handler的成员Field----Context
        public final void setContext(Context context) {
            // Each cacheUnits or loadUnitAsync call overwrites this, so only the most recent
            // caller's context is kept.
            this.context = context;
        }

        //注册缓存管理器的缓存Handler的成员Field----BatchCallback
        public final void registerCallback(String unitId, String rid, BatchCallback callback) {
            // Builds the key from FNpy_2.ufoLg(unitId), a separator string and rid. handleMessage
            // finds this callback only if its KeyJoiner key comes out equal. Registering again for
            // the same unitId and rid replaces the earlier callback.
            this.callbacks.put(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(unitId).append(lTqGMF_2.MYTYb1x("")).append(rid).toString(), callback);
        }

        public final void putList(String unitKey, CopyOnWriteArrayList<Campaign> campaigns) {
            // Stores the list that handleMessage passes as the last argument to
            // CampaignStore.isComplete. cacheUnits passes the same list object that it stores in
            // the CacheEntry.
            this.lists.put(unitKey, campaigns);
        }

        /**
         * Runs on the handler thread for each result Message. It reads placementId, unitId and rid
         * from the bundle, rebuilds the key, and looks up the CacheEntry, the BatchCallback and
         * the checker list. If the entry or the callback is missing, for example because the batch
         * already reported and was removed, the message does nothing. Codes outside the two groups
         * below also do nothing.
         */
        @Override
        public final void handleMessage(Message msg) {

            Bundle data = msg.getData();
            String placementId = data.getString(ExpressConfig.KEY_PLACEMENT_ID);
            String unitId = data.getString(lTqGMF_2.MYTYb1x(""));
            String rid = data.getString(lTqGMF_2.MYTYb1x(""));

            // Must equal the key that cacheUnits and registerCallback used. Otherwise all three
            // lookups return null and the message is dropped.
            String unitKey = KeyJoiner.join("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(unitId), rid);
            // The map is untyped, so the value is cast; cacheUnits is the only writer shown, and
            // it stores CacheEntry objects.
            CacheEntry cacheEntry = (CacheEntry) getCacheMap().get(unitKey);
            BatchCallback callback = this.callbacks.get(unitKey);

            CopyOnWriteArrayList<Campaign> checker = this.lists.get(unitKey);
            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));

            final int what = msg.what;
            switch (what) {
                // 成功的消息以及图片加载失败的消息都只检查缓存是否完成
                case CODE_LOAD_SUCCESS:
                case CODE_PLAY_SUCCESS:
                case CODE_CLICK_SUCCESS:
                case CODE_CLOSE_SUCCESS:
                case CODE_SHOW_SUCCESS:
                case CODE_CANCEL:
                case CODE_CLICK_FAILED:
                case CODE_SHOW_FAILED:
                    // Success codes and the two bitmap failure codes (202, 204) never report an
                    // error. The batch reports once CampaignStore.isComplete returns true for this
                    // entry's fields and checker list; otherwise it keeps waiting for more
                    // messages. If isComplete throws, the batch counts as not complete.
                    if (cacheEntry != null && callback != null) {
                        boolean c;
                        try {
                            c = CampaignStore.getInstance().isComplete(cacheEntry.adUnitId, cacheEntry.bidding, cacheEntry.count, cacheEntry.rewardable, cacheEntry.type, checker);
                        } catch (Exception e) {
                            if (ExpressConfig.DEBUG) {
                                DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                            }
                            c = false;
                        }

                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x("").concat(String.valueOf(c)));
                        // When the batch is complete, it reports the entry's campaigns list, which
                        // is the caller's original list and not the shrunk copy.
                        if (c) {
                            callback.onBatchResult(placementId, unitId, rid, cacheEntry.campaigns);
                            // Removing the callback, the entry and the list together makes any
                            // later message for this key find no entry, so the message is ignored.
                            this.callbacks.remove(unitKey);
                            RewardCacheManager.getCacheMap().remove(unitKey);
                            this.lists.remove(unitKey);
                        }
                    }

                    break;
                case CODE_LOAD_FAILED:
                case CODE_PLAY_FAILED:
                case CODE_CLOSE_FAILED:
                case CODE_CANCEL_FAILED:
                    // Handles failure codes 200, 201, 203 and 205. The first campaign's
                    // blocked-type list decides early returns. If it contains the type mapped to
                    // this code (200→0, 201→2, 203→1, 205→3), the method returns without reporting
                    // and without removing anything, so the batch stays pending.
                    if (cacheEntry != null && callback != null) {
                        data.getString(lTqGMF_2.MYTYb1x(""));
                        lTqGMF_2.MYTYb1x("");
                        RewardCacheManager.getCodeName(msg.what);

                        // c stays null when the campaigns list is empty, and a null c turns off
                        // every blocked-type check below.
                        Campaign c = null;
                        if (cacheEntry.campaigns != null && cacheEntry.campaigns.size() > 0) {
                            c = cacheEntry.campaigns.get(0);
                        }

                        try {
                            // A failure is handled in one of three ways. A non-rewardable entry,
                            // or one without a copy, rechecks completion and then reports either
                            // way. A rewardable entry of type 1 reports an error at once. Any
                            // other rewardable entry removes the failed campaign from its copy and
                            // gives up only when the copy is empty.
                            if (!cacheEntry.rewardable || cacheEntry.campaignsCopy == null) {
                                // The non-rewardable path still reports onBatchResult if
                                // isComplete already holds, so a late failure cannot turn a
                                // finished batch into an error.
                                boolean need = CampaignStore.getInstance().isComplete(cacheEntry.adUnitId, cacheEntry.bidding, cacheEntry.count, cacheEntry.rewardable, cacheEntry.type, checker);

                                DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x("").concat(String.valueOf(need)));
                                //数据缓存完成
                                if (need) {
                                    callback.onBatchResult(placementId, unitId, rid, cacheEntry.campaigns);
                                } else {
                                    //数据缓存失败
                                    if (c != null && c.getBlockedTypes() != null && c.getBlockedTypes().size() > 0) {
                                        // Example: a 201 failure whose first campaign lists
                                        // blocked type 2 returns here, leaving the callback, entry
                                        // and list in place.
                                        switch (msg.what) {
                                            case CODE_LOAD_FAILED:
                                                if (c.getBlockedTypes().contains(0)) {
                                                    return;
                                                }
                                                break;
                                            case CODE_PLAY_FAILED:
                                                if (c.getBlockedTypes().contains(2)) {
                                                    return;
                                                }
                                                break;
                                            case CODE_CLOSE_FAILED:
                                                if (c.getBlockedTypes().contains(1)) {
                                                    return;
                                                }
                                                break;
                                            case CODE_CANCEL_FAILED:
                                                if (c.getBlockedTypes().contains(3)) {
                                                    return;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // Reached when isComplete is false and no blocked type
                                    // matched.
                                    callback.onBatchError(unitId, rid, cacheEntry.campaigns);
                                }

                                // Runs after either report, so this branch reports at most once
                                // for a key.
                                this.callbacks.remove(unitKey);
                                RewardCacheManager.getCacheMap().remove(unitKey);
                                this.lists.remove(unitKey);
                            } else if (cacheEntry.type == 1) {
                                if (c != null && c.getBlockedTypes() != null && c.getBlockedTypes().size() > 0) {
                                    switch (msg.what) {
                                        case CODE_LOAD_FAILED:
                                            if (c.getBlockedTypes().contains(0)) {
                                                return;
                                            }
                                            break;
                                        case CODE_PLAY_FAILED:
                                            if (c.getBlockedTypes().contains(2)) {
                                                return;
                                            }
                                            break;
                                        case CODE_CLOSE_FAILED:
                                            if (c.getBlockedTypes().contains(1)) {
                                                return;
                                            }
                                            break;
                                        case CODE_CANCEL_FAILED:
                                            if (c.getBlockedTypes().contains(3)) {
                                                return;
                                            }
                                            // Code 205 has one more early return. It applies when
                                            // the first campaign's id equals its video URL and
                                            // blocked type 2 is listed.
                                            CopyOnWriteArrayList<Campaign> entryCampaigns = cacheEntry.campaigns;
                                            if (entryCampaigns != null && entryCampaigns.size() > 0) {
                                                Campaign first = cacheEntry.campaigns.get(0);
                                                if (first.getId().equals(first.getVideoUrl()) && c.getBlockedTypes().contains(2)) {
                                                    return;
                                                }
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                // No completion check is made here; a non-blocked failure always
                                // reports an error and clears the key.
                                callback.onBatchError(unitId, rid, cacheEntry.campaigns);
                                this.callbacks.remove(unitKey);
                                RewardCacheManager.getCacheMap().remove(unitKey);
                                this.lists.remove(unitKey);

                            } else {
                                // resUrl is read from the message bundle and compared with a
                                // different campaign field for each failure code.
                                String resUrl = data.getString(lTqGMF_2.MYTYb1x(""));
                                switch (msg.what) {
                                    case CODE_LOAD_FAILED:
                                        // Same blocked-type rule as above, but here a match also
                                        // logs a warning before returning.
                                        if (c != null && c.getBlockedTypes() != null && c.getBlockedTypes().size() > 0 && c.getBlockedTypes().contains(0)) {
                                            DebugLogger.w(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                                            return;
                                        }

                                        // A load failure drops campaigns from the copy whose
                                        // package name equals resUrl.
                                        int i = 0;
                                        while (i < cacheEntry.campaignsCopy.size()) {
                                            if (cacheEntry.campaignsCopy.get(i).getPackageName().equals(resUrl)) {
                                                cacheEntry.campaignsCopy.remove(i);
                                            }

                                            ++i;
                                        }

                                        // Removing the entry and putting it back leaves the map
                                        // pointing at the same, now changed, entry under the same
                                        // key.
                                        RewardCacheManager.getCacheMap().remove(unitKey);
                                        RewardCacheManager.getCacheMap().put(unitKey, cacheEntry);
                                        break;

                                    case CODE_PLAY_FAILED:
                                        // Code 201 is blocked by type 2.
                                        if (c != null && c.getBlockedTypes() != null && c.getBlockedTypes().size() > 0 && c.getBlockedTypes().contains(2)) {
                                            DebugLogger.w(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                                            return;
                                        } else {
                                            // A campaign is removed from the copy when either its
                                            // meta's secondary URL matches resUrl or its non-empty
                                            // video URL matches resUrl.
                                            int ix = 0;

                                            while (ix < cacheEntry.campaignsCopy.size()) {
                                                Campaign cop = cacheEntry.campaignsCopy.get(ix);
                                                if (cop.getMeta() != null && cop.getMeta().getSecondaryUrl().equals(resUrl)) {
                                                    cacheEntry.campaignsCopy.remove(ix);
                                                }

                                                if (!TextUtils.isEmpty(cop.getVideoUrl()) && cop.getVideoUrl().equals(resUrl)) {
                                                    cacheEntry.campaignsCopy.remove(ix);
                                                }

                                                ++ix;
                                            }

                                            RewardCacheManager.getCacheMap().remove(unitKey);
                                            RewardCacheManager.getCacheMap().put(unitKey, cacheEntry);
                                        }
                                        break;
                                    case CODE_CLOSE_FAILED:
                                        // Code 203 is blocked by type 1.
                                        if (c != null && c.getBlockedTypes() != null && c.getBlockedTypes().size() > 0 && c.getBlockedTypes().contains(1)) {
                                            DebugLogger.w(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                                            return;
                                        }

                                        // A close failure matches on the meta's primary URL.
                                        for (int ixx = 0; ixx < cacheEntry.campaignsCopy.size(); ++ixx) {
                                            Campaign cop = cacheEntry.campaignsCopy.get(ixx);
                                            if (cop.getMeta() != null && cop.getMeta().getPrimaryUrl().equals(resUrl)) {
                                                cacheEntry.campaignsCopy.remove(ixx);
                                            }
                                        }

                                        RewardCacheManager.getCacheMap().remove(unitKey);
                                        RewardCacheManager.getCacheMap().put(unitKey, cacheEntry);
                                        break;
                                    case CODE_CANCEL_FAILED:
                                        // Code 205 is blocked by type 3.
                                        if (c != null && c.getBlockedTypes() != null && c.getBlockedTypes().size() > 0 && c.getBlockedTypes().contains(3)) {
                                            DebugLogger.w(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                                            return;
                                        }

                                        // A 205 failure here discards the whole copy. The size
                                        // check below then reports onBatchError unless isComplete
                                        // already returns true.
                                        cacheEntry.campaignsCopy.clear();
                                        RewardCacheManager.getCacheMap().remove(unitKey);
                                        RewardCacheManager.getCacheMap().put(unitKey, cacheEntry);
                                        break;

                                    default:
                                        break;
                                }

                                // After the copy shrinks, completion is checked again. True
                                // reports onBatchResult and clears the key. False with an empty
                                // copy reports onBatchError. False with campaigns left keeps
                                // waiting. Example: if a copy of 2 loses 1 and isComplete is
                                // false, 1 campaign remains and nothing is reported yet.
                                boolean v = CampaignStore.getInstance().isComplete(cacheEntry.adUnitId, cacheEntry.bidding, cacheEntry.count, cacheEntry.rewardable, cacheEntry.type, checker);

                                DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x("").concat(String.valueOf(v)));
                                if (v) {
                                    callback.onBatchResult(placementId, unitId, rid, cacheEntry.campaigns);
                                    this.callbacks.remove(unitKey);
                                    RewardCacheManager.getCacheMap().remove(unitKey);
                                    this.lists.remove(unitKey);
                                    // The return skips the empty-copy check, so a complete batch
                                    // is never also reported as failed.
                                    return;
                                }

                                // Unlike the rewardable type-1 branch, this path stays silent
                                // while any campaign is left in the copy.
                                if (cacheEntry.campaignsCopy.size() == 0) {
                                    callback.onBatchError(unitId, rid, cacheEntry.campaigns);
                                    this.callbacks.remove(unitKey);
                                    RewardCacheManager.getCacheMap().remove(unitKey);
                                    this.lists.remove(unitKey);
                                }
                            }
                        } catch (Exception e) {
                            // An exception while handling a failure reports onBatchError with the
                            // entry's campaigns. The callback, entry and list stay registered, so
                            // later messages for this key are still processed.
                            CopyOnWriteArrayList<Campaign> cam = cacheEntry.campaigns;
                            lTqGMF_2.MYTYb1x("");
                            e.getMessage();
                            callback.onBatchError(unitId, rid, cam);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Delegates to the holder, so the singleton and its background thread are created on first
     * use.
     */
    public static RewardCacheManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Lazy holder: the JVM initialises INSTANCE once, the first time this class is used. Class
     * initialisation is thread-safe, so threads racing on the first call still share one instance.
     */
    public static final class InstanceHolder {
        private static final RewardCacheManager INSTANCE = new RewardCacheManager();

        private InstanceHolder() {
        }

        public static RewardCacheManager getInstance() {
            return INSTANCE;
        }
    }

    public static String getCodeName(int what) {
        // Returns codeNameOf's label for a result code. Only 200, 201, 203 and 205 have their own
        // labels; every other code, including the success codes, gets the default label.
        return codeNameOf(what);
    }

    /**
     * 返回what对应的是什么code
     */
    private static synchronized String codeNameOf(int what) {
        switch (what) {
            case CODE_LOAD_FAILED:
                return lTqGMF_2.MYTYb1x("");

            case CODE_PLAY_FAILED:
                return lTqGMF_2.MYTYb1x("");

            case CODE_CLOSE_FAILED:
                return lTqGMF_2.MYTYb1x("");

            case CODE_CANCEL_FAILED:
                return lTqGMF_2.MYTYb1x("");

            default:
                return lTqGMF_2.MYTYb1x("");
        }
    }

    /**
     * 获取缓存Map
     */
    public static Map getCacheMap() {
        // Exposes the live static map, unwrapped and untyped. Callers cast the values to
        // CacheEntry, and any change they make is seen by handleMessage directly.
        return cacheMap;
    }

    /**
     * 获取再加载标志
     */
    public static boolean isLoading(RewardCacheManager manager) {
        // A static accessor that takes the instance explicitly; it reads the same field that
        // loadBtWebView resets.
        return manager.isLoading;
    }

    /**
     * 拿缓存管理器的消息Handler
     */
    public static CacheHandler getHandler(RewardCacheManager manager) {
        // The anonymous runnable and the listener constructors in cacheUnits use this to reach
        // this instance's CacheHandler.
        return manager.handler;
    }

    /**
     * Registers a batch and starts loading it. The entry, callback, context and list are stored
     * synchronously before anything is posted, so any result Message for this key finds them. The
     * loads run later in a runnable on the handler thread, and each load reports back through a
     * listener that sends a result code to the same handler.
     */
    public final synchronized void cacheUnits(final Context context, final boolean rewardable, final int type, final boolean bidding, final int adType,
                                              final String placementId, final String unitId, final String rid, final CopyOnWriteArrayList<Campaign> campaigns,
                                              final BatchCallback batchCallback, final ResultCallback resultCallback) {

        // This key is used for cacheMap and the handler's list map. campaigns must be non-null,
        // because its size is read right below for the entry's count.
        String unitKey = unitId + lTqGMF_2.MYTYb1x("") + rid;
        //Value=CacheEntry的哈希表
        cacheMap.put(unitKey, new RewardCacheManager.CacheEntry(rewardable, bidding, type, campaigns.size(), unitId, rid, adType, campaigns));
        // The callback is registered under the key that registerCallback builds from unitId and
        // rid, which must match the key handleMessage rebuilds.
        handler.registerCallback(unitId, rid, batchCallback);
        handler.setContext(context);
        // The checker list is the same object as the entry's campaigns, so
        // CampaignStore.isComplete sees the caller's list.
        handler.putList(unitKey, campaigns);

        // The work is posted rather than run inline, so the method returns as soon as the runnable
        // is queued and every load below starts on the handler thread.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // For a null or empty list this runnable starts no loads, so it sends no message
                // for this key.
                if (campaigns != null && campaigns.size() > 0) {
                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                    try {
                        // The whole batch goes to LoadStateStore and CampaignStore first.
                        // CampaignStore reports through MessageCallback, which sends codes 100 and
                        // 200. An exception here is only logged in debug builds, and the
                        // per-campaign loads below still run.
                        LoadStateStore.getInstance().cacheCampaigns(campaigns);
                        CampaignStore.getInstance().loadCampaigns(unitId, campaigns, adType, new RewardCacheManager.MessageCallback(RewardCacheManager.getHandler(RewardCacheManager.this), placementId, unitId, rid));
                        // release(unitId) is called right after loadCampaigns in the same try, so
                        // it is skipped when either earlier call throws.
                        CampaignStore.getInstance().release(unitId);
                    } catch (Exception e) {
                        if (ExpressConfig.DEBUG) {
                            DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                        }
                    }

                    // Starts up to six kinds of load per campaign: primary URL, video, icon,
                    // image, secondary URL, and each meta entry's image URLs. Null campaigns are
                    // skipped.
                    for (Campaign ca : campaigns) {
                        if (ca == null) {
                            continue;
                        }

                        Campaign.CampaignMeta meta = ca.getMeta();
                        // The primary URL is loaded only when the campaign is not cached and the
                        // URL passes both marker checks. The second marker chooses the listener:
                        // ResourceLoadListener (reports 103/203) or UnitLoadListener (reports
                        // 105/205), both with TYPE_BIDDING.
                        if (meta != null && !ca.isCached()) {
                            String cUrl = meta.getPrimaryUrl();
                            if (!TextUtils.isEmpty(cUrl) && !cUrl.contains(lTqGMF_2.MYTYb1x(""))) {
                                if (cUrl.contains(lTqGMF_2.MYTYb1x(""))) {
                                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));

                                    try {
                                        // Any throw from a single load is logged only in debug
                                        // builds and does not stop the loop over campaigns.
                                        ResourceLoader.getInstance().load(cUrl, new RewardCacheManager.ResourceLoadListener(context, placementId, unitId, rid, ca, RewardCacheManager.ResourceLoadListener.TYPE_BIDDING, RewardCacheManager.getHandler(RewardCacheManager.this), resultCallback, campaigns));
                                    } catch (Exception e) {
                                        if (ExpressConfig.DEBUG) {
                                            DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                                        }
                                    }
                                } else {
                                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));

                                    try {
                                        // UnitLoadListener's TYPE_BIDDING also calls
                                        // resultCallback: onResultDetailed on success, onResult on
                                        // failure.
                                        ResourceLoader.getInstance().load(cUrl, new RewardCacheManager.UnitLoadListener(RewardCacheManager.UnitLoadListener.TYPE_BIDDING, placementId, unitId, rid, ca, resultCallback, RewardCacheManager.getHandler(RewardCacheManager.this), campaigns));
                                    } catch (Exception e) {
                                        if (ExpressConfig.DEBUG) {
                                            DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                                        }
                                    }
                                }
                            }
                        }

                        // Video loads when the campaign is not cached, or when it is cached and
                        // SystemUtils.isEvenParam is true for its URL. A cached campaign whose URL
                        // fails that test skips the video load.
                        String videoUrl = ca.getVideoUrl();
                        boolean ready = ca.isCached();
                        boolean isEvenParam = SystemUtils.isEvenParam(videoUrl);
                        if (!ready) {
                            loadResource(context, placementId, unitId, rid, ca, videoUrl, resultCallback, campaigns);
                        } else if (isEvenParam) {
                            loadResource(context, placementId, unitId, rid, ca, videoUrl, resultCallback, campaigns);
                        }

                        // For an uncached campaign with an end-card URL, any pending
                        // ResourceLoader load of that URL is cancelled.
                        if (!TextUtils.isEmpty(ca.getEndCardUrl()) && !ca.isCached()) {
                            ResourceLoader.getInstance().cancel(ca.getEndCardUrl());
                        }

                        // The icon and image both use TYPE_IMAGE, so their results arrive as
                        // 102/202, and neither code can fail the batch.
                        String iconUrl = ca.getIconUrl();
                        if (!TextUtils.isEmpty(iconUrl)) {
                            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));

                            try {
                                BitmapLoader.getInstance(context).load(iconUrl, new RewardCacheManager.BitmapLoadListener(RewardCacheManager.getHandler(RewardCacheManager.this), RewardCacheManager.BitmapLoadListener.TYPE_IMAGE, placementId, unitId, rid, ca));
                            } catch (Exception e) {
                                if (ExpressConfig.DEBUG) {
                                    DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                                }
                            }
                        }

                        String imageUrl = ca.getImageUrl();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));

                            try {
                                BitmapLoader.getInstance(context).load(imageUrl, new RewardCacheManager.BitmapLoadListener(RewardCacheManager.getHandler(RewardCacheManager.this), RewardCacheManager.BitmapLoadListener.TYPE_IMAGE, placementId, unitId, rid, ca));
                            } catch (Exception e) {
                                if (ExpressConfig.DEBUG) {
                                    DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                                }
                            }
                        }

                        // The secondary URL uses the same marker split as the primary URL but with
                        // TYPE_TEMPLATE, so results arrive as 101/201 from either listener class.
                        if (meta != null) {
                            String secondaryUrl = meta.getSecondaryUrl();
                            if (!TextUtils.isEmpty(secondaryUrl) && !ca.isCached()) {
                                if (secondaryUrl.contains(lTqGMF_2.MYTYb1x(""))) {
                                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));

                                    try {
                                        ResourceLoader.getInstance().load(secondaryUrl, new RewardCacheManager.ResourceLoadListener(context, placementId, unitId, rid, ca, RewardCacheManager.ResourceLoadListener.TYPE_TEMPLATE, RewardCacheManager.getHandler(RewardCacheManager.this), resultCallback, campaigns));
                                    } catch (Exception e) {
                                        if (ExpressConfig.DEBUG) {
                                            DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                                        }
                                    }
                                } else {
                                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));

                                    try {
                                        ResourceLoader.getInstance().load(secondaryUrl, new RewardCacheManager.UnitLoadListener(RewardCacheManager.UnitLoadListener.TYPE_TEMPLATE, placementId, unitId, rid, ca, resultCallback, RewardCacheManager.getHandler(RewardCacheManager.this), campaigns));
                                    } catch (Exception e) {
                                        if (ExpressConfig.DEBUG) {
                                            DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                                        }
                                    }
                                }
                            }

                            // Each non-empty URL in each non-null meta entry loads as a TYPE_VIDEO
                            // bitmap and reports 104 or 204.
                            List<Campaign.CampaignMeta.Entry> entryList = meta.getEntries();
                            if (entryList != null && entryList.size() > 0) {
                                for (Campaign.CampaignMeta.Entry entry : entryList) {
                                    if (entry != null) {
                                        List<String> urls = entry.urls;
                                        if (urls != null && urls.size() > 0) {
                                            for (String imgUrl : entry.urls) {
                                                if (!TextUtils.isEmpty(imgUrl)) {
                                                    try {
                                                        BitmapLoader.getInstance(context).load(imgUrl, new RewardCacheManager.BitmapLoadListener(RewardCacheManager.getHandler(RewardCacheManager.this), RewardCacheManager.BitmapLoadListener.TYPE_VIDEO, placementId, unitId, rid, ca));
                                                    } catch (Exception e) {
                                                        if (ExpressConfig.DEBUG) {
                                                            DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断文件  利用资源加载器加载
     */
    private void loadResource(final Context context, final String placementId, final String unitId, final String rid, Campaign campaign, final String url, final ResultCallback resultCallback, final List<Campaign> campaigns) {
        // Does nothing for an empty URL or an invalid campaign, so no success or failure message
        // is sent for that video.
        if (!TextUtils.isEmpty(url)) {
            if (!campaign.isInvalid()) {
                // URLs that contain both markers go to ResourceLoadListener. The return stops a
                // second, UnitLoadListener-based load from starting for the same URL.
                if (url.contains(lTqGMF_2.MYTYb1x("")) && url.contains(lTqGMF_2.MYTYb1x(""))) {
                    // true when ResourceLoader has no file path for the URL before this load
                    // starts; it becomes the listener's flag.
                    boolean notCached = TextUtils.isEmpty(ResourceLoader.getInstance().getFilePath(url));

                    try {
                        ResourceLoadListener listener = new ResourceLoadListener(context, placementId, unitId, rid, campaign, ResourceLoadListener.TYPE_VIDEO, getHandler(this), resultCallback, campaigns);
                        listener.setFlag(notCached);
                        ResourceLoader.getInstance().load(url, listener);
                    } catch (Exception e) {
                        if (ExpressConfig.DEBUG) {
                            DebugLogger.e(RewardCacheManager.TAG, e.getLocalizedMessage());
                        }
                    }
                    return;
                }

                // Other URLs use UnitLoadListener, with the not-cached flag taken from
                // CacheKeyStore instead of ResourceLoader. Both paths report 101 or 201 through
                // TYPE_VIDEO.
                boolean notCached = TextUtils.isEmpty(CacheKeyStore.getInstance().getFilePath(url));

                try {
                    UnitLoadListener listener = new UnitLoadListener(UnitLoadListener.TYPE_VIDEO, placementId, unitId, rid, campaign, resultCallback, getHandler(this), campaigns);
                    listener.setFlag(notCached);
                    ResourceLoader.getInstance().load(url, listener);
                } catch (Exception e) {
                    if (ExpressConfig.DEBUG) {
                        DebugLogger.e(RewardCacheManager.TAG, e.getLocalizedMessage());
                    }
                }
            }
        }
    }

    /**
     * Loads one campaign's resource, keyed by its id, and reports to the shared handler (105 on
     * success, 205 on failure) and to the ResultCallback. An already cached campaign skips the
     * load: it is marked ready and 105 is sent at once. A null campaign, or one with an empty id,
     * only sets the context.
     */
    public final synchronized void loadUnitAsync(final Context context, final Campaign campaign, final String placementId, final String unitId, final String rid, final ResultCallback callback) {
        handler.setContext(context);
        if (campaign != null) {
            // The campaign id is the key for setResourceReady here and the bundle value in the
            // message below.
            String key = campaign.getId();
            if (campaign.isCached()) {
                LoadStateStore.getInstance().setResourceReady(key, true);
                Message successMessage = Message.obtain();
                // 105 is in the completion-check group, so this only makes handleMessage recheck
                // the batch and can never fail it.
                successMessage.what = CODE_CANCEL;
                Bundle hasVideoFile = new Bundle();
                hasVideoFile.putString(lTqGMF_2.MYTYb1x(""), unitId);
                hasVideoFile.putString(ExpressConfig.KEY_PLACEMENT_ID, placementId);
                hasVideoFile.putString(lTqGMF_2.MYTYb1x(""), rid);
                hasVideoFile.putString(lTqGMF_2.MYTYb1x(""), key);
                successMessage.setData(hasVideoFile);
                handler.sendMessage(successMessage);
                // Called after sendMessage, so the handler may or may not have processed 105 by
                // the time the callback runs.
                if (callback != null) {
                    callback.onResultDetailed(placementId, unitId, rid);
                }
                return;
            }
        }


        if (campaign != null && !TextUtils.isEmpty(campaign.getId())) {
            try {
                // The anonymous listener follows ResourceLoader.ResourceListener's (error, url)
                // parameter order on failure.
                ResourceLoader.getInstance().load(campaign.getId(), new ResourceLoader.ResourceListener() {
                    @Override
                    public final void onResourceLoaded(String url) {
                        try {
                            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));

                            // Success marks the URL ready before the message is sent, so a
                            // completion check triggered by 105 can see it.
                            LoadStateStore.getInstance().setResourceReady(url, true);
                            Message e = Message.obtain();
                            e.what = CODE_CANCEL;
                            Bundle callBack2 = new Bundle();
                            callBack2.putString(lTqGMF_2.MYTYb1x(""), unitId);
                            callBack2.putString(ExpressConfig.KEY_PLACEMENT_ID, placementId);
                            callBack2.putString(lTqGMF_2.MYTYb1x(""), rid);
                            callBack2.putString(lTqGMF_2.MYTYb1x(""), url);
                            e.setData(callBack2);
                            RewardCacheManager.getHandler(RewardCacheManager.this).sendMessage(e);
                            if (callback != null) {
                                callback.onResultDetailed(placementId, unitId, rid);
                            }
                        } catch (Exception ex) {
                            // If building or sending the success message throws, the resource is
                            // marked not ready and 205 is sent instead, followed by onResult
                            // rather than onResultDetailed.
                            LoadStateStore.getInstance().setResourceReady(url, false);
                            Message errorMessage = Message.obtain();
                            errorMessage.what = CODE_CANCEL_FAILED;
                            Bundle callBack = new Bundle();
                            callBack.putString(lTqGMF_2.MYTYb1x(""), unitId);
                            callBack.putString(ExpressConfig.KEY_PLACEMENT_ID, placementId);
                            callBack.putString(lTqGMF_2.MYTYb1x(""), rid);
                            callBack.putString(lTqGMF_2.MYTYb1x(""), url);
                            errorMessage.setData(callBack);
                            RewardCacheManager.getHandler(RewardCacheManager.this).sendMessage(errorMessage);
                            if (callback != null) {
                                ex.getLocalizedMessage();
                                callback.onResult(unitId, rid);
                            }
                        }

                    }

                    @Override
                    public final void onResourceFailed(String error, String url) {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));

                        try {
                            // A failure marks the URL not ready and sends 205 with the error text
                            // in the bundle, then calls onResult.
                            LoadStateStore.getInstance().setResourceReady(url, false);
                            Message e = Message.obtain();
                            e.what = CODE_CANCEL_FAILED;
                            Bundle errorMessage = new Bundle();
                            errorMessage.putString(lTqGMF_2.MYTYb1x(""), unitId);
                            errorMessage.putString(ExpressConfig.KEY_PLACEMENT_ID, placementId);
                            errorMessage.putString(lTqGMF_2.MYTYb1x(""), rid);
                            errorMessage.putString(lTqGMF_2.MYTYb1x(""), url);
                            errorMessage.putString(lTqGMF_2.MYTYb1x(""), error);
                            e.setData(errorMessage);
                            RewardCacheManager.getHandler(RewardCacheManager.this).sendMessage(e);
                            if (callback != null) {
                                callback.onResult(unitId, rid);
                            }
                        } catch (Exception ex) {
                            LoadStateStore.getInstance().setResourceReady(url, false);
                            Message failedMessage = Message.obtain();
                            failedMessage.what = CODE_CANCEL;
                            Bundle er = new Bundle();
                            er.putString(lTqGMF_2.MYTYb1x(""), unitId);
                            er.putString(ExpressConfig.KEY_PLACEMENT_ID, placementId);
                            er.putString(lTqGMF_2.MYTYb1x(""), rid);
                            er.putString(lTqGMF_2.MYTYb1x(""), url);
                            er.putString(lTqGMF_2.MYTYb1x(""), ex.getMessage());
                            failedMessage.setData(er);
                            RewardCacheManager.getHandler(RewardCacheManager.this).sendMessage(failedMessage);
                            if (callback != null) {
                                callback.onResult(unitId, rid);
                            }

                            if (ExpressConfig.DEBUG) {
                                DebugLogger.e(lTqGMF_2.MYTYb1x(""), ex.getLocalizedMessage());
                            }
                        }

                    }
                });
            } catch (Exception e) {
                if (ExpressConfig.DEBUG) {
                    DebugLogger.e(RewardCacheManager.TAG, e.getLocalizedMessage());
                }
            }

        }
    }

    /**
     * Builds a template web view for a campaign and reports through LoadCallback. A URL that
     * SystemUtils.shouldSkipUrl accepts reports onLoaded(rid) at once. Otherwise the method takes
     * a view from pollWebView or creates one, gives it a VideoJsBridge and a TimeoutWebViewClient,
     * and tells it to load url; the client then reports the load, timeout or error. An exception
     * after the skip check reports onFailed(rid, message).
     */
    public final synchronized void loadTemplateWebView(boolean bidding, Handler handler, boolean isVideo, boolean isTemplate, WindVaneWebView webView,
                                                       String templateUrl, int type, Campaign campaign, CopyOnWriteArrayList<Campaign> campaigns,
                                                       String url, String placementId, String unitId, String rid, VideoAdConfig setting, LoadCallback callback) {
        lTqGMF_2.MYTYb1x("");
        // Captured before any work and handed to the client.
        long startTime = System.currentTimeMillis();
        try {
            if (SystemUtils.shouldSkipUrl(templateUrl)) {
                callback.onLoaded(rid);
                return;
            }
            VideoLoadHelper.LoadEntry entry = new VideoLoadHelper.LoadEntry();
            WindVaneWebView templateView = InstanceHolder.getInstance().pollWebView();
            // Failing to create the web view is reported as loaded. The entry is marked loaded,
            // the page key built from unitId, rid and templateUrl is set ready, and onLoaded(rid)
            // is called.
            if (templateView == null) {
                try {
                    templateView = new WindVaneWebView(InitManager.getInstance().getContext());
                } catch (Exception e) {
                    entry.setLoaded(true);
                    LoadStateStore.getInstance().setPageReady(unitId + lTqGMF_2.MYTYb1x("") + rid + lTqGMF_2.MYTYb1x("") + templateUrl, true);
                    lTqGMF_2.MYTYb1x("");
                    callback.onLoaded(rid);
                    return;
                } catch (Throwable e) {
                    entry.setLoaded(true);
                    LoadStateStore.getInstance().setPageReady(unitId + lTqGMF_2.MYTYb1x("") + rid + lTqGMF_2.MYTYb1x("") + templateUrl, true);
                    lTqGMF_2.MYTYb1x("");
                    callback.onLoaded(rid);
                    return;
                }
            }
            entry.setWebView(templateView);
            // The bridge gets the full campaign list only when that list is non-empty; otherwise
            // it gets just the single campaign.
            VideoJsBridge bridge = campaigns != null && campaigns.size() > 0
                    ? new VideoJsBridge(null, campaign, campaigns)
                    : new VideoJsBridge(null, campaign);
            bridge.setType(type);
            bridge.setUnitId(unitId);
            bridge.setRewardSetting(setting);
            bridge.setBidding(bidding);
            // The client is attached before loadUrl, so it receives the first page callbacks. When
            // handler is non-null, its constructor also arms a 5-second timeout on that handler.
            templateView.setWebViewListener(new TimeoutWebViewClient(handler, null, isVideo, isTemplate, rid, callback, webView, templateUrl, placementId, unitId, entry, campaign, campaigns, startTime));
            templateView.setObject(bridge);
            templateView.loadUrl(url);
            templateView.setRid(rid);
        } catch (Exception e) {
            if (ExpressConfig.DEBUG) {
                DebugLogger.e(TAG, e.getLocalizedMessage());
            }
            callback.onFailed(rid, e.getLocalizedMessage());
        }
    }

    /**
     * Builds a BT web view and its pair of layouts. BTCommandHandler.newInstanceId supplies two
     * ids: one for the root layout, and one for the inner layout, bridge and load entry. Both
     * layouts are registered in the map BTCommandHandler keeps for unitId and rid, with the inner
     * layout holding the web view and nested inside the root. A skippable template URL reports
     * onLoaded(rid) at once, and an exception reports onFailed(rid, message).
     */
    public final synchronized void loadBtWebView(boolean bidding, Handler handler, boolean isVideo, boolean isTemplate, String rid, String placementId,
                                                 String unitId, String templateUrl, int type, Campaign campaign, CopyOnWriteArrayList<Campaign> campaigns,
                                                 String url, String bridgeUnitId, VideoAdConfig setting, LoadCallback callback) {
        int index = 0;
        isLoading = false;
        long startTime = System.currentTimeMillis();
        lTqGMF_2.MYTYb1x("");
        isLoading = false;
        // The skip check runs before any view or id is created, so a skipped URL registers no
        // layouts.
        if (SystemUtils.shouldSkipUrl(templateUrl)) {
            callback.onLoaded(rid);
            return;
        }
        try {
            String tag = TAG;
            DebugLogger.d(tag, lTqGMF_2.MYTYb1x(""));
            VideoLoadHelper.LoadEntry entry = new VideoLoadHelper.LoadEntry();
            WindVaneWebView pooled = InstanceHolder.getInstance().pollWebView();
            WindVaneWebView btView = pooled == null ? new WindVaneWebView(InitManager.getInstance().getContext()) : pooled;
            entry.setWebView(btView);
            BTCommandHandler.getInstance();
            // The two ids are drawn one after the other, so the root and the inner layout always
            // get separate ids.
            String rootInstanceId = BTCommandHandler.newInstanceId();
            BTCommandHandler.getInstance();
            String instanceId = BTCommandHandler.newInstanceId();
            entry.setInstanceId(instanceId);
            DebugLogger.d(tag, lTqGMF_2.MYTYb1x("").concat(String.valueOf(instanceId)));
            VideoJsBridge bridge;
            if (campaigns != null && campaigns.size() > 0) {
                // A campaign is refreshed only when a stored one matches it on both campaign id
                // and rid. set writes the same object back to the same index.
                List<Campaign> stored = CampaignStore.getInstance().getCampaigns(unitId);
                if (stored != null && stored.size() > 0) {
                    // 用已缓存的同一广告刷新传入的广告
                    for (; index < campaigns.size(); index++) {
                        Campaign current = campaigns.get(index);
                        for (Campaign cached : stored) {
                            if (cached.getCampaignId().equals(current.getCampaignId()) && cached.getRid().equals(current.getRid())) {
                                DebugLogger.d(TAG, lTqGMF_2.MYTYb1x(""));
                                current.updateFromCache();
                                campaigns.set(index, current);
                            }
                        }
                    }
                }
                bridge = new VideoJsBridge(null, campaign, campaigns);
            } else {
                bridge = new VideoJsBridge(null, campaign);
            }
            bridge.setType(type);
            // The bridge gets bridgeUnitId, while the layouts below get unitId, and the two
            // arguments may differ.
            bridge.setUnitId(bridgeUnitId);
            bridge.setInstanceId(instanceId);
            bridge.setRootInstanceId(rootInstanceId);
            // setupBt runs after the instance ids are set and before the bridge is attached to the
            // view.
            bridge.setupBt();
            bridge.setRewardSetting(setting);
            bridge.setBidding(bidding);
            // The client is attached before loadUrl, so the first page callbacks reach it.
            btView.setWebViewListener(new BtWebViewClient(bidding, handler, null, isVideo, isTemplate, type, templateUrl, placementId, unitId, rid, entry, campaign, campaigns, setting, callback, startTime));
            btView.setObject(bridge);
            btView.loadUrl(url);
            btView.setRid(rid);
            AnythinkBTRootLayout rootLayout = new AnythinkBTRootLayout(InitManager.getInstance().getContext());
            // -1 is MATCH_PARENT, so both layouts fill their parent.
            rootLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            rootLayout.setInstanceId(rootInstanceId);
            rootLayout.setUnitId(unitId);
            AnythinkBTLayout btLayout = new AnythinkBTLayout(InitManager.getInstance().getContext());
            btLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            btLayout.setInstanceId(instanceId);
            btLayout.setUnitId(unitId);
            btLayout.setWebView(btView);
            // Both layouts are registered by instance id in the map returned for unitId and rid. A
            // repeated id would replace the earlier entry.
            AbstractMap layouts = BTCommandHandler.getInstance().getLayouts(unitId, rid);
            layouts.put(instanceId, btLayout);
            layouts.put(rootInstanceId, rootLayout);
            rootLayout.addView(btLayout, new FrameLayout.LayoutParams(-1, -1));
        } catch (Exception e) {
            callback.onFailed(rid, e.getMessage());
            if (ExpressConfig.DEBUG) {
                DebugLogger.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Decides what to do for one campaign's end card and reports to webView through bridge events.
     * Missing campaign, setting, meta or unitId sends an event with code 2. An empty primary URL
     * sends code 1. A primary URL containing the marker does nothing. Otherwise a ScheduledLoad is
     * posted to the main looper after delay seconds (delay 3 gives 3000 ms). A null webView does
     * nothing.
     */
    private void scheduleEndCard(boolean bidding, WindVaneWebView webView, Campaign campaign, List<Campaign> campaigns, VideoAdConfig setting,
                                 String unitId, String instanceId, int delay) {
        if (webView != null) {
            if (campaign == null || setting == null || campaign.getMeta() == null || TextUtils.isEmpty(unitId)) {
                JSONObject result = new JSONObject();
                try {
                    result.put(lTqGMF_2.MYTYb1x(""), instanceId);
                    JSONObject source = new JSONObject();
                    source.put(lTqGMF_2.MYTYb1x(""), 2);
                    source.put(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                    result.put(lTqGMF_2.MYTYb1x(""), source);
                    WindVaneBridge.ensureInit();
                    // The payload is the JSON text Base64-encoded with flag 2 (NO_WRAP), the same
                    // encoding every bridge event in this class uses.
                    WindVaneBridge.sendEvent(webView, lTqGMF_2.MYTYb1x(""), Base64.encodeToString(result.toString().getBytes(), 2));
                } catch (Exception e) {
                    if (ExpressConfig.DEBUG) {
                        DebugLogger.e(TAG, e.getLocalizedMessage());
                    }
                }
                return;
            }
            if (TextUtils.isEmpty(campaign.getMeta().getPrimaryUrl())) {
                JSONObject result = new JSONObject();
                try {
                    result.put(lTqGMF_2.MYTYb1x(""), instanceId);
                    JSONObject scene = new JSONObject();
                    scene.put(lTqGMF_2.MYTYb1x(""), 1);
                    scene.put(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                    result.put(lTqGMF_2.MYTYb1x(""), scene);
                    WindVaneBridge.ensureInit();
                    WindVaneBridge.sendEvent(webView, lTqGMF_2.MYTYb1x(""), Base64.encodeToString(result.toString().getBytes(), 2));
                } catch (Exception e) {
                    if (ExpressConfig.DEBUG) {
                        DebugLogger.e(TAG, e.getLocalizedMessage());
                    }
                }
                return;
            }
            if (!TextUtils.isEmpty(campaign.getMeta().getPrimaryUrl()) && campaign.getMeta().getPrimaryUrl().contains(lTqGMF_2.MYTYb1x(""))) {
                DebugLogger.d(TAG, lTqGMF_2.MYTYb1x(""));
                return;
            }
            // The delay is converted from seconds to milliseconds with int arithmetic; for
            // example, 6 becomes 6000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new ScheduledLoad(this, bidding, webView, campaign, campaigns, unitId, setting, instanceId), delay * 1000);
        }
    }

    /**
     * Loads url into a new end-card web view whose bridge uses the given type, and reports its
     * page state back to webView through PageLoadListener. Exceptions are only logged, so a
     * failure sends no event to webView.
     */
    private static void preloadEndCardView(boolean bidding, WindVaneWebView webView, String rid, int type, Campaign campaign,
                                           List<Campaign> campaigns, String url, String unitId, VideoAdConfig setting, String instanceId, boolean isReady) {
        try {
            VideoLoadHelper.LoadEntry entry = new VideoLoadHelper.LoadEntry();
            WindVaneWebView pooled = InstanceHolder.getInstance().pollWebView();
            WindVaneWebView endCardView = pooled == null ? new WindVaneWebView(InitManager.getInstance().getContext()) : pooled;
            entry.setWebView(endCardView);
            String sessionId;
            VideoJsBridge bridge;
            if (campaigns != null && campaigns.size() > 0) {
                // Refreshes campaigns in place against the ones CampaignStore holds for unitId,
                // using the same id-and-rid match as loadBtWebView.
                List<Campaign> stored = CampaignStore.getInstance().getCampaigns(unitId);
                if (stored != null && stored.size() > 0) {
                    for (int i = 0; i < campaigns.size(); i++) {
                        Campaign current = campaigns.get(i);
                        for (Campaign cached : stored) {
                            if (cached.getCampaignId().equals(current.getCampaignId()) && cached.getRid().equals(current.getRid())) {
                                current.updateFromCache();
                                campaigns.set(i, current);
                            }
                        }
                    }
                }
                bridge = new VideoJsBridge(null, campaign, campaigns);
                // With a list, the session id is the first campaign's rid; without one it is the
                // single campaign's rid, so campaign must then be non-null.
                sessionId = campaigns.get(0).getRid();
            } else {
                bridge = new VideoJsBridge(null, campaign);
                sessionId = campaign.getRid();
            }
            bridge.setType(type);
            bridge.setUnitId(unitId);
            bridge.setInstanceId(instanceId);
            bridge.setRewardSetting(setting);
            bridge.setBidding(bidding);
            // instanceId becomes the listener's adUnit, which it puts into every event it sends to
            // webView.
            endCardView.setWebViewListener(new PageLoadListener(instanceId, webView, rid, unitId, entry, campaign, isReady, sessionId));
            endCardView.setObject(bridge);
            endCardView.loadUrl(url);
            // The end-card view's rid is the session id, not the rid argument; PageLoadListener
            // uses the rid argument only in its keys.
            endCardView.setRid(sessionId);
        } catch (Exception e) {
            if (ExpressConfig.DEBUG) {
                DebugLogger.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Same flow as preloadEndCardView, except that the bridge type is fixed at 0 instead of being
     * passed in.
     */
    public static void preloadEndCard(boolean bidding, WindVaneWebView webView, String rid, Campaign campaign,
                                      List<Campaign> campaigns, String url, String unitId, VideoAdConfig setting, String instanceId, boolean isReady) {
        try {
            VideoLoadHelper.LoadEntry entry = new VideoLoadHelper.LoadEntry();
            WindVaneWebView pooled = InstanceHolder.getInstance().pollWebView();
            WindVaneWebView endCardView = pooled == null ? new WindVaneWebView(InitManager.getInstance().getContext()) : pooled;
            entry.setWebView(endCardView);
            String sessionId;
            VideoJsBridge bridge;
            if (campaigns != null && campaigns.size() > 0) {
                List<Campaign> stored = CampaignStore.getInstance().getCampaigns(unitId);
                if (stored != null && stored.size() > 0) {
                    for (int i = 0; i < campaigns.size(); i++) {
                        Campaign current = campaigns.get(i);
                        for (Campaign cached : stored) {
                            if (cached.getCampaignId().equals(current.getCampaignId()) && cached.getRid().equals(current.getRid())) {
                                current.updateFromCache();
                                campaigns.set(i, current);
                            }
                        }
                    }
                }
                bridge = new VideoJsBridge(null, campaign, campaigns);
                sessionId = campaigns.get(0).getRid();
            } else {
                bridge = new VideoJsBridge(null, campaign);
                sessionId = campaign.getRid();
            }
            // Fixed at 0; this is the only difference from preloadEndCardView.
            bridge.setType(0);
            bridge.setUnitId(unitId);
            bridge.setInstanceId(instanceId);
            bridge.setRewardSetting(setting);
            bridge.setBidding(bidding);
            endCardView.setWebViewListener(new PageLoadListener(instanceId, webView, rid, unitId, entry, campaign, isReady, sessionId));
            endCardView.setObject(bridge);
            endCardView.loadUrl(url);
            endCardView.setRid(sessionId);
        } catch (Exception e) {
            if (ExpressConfig.DEBUG) {
                DebugLogger.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Reports an end-card page's load state in two places: to LoadStateStore under a key built
     * from unitId, sessionId and rid, and to the parent webView as bridge events carrying adUnit.
     * onPageFinished and readyState each act once, guarded by loaded and readyStateDone.
     * onReceivedError acts on every call.
     */
    public static final class PageLoadListener extends PageStateListener {
        /**
         * 传入的webView
         */
        private final WindVaneWebView webView;
        /**
         * 传入的rid
         */
        private final String rid;
        /**
         * 传入的参数unitId
         */
        private final String unitId;
        /**
         * The constructor sets this to false and nothing else writes it, so the non-bidding
         * branches in onPageFinished and readyState run.
         */
        private final boolean bidding;
        /**
         * 页面是否是加载完成
         */
        private boolean loaded;
        /**
         * webView页面是否Ready
         */
        private boolean readyStateDone;
        /**
         * 传参的Unit单元
         */
        private final Campaign campaign;

        /**
         * Holds the instance id passed by the preload methods and is the id field of each event
         * sent to webView.
         */
        private String adUnit;
        /**
         * 传参页面是否Ready
         */

        private boolean isReady;
        /**
         * 加载单元
         */
        private final VideoLoadHelper.LoadEntry loadEntry;
        /**
         * 传参的sessionId
         */
        private String sessionId;

        public PageLoadListener(String adUnit, WindVaneWebView webView, String rid, String unitId, VideoLoadHelper.LoadEntry loadEntry, Campaign campaign, boolean isReady, String sessionId) {
            //成员Field 赋值
            this.bidding = false;
            this.webView = webView;
            this.rid = rid;
            this.unitId = unitId;
            this.loadEntry = loadEntry;
            this.campaign = campaign;
            this.adUnit = adUnit;
            this.isReady = isReady;
            this.sessionId = sessionId;
            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
        }

        /**
         * Acts only on the first call. For a URL without the marker it sends webView an event with
         * code 1, marks the page ready and marks the entry loaded. It then reports through
         * sendCode(94, …) for template campaigns and through sendResult with the campaign key for
         * others.
         */
        @Override
        public final void onPageFinished(WebView v, String url) {
            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
            if (!loaded) {
                // A URL with the marker skips all reporting but still falls through to markLoaded,
                // and loaded is set, so later calls do nothing.
                if (!url.contains(lTqGMF_2.MYTYb1x(""))) {
                    //如果传入的webView 成员不为空
                    if (webView != null) {
                        JSONObject params = new JSONObject();

                        try {
                            params.put(lTqGMF_2.MYTYb1x(""), adUnit);
                            JSONObject value = new JSONObject();
                            value.put(lTqGMF_2.MYTYb1x(""), 1);
                            value.put(lTqGMF_2.MYTYb1x(""), "");
                            params.put(lTqGMF_2.MYTYb1x(""), value);
                            WindVaneBridge.ensureInit();
                            //向webView发送事件
                            WindVaneBridge.sendEvent(webView, lTqGMF_2.MYTYb1x(""), Base64.encodeToString(params.toString().getBytes(), 2));
                        } catch (Exception e) {
                            if (ExpressConfig.DEBUG) {
                                DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                            }
                        }
                    }

                    // The page key is unitId, sessionId and rid in that order; readyState and
                    // onReceivedError build the same key.
                    LoadStateStore store = LoadStateStore.getInstance();
                    StringBuilder pageKey = new StringBuilder();
                    BuilderAppender.appendWithSuffix(pageKey, unitId, "");
                    BuilderAppender.appendWithSuffix(pageKey, sessionId, "");
                    store.setPageReady(pageKey.append(rid).toString(), true);
                    if (loadEntry != null) {
                        loadEntry.setLoaded(true);
                    }

                    // Campaign key: unitId, campaign id, campaign rid and this listener's rid,
                    // joined in that order.
                    StringBuilder campaignKey = new StringBuilder();
                    BuilderAppender.appendWithSuffix(campaignKey, unitId, "");
                    String cKey = campaignKey.append(campaign.getCampaignId()).append(lTqGMF_2.MYTYb1x("")).append(campaign.getRid())
                            .append(lTqGMF_2.MYTYb1x("")).append(rid).toString();
                    if (bidding) {
                        if (campaign.isTemplateType()) {
                            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                            VideoLoadHelper.sendCode(287, campaign.getUnitCode(), loadEntry);
                        } else {
                            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                            VideoLoadHelper.sendResult(cKey, loadEntry, false, isReady);
                        }
                    } else if (campaign.isTemplateType()) {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                        VideoLoadHelper.sendCode(94, campaign.getUnitCode(), loadEntry);
                    } else {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                        VideoLoadHelper.sendResult(cKey, loadEntry, false, isReady);
                    }
                }

                WindVaneBridge.ensureInit();
                WindVaneBridge.markLoaded(v);
                // Set after reporting, so a second onPageFinished, for example after a redirect,
                // cannot report again.
                loaded = true;
            }

        }

        /**
         * Runs on every error, not just the first. It marks the page not ready and the entry not
         * loaded, then sends webView an event with code 2 and the error description. It does not
         * reset loaded, so a later onPageFinished stays ignored if one has already run.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x("").concat(String.valueOf(description)));
            LoadStateStore store = LoadStateStore.getInstance();
            StringBuilder pageKey = new StringBuilder();
            BuilderAppender.appendWithSuffix(pageKey, unitId, "");
            BuilderAppender.appendWithSuffix(pageKey, sessionId, "");
            store.setPageReady(pageKey.append(rid).toString(), false);
            if (loadEntry != null) {
                loadEntry.setLoaded(false);
            }

            if (webView != null) {
                JSONObject params = new JSONObject();

                try {
                    params.put(lTqGMF_2.MYTYb1x(""), adUnit);
                    JSONObject scene = new JSONObject();
                    scene.put(lTqGMF_2.MYTYb1x(""), 2);
                    scene.put(lTqGMF_2.MYTYb1x(""), description);
                    params.put(lTqGMF_2.MYTYb1x(""), scene);
                    WindVaneBridge.ensureInit();
                    WindVaneBridge.sendEvent(webView, lTqGMF_2.MYTYb1x(""), Base64.encodeToString(params.toString().getBytes(), 2));
                } catch (Exception e) {
                    if (ExpressConfig.DEBUG) {
                        DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                    }
                }
            }

        }

        /**
         * Acts only on the first call. It forwards state to webView. State 1 then marks the page
         * ready and sends the campaign-key result; any other state marks the page not ready and
         * the entry not loaded, and sends no result.
         */
        @Override
        public final void readyState(WebView v, int state) {
            String stateTag = lTqGMF_2.MYTYb1x("");
            PlayerCommonLogger.logState(state, lTqGMF_2.MYTYb1x(""), stateTag);
            if (!readyStateDone) {
                if (webView != null) {
                    JSONObject params = new JSONObject();

                    try {
                        params.put(lTqGMF_2.MYTYb1x(""), adUnit);
                        JSONObject ready = new JSONObject();
                        ready.put(lTqGMF_2.MYTYb1x(""), state);
                        ready.put(lTqGMF_2.MYTYb1x(""), "");
                        params.put(lTqGMF_2.MYTYb1x(""), ready);
                        WindVaneBridge.ensureInit();
                        WindVaneBridge.sendEvent(webView, lTqGMF_2.MYTYb1x(""), Base64.encodeToString(params.toString().getBytes(), 2));
                    } catch (Exception e) {
                        if (ExpressConfig.DEBUG) {
                            DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                        }
                    }
                }

                StringBuilder campaignKey = new StringBuilder();
                BuilderAppender.appendWithSuffix(campaignKey, unitId, "");
                String cKey = campaignKey.append(campaign.getCampaignId()).append(lTqGMF_2.MYTYb1x("")).append(campaign.getRid())
                        .append(lTqGMF_2.MYTYb1x("")).append(rid).toString();
                // All four state-1 branches make the same sendResult call, so the template type
                // and bidding do not change the outcome here.
                if (state == 1) {
                    LoadStateStore store = LoadStateStore.getInstance();
                    StringBuilder pageKey = new StringBuilder();
                    BuilderAppender.appendWithSuffix(pageKey, unitId, "");
                    BuilderAppender.appendWithSuffix(pageKey, sessionId, "");
                    store.setPageReady(pageKey.append(rid).toString(), true);
                    if (loadEntry != null) {
                        loadEntry.setLoaded(true);
                    }

                    if (bidding) {
                        if (campaign.isTemplateType()) {
                            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                            VideoLoadHelper.sendResult(cKey, loadEntry, false, isReady);
                        } else {
                            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                            VideoLoadHelper.sendResult(cKey, loadEntry, false, isReady);
                        }
                    } else if (campaign.isTemplateType()) {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                        VideoLoadHelper.sendResult(cKey, loadEntry, false, isReady);
                    } else {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                        VideoLoadHelper.sendResult(cKey, loadEntry, false, isReady);
                    }
                } else {
                    LoadStateStore store = LoadStateStore.getInstance();
                    StringBuilder pageKey = new StringBuilder();
                    BuilderAppender.appendWithSuffix(pageKey, unitId, "");
                    BuilderAppender.appendWithSuffix(pageKey, sessionId, "");
                    store.setPageReady(pageKey.append(rid).toString(), false);
                    if (loadEntry != null) {
                        loadEntry.setLoaded(false);
                    }
                }

                // Set whatever the state, so a later state-1 call cannot undo an earlier failure.
                readyStateDone = true;
            }

        }


    }

    //创建BT的WebviewClient对象
    public static final class BtWebViewClient extends BridgeListener {

        /**
         * pageFinished and readyDone make onPageFinished and readyState act once each. Page state
         * is stored under a key of placementId, templateId and rid, and results go to LoadCallback
         * keyed by templateId.
         */
        private boolean pageFinished;
        private boolean readyDone;
        /**
         * Counts bridge messages handled with a web view. At 0 onBridgeMessage uses the 3-second
         * delay; at any later count it uses 6 seconds.
         */
        private int readyCount = 0;

        private final Handler handler;

        private final Runnable timeoutRunnable;
        private final boolean isVideo;
        private final boolean isTemplate;

        private int type;
        private String rid;
        private String unitId;
        private String placementId;
        private String templateId;

        private VideoLoadHelper.LoadEntry entry;
        private Campaign campaign;
        private CopyOnWriteArrayList<Campaign> campaigns;
        private VideoAdConfig adUnit;
        private final LoadCallback callback;

        /**
         * Set to false in the constructor and not changed in this class, so readyState takes the
         * markFailure path and passes false to sendResult.
         */
        private boolean isReady;
        private boolean bidding;
        private long startTime;

        public BtWebViewClient(boolean bidding, Handler handler, Runnable timeoutRunnable, boolean isVideo, boolean isTemplate, int type, String rid, String unitId, String placementId, String templateId, VideoLoadHelper.LoadEntry entry, Campaign campaign, CopyOnWriteArrayList<Campaign> campaigns, VideoAdConfig adUnit, LoadCallback callback, long startTime) {
            this.handler = handler;
            this.timeoutRunnable = timeoutRunnable;
            this.isVideo = isVideo;
            this.isTemplate = isTemplate;
            this.type = type;
            this.rid = rid;
            this.unitId = unitId;
            this.placementId = placementId;
            this.templateId = templateId;
            this.entry = entry;
            this.campaign = campaign;
            this.campaigns = campaigns;
            this.adUnit = adUnit;
            this.callback = callback;
            this.isReady = false;
            this.bidding = bidding;
            this.startTime = startTime;
            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
        }

        @Override
        public final void onEventLog(String event, int current, int total) {
            DebugLogger.d(lTqGMF_2.MYTYb1x(""), new StringBuilder(lTqGMF_2.MYTYb1x("")).append(event)
                    .append(lTqGMF_2.MYTYb1x("")).append(current).append(lTqGMF_2.MYTYb1x("")).append(total).toString());
        }

        /**
         * Acts once. For a URL without the marker, it marks the page ready, cancels the timeout
         * runnable if one was given, marks the entry loaded and calls onLoaded(templateId).
         * readyState can call onLoaded again for the same load, so the callback may see two
         * successes.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
            if (!this.pageFinished) {
                lTqGMF_2.MYTYb1x("");
                if (!url.contains(lTqGMF_2.MYTYb1x(""))) {
                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                    LoadStateStore store = LoadStateStore.getInstance();
                    StringBuilder pageKey = new StringBuilder();
                    BuilderAppender.appendWithSuffix(pageKey, placementId, "");
                    BuilderAppender.appendWithSuffix(pageKey, templateId, "");
                    store.setPageReady(pageKey.append(rid).toString(), true);
                    if (this.handler != null && this.timeoutRunnable != null) {
                        this.handler.removeCallbacks(this.timeoutRunnable);
                    }

                    if (this.entry != null) {
                        this.entry.setLoaded(true);
                    }

                    if (this.callback != null) {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                        this.callback.onLoaded(this.templateId);
                    }
                }

                WindVaneBridge.ensureInit();
                WindVaneBridge.markLoaded(view);
                // Set even for a marker URL, so that page finishing uses up the single report.
                this.pageFinished = true;
            }

        }

        /**
         * Runs on every error. The entry is marked not loaded only when a callback exists,
         * together with onFailed(templateId, description).
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            DebugLogger.d(lTqGMF_2.MYTYb1x(""), new StringBuilder(lTqGMF_2.MYTYb1x("")).append(errorCode).append("  ")
                    .append(description).toString());
            LoadStateStore store = LoadStateStore.getInstance();
            StringBuilder pageKey = new StringBuilder();
            BuilderAppender.appendWithSuffix(pageKey, placementId, "");
            BuilderAppender.appendWithSuffix(pageKey, templateId, "");
            store.setPageReady(pageKey.append(rid).toString(), false);
            if (this.callback != null) {
                lTqGMF_2.MYTYb1x("");
                if (this.entry != null) {
                    this.entry.setLoaded(false);
                }

                this.callback.onFailed(this.templateId, description);
            }

        }

        /**
         * Acts once. State 1 marks the template key as a success or a failure according to
         * isReady, sends the result with true as the third argument, cancels the timeout, marks
         * the page ready and calls onLoaded. Any other state marks the page not ready and calls
         * onFailed.
         */
        @Override
        public final void readyState(WebView view, int state) {
            String stateTag = lTqGMF_2.MYTYb1x("");
            PlayerCommonLogger.logState(state, lTqGMF_2.MYTYb1x(""), stateTag);
            if (!this.readyDone) {
                lTqGMF_2.MYTYb1x("");
                String logTag = lTqGMF_2.MYTYb1x("");
                StringBuilder stateLog = new StringBuilder(lTqGMF_2.MYTYb1x(""));
                IntAppender.appendWithSuffix(stateLog, state, "");
                DebugLogger.d(logTag, stateLog.append(isReady).toString());

                if (state == 1) {
                    String readyTag = lTqGMF_2.MYTYb1x("");
                    PlayerCommonLogger.logState(state, lTqGMF_2.MYTYb1x(""), readyTag);
                    if (this.isReady) {
                        StringBuilder markKey = new StringBuilder();
                        BuilderAppender.appendWithSuffix(markKey, placementId, "");
                        // markSuccess and markFailure take a key of placementId then templateId;
                        // sendResult's key below also adds rid.
                        VideoLoadHelper.markSuccess(markKey.append(templateId).toString());
                    } else {
                        StringBuilder markKey = new StringBuilder();
                        BuilderAppender.appendWithSuffix(markKey, placementId, "");
                        VideoLoadHelper.markFailure(markKey.append(templateId).toString());
                    }
                    String resultTag = lTqGMF_2.MYTYb1x("");
                    StringBuilder resultLog = new StringBuilder(lTqGMF_2.MYTYb1x(""));
                    BuilderAppender.appendWithSuffix(resultLog, placementId, "");
                    BuilderAppender.appendWithSuffix(resultLog, templateId, "");
                    DebugLogger.d(resultTag, resultLog.append(rid).toString());
                    StringBuilder resultKey = new StringBuilder();
                    BuilderAppender.appendWithSuffix(resultKey, placementId, "");
                    BuilderAppender.appendWithSuffix(resultKey, templateId, "");
                    VideoLoadHelper.sendResult(resultKey.append(rid).toString(), this.entry, true, this.isReady);
                    if (this.handler != null && this.timeoutRunnable != null) {
                        this.handler.removeCallbacks(this.timeoutRunnable);
                    }

                    LoadStateStore store = LoadStateStore.getInstance();
                    StringBuilder pageKey = new StringBuilder();
                    BuilderAppender.appendWithSuffix(pageKey, placementId, "");
                    BuilderAppender.appendWithSuffix(pageKey, templateId, "");
                    store.setPageReady(pageKey.append(rid).toString(), true);
                    if (this.entry != null) {
                        this.entry.setLoaded(true);
                    }

                    if (this.callback != null) {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                        this.callback.onLoaded(this.templateId);
                    }
                } else {
                    LoadStateStore store = LoadStateStore.getInstance();
                    StringBuilder pageKey = new StringBuilder();
                    BuilderAppender.appendWithSuffix(pageKey, placementId, "");
                    BuilderAppender.appendWithSuffix(pageKey, templateId, "");
                    store.setPageReady(pageKey.append(rid).toString(), false);
                    if (this.entry != null) {
                        this.entry.setLoaded(false);
                    }

                    if (this.callback != null) {
                        this.callback.onFailed(this.templateId, lTqGMF_2.MYTYb1x(""));
                    }
                }

                // Set for both outcomes, so only the first readyState decides.
                this.readyDone = true;
            }

        }

        /**
         * Lets the bridge ask for a local file path for url. It returns whatever
         * ResourceLoader.getFilePath gives; loadResource treats an empty path as not cached.
         */
        @Override
        public final String resolveResource(String url) {
            return ResourceLoader.getInstance().getFilePath(url);
        }

        /**
         * Handles a bridge request for an end card. It reads the instance id from the JSON params,
         * acknowledges it with sendSuccess, and looks up unitId, campaign and setting for that id
         * in BTCommandHandler. It then applies scheduleEndCard's rules: a code 2 event for missing
         * data, a code 1 event for an empty primary URL, nothing for a marked primary URL,
         * otherwise a delayed ScheduledLoad. Any throwable, including a holder that is not a
         * WindVaneHolder or bad JSON, is logged and swallowed.
         */
        @Override
        public final void onBridgeMessage(Object holder, String params) {
            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));

            try {
                if (holder != null && !TextUtils.isEmpty(params)) {
                    String instanceId = (new JSONObject(params)).optString(lTqGMF_2.MYTYb1x(""));
                    BTCommandHandler.getInstance();
                    // The acknowledgement is sent before any lookup, so the page gets it even when
                    // the later steps fail.
                    BTCommandHandler.sendSuccess(holder, instanceId);
                    BTCommandHandler.getInstance();
                    String unitId = BTCommandHandler.getUnitId(instanceId);
                    BTCommandHandler.getInstance();
                    Campaign campaign = BTCommandHandler.getCampaign(instanceId);
                    BTCommandHandler.getInstance();
                    VideoAdConfig setting = BTCommandHandler.getRewardSetting(instanceId);
                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x("").concat(String.valueOf(instanceId)));
                    // The delayed load receives a list holding only the looked-up campaign, not
                    // the client's own campaigns.
                    CopyOnWriteArrayList<Campaign> campaignList = new CopyOnWriteArrayList<>();
                    campaignList.add(campaign);

                    WindVaneHolder windVaneHolder = (WindVaneHolder) holder;

                    // The field is already typed WindVaneWebView, so this test fails only for
                    // null, and the null check inside it always passes.
                    if (windVaneHolder.webView instanceof WindVaneWebView) {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                        WindVaneWebView webView = windVaneHolder.webView;
                        RewardCacheManager cm = RewardCacheManager.getInstance();
                        boolean bidding = this.bidding;
                        // 第一次延迟3秒 之后延迟6秒
                        int delay = this.readyCount == 0 ? 3 : 6;

                        JSONObject result;
                        if (webView != null) {
                            // Example: the first message with a web view posts ScheduledLoad after
                            // 3 × 1000 = 3000 ms, and the second after 6 × 1000 = 6000 ms.
                            if (campaign != null && setting != null && campaign.getMeta() != null && !TextUtils.isEmpty(unitId)) {
                                if (TextUtils.isEmpty(campaign.getMeta().getPrimaryUrl())) {
                                    result = new JSONObject();

                                    try {
                                        result.put(lTqGMF_2.MYTYb1x(""), instanceId);
                                        JSONObject scene = new JSONObject();
                                        scene.put(lTqGMF_2.MYTYb1x(""), 1);
                                        scene.put(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                                        result.put(lTqGMF_2.MYTYb1x(""), scene);
                                        WindVaneBridge.ensureInit();
                                        WindVaneBridge.sendEvent(webView, lTqGMF_2.MYTYb1x(""), Base64.encodeToString(result.toString().getBytes(), 2));
                                    } catch (Exception e) {
                                        if (ExpressConfig.DEBUG) {
                                            DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                                        }
                                    }
                                } else if (!TextUtils.isEmpty(campaign.getMeta().getPrimaryUrl()) && campaign.getMeta().getPrimaryUrl().contains(lTqGMF_2.MYTYb1x(""))) {
                                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                                } else {
                                    (new Handler(Looper.getMainLooper())).postDelayed(new ScheduledLoad(cm, bidding, webView, campaign, campaignList, unitId, setting, instanceId), (long) delay * 1000L);
                                }
                            } else {
                                result = new JSONObject();

                                try {
                                    result.put(lTqGMF_2.MYTYb1x(""), instanceId);
                                    JSONObject source = new JSONObject();
                                    source.put(lTqGMF_2.MYTYb1x(""), 2);
                                    source.put(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                                    result.put(lTqGMF_2.MYTYb1x(""), source);
                                    WindVaneBridge.ensureInit();
                                    WindVaneBridge.sendEvent(webView, lTqGMF_2.MYTYb1x(""), Base64.encodeToString(result.toString().getBytes(), 2));
                                } catch (Exception e) {
                                    if (ExpressConfig.DEBUG) {
                                        DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                                    }
                                }
                            }
                        }

                        // Incremented only when the holder had a web view, so a message without
                        // one does not move later calls to the 6-second delay.
                        ++this.readyCount;
                    } else {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                    }
                } else {
                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                }
            } catch (Throwable e) {
                DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getMessage());
            }

        }
    }

    /**
     * Wraps a template page load with a 5-second safety net. The constructor posts timeoutTask on
     * handler. If neither onPageFinished nor readyState removes it first, it reports the page as
     * loaded and releases the web view. A finished page whose URL contains the marker instead arms
     * releaseTask, which does the same after another 5 seconds unless readyState or an error
     * cancels it.
     */
    public static final class TimeoutWebViewClient extends PageStateListener {
        private boolean pageFinished;
        private boolean readyDone;

        private Handler handler;
        private Runnable timeoutRunnable;
        private final Runnable timeoutTask;
        private final Runnable releaseTask;

        private final boolean isVideo;
        private final boolean isTemplate;

        private String unitId;
        private final LoadCallback callback;

        private final WindVaneWebView webView;
        private final String rid;
        private final String templateId;

        private final String placementId;
        private final VideoLoadHelper.LoadEntry entry;
        private final Campaign campaign;
        private CopyOnWriteArrayList<Campaign> campaigns;

        private long startTime;

        public TimeoutWebViewClient(Handler handler, Runnable timeoutRunnable, boolean isVideo, boolean isTemplate, final String unitId, final LoadCallback callback, WindVaneWebView webView, final String rid, String placementId, final String templateId, final VideoLoadHelper.LoadEntry entry, Campaign campaign, CopyOnWriteArrayList<Campaign> campaigns, long startTime) {
            this.handler = handler;
            this.timeoutRunnable = timeoutRunnable;
            this.isVideo = isVideo;
            this.isTemplate = isTemplate;
            this.unitId = unitId;
            this.callback = callback;
            this.webView = webView;
            this.rid = rid;
            this.templateId = templateId;
            this.placementId = placementId;
            this.entry = entry;
            this.campaign = campaign;
            this.campaigns = campaigns;
            this.startTime = startTime;
            // 超时后按加载成功处理并释放webView
            this.timeoutTask = new Runnable() {
                @Override
                public void run() {
                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                    // Success is reported only when both callback and entry exist, but the entry's
                    // web view is released whenever the entry holds one.
                    if (callback != null) {
                        if (entry != null) {
                            entry.setLoaded(true);
                            LoadStateStore store = LoadStateStore.getInstance();
                            StringBuilder pageKey = new StringBuilder();
                            BuilderAppender.appendWithSuffix(pageKey, templateId, "");
                            BuilderAppender.appendWithSuffix(pageKey, unitId, "");
                            store.setPageReady(pageKey.append(rid).toString(), true);
                            lTqGMF_2.MYTYb1x("");
                            callback.onLoaded(unitId);
                        }
                    }

                    if (entry != null) {
                        WindVaneWebView loadedView = entry.getWebView();
                        if (loadedView != null) {
                            try {
                                // A failing release is ignored, so the task always finishes.
                                loadedView.release();
                            } catch (Exception ignored) {
                            }
                        }
                    }

                }
            };
            // Same body as timeoutTask but a separate Runnable, so removeCallbacks on one leaves
            // the other scheduled.
            this.releaseTask = new Runnable() {
                @Override
                public void run() {
                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                    if (callback != null) {
                        if (entry != null) {
                            entry.setLoaded(true);
                            LoadStateStore store = LoadStateStore.getInstance();
                            StringBuilder pageKey = new StringBuilder();
                            BuilderAppender.appendWithSuffix(pageKey, templateId, "");
                            BuilderAppender.appendWithSuffix(pageKey, unitId, "");
                            store.setPageReady(pageKey.append(rid).toString(), true);
                            lTqGMF_2.MYTYb1x("");
                            callback.onLoaded(unitId);
                        }
                    }

                    if (entry != null) {
                        WindVaneWebView loadedView = entry.getWebView();
                        if (loadedView != null) {
                            try {
                                loadedView.release();
                            } catch (Exception ignored) {
                            }
                        }
                    }

                }
            };
            // With no handler, no timeout is armed and only the page callbacks can report.
            if (handler != null) {
                handler.postDelayed(this.timeoutTask, 5000L);
            }

        }

        /**
         * Cancels the timeout on every call, then acts once. Without the marker it marks the page
         * ready and the entry loaded, and sends code 287 for video or 94 otherwise (sendCode for
         * template campaigns, sendCodeAlt for others), then calls onLoaded. With the marker it
         * reports nothing yet and arms releaseTask for 5 s, so the page counts as loaded if
         * readyState never arrives.
         */
        @Override
        public final void onPageFinished(WebView v, String url) {
            super.onPageFinished(v, url);
            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
            if (handler != null && timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
            }

            if (!pageFinished) {
                if (!url.contains(lTqGMF_2.MYTYb1x(""))) {
                    lTqGMF_2.MYTYb1x("");
                    LoadStateStore store = LoadStateStore.getInstance();
                    StringBuilder pageKey = new StringBuilder();
                    BuilderAppender.appendWithSuffix(pageKey, templateId, "");
                    BuilderAppender.appendWithSuffix(pageKey, unitId, "");
                    // The page key is templateId, unitId and rid in that order, and every method
                    // of this client builds it the same way.
                    store.setPageReady(pageKey.append(rid).toString(), true);
                    if (timeoutRunnable != null && handler != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }

                    if (entry != null) {
                        entry.setLoaded(true);
                    }

                    if (isVideo) {
                        if (campaign.isTemplateType()) {
                            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                            VideoLoadHelper.sendCode(287, campaign.getUnitCode(), this.entry);
                        } else {
                            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                            VideoLoadHelper.sendCodeAlt(287, campaign.getUnitCode(), this.entry);
                        }
                    } else if (campaign.isTemplateType()) {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                        VideoLoadHelper.sendCode(94, campaign.getUnitCode(), this.entry);
                    } else {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                        VideoLoadHelper.sendCodeAlt(94, campaign.getUnitCode(), this.entry);
                    }

                    if (callback != null) {
                        callback.onLoaded(unitId);
                    }
                } else {
                    if (handler != null && releaseTask != null) {
                        handler.postDelayed(releaseTask, 5000L);
                    }

                }
                WindVaneBridge.ensureInit();
                WindVaneBridge.markLoaded(v);
                // Set for both URL kinds, so a later onPageFinished neither reports again nor
                // re-arms releaseTask.
                pageFinished = true;
            }
        }

        /**
         * Marks the page not ready, cancels both pending tasks so neither can later report
         * success, marks the entry not loaded and calls onFailed(unitId, reason). It is not
         * guarded by pageFinished, so it can follow an earlier onLoaded.
         */
        @Override
        public final void onReceivedError(WebView webView, int resCode, String reason, String failingUrl) {
            super.onReceivedError(webView, resCode, reason, failingUrl);
            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x("").concat(String.valueOf(reason)));
            LoadStateStore store = LoadStateStore.getInstance();
            StringBuilder pageKey = new StringBuilder();
            BuilderAppender.appendWithSuffix(pageKey, templateId, "");
            BuilderAppender.appendWithSuffix(pageKey, unitId, "");
            store.setPageReady(pageKey.append(rid).toString(), false);
            if (handler != null) {
                if (releaseTask != null) {
                    handler.removeCallbacks(timeoutTask);
                }
                if (releaseTask != null) {
                    handler.removeCallbacks(releaseTask);
                }
            }

            try {
                lTqGMF_2.MYTYb1x("");

                if (entry != null) {
                    entry.setLoaded(false);
                }

                if (callback != null) {
                    callback.onFailed(unitId, reason);
                }
            } catch (Exception e) {
                if (ExpressConfig.DEBUG) {
                    DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                }
            }

        }

        /**
         * Handled like onReceivedError. The failure text is the SslError primary error as a
         * decimal string, so code 3 gives "3"; a null error gives an empty string.
         */
        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler sslHandler, SslError error) {
            super.onReceivedSslError(view, sslHandler, error);
            String sslTag = lTqGMF_2.MYTYb1x("");
            StringBuilder sslLog = new StringBuilder(lTqGMF_2.MYTYb1x(""));
            String empty = "";
            DebugLogger.d(sslTag, sslLog.append(error == null ? "" : (Object) Integer.valueOf(error.getPrimaryError())).toString());
            LoadStateStore store = LoadStateStore.getInstance();
            StringBuilder pageKey = new StringBuilder();
            BuilderAppender.appendWithSuffix(pageKey, templateId, "");
            BuilderAppender.appendWithSuffix(pageKey, unitId, "");
            store.setPageReady(pageKey.append(rid).toString(), false);
            if (handler != null) {
                if (releaseTask != null) {
                    handler.removeCallbacks(timeoutTask);
                }
                if (releaseTask != null) {
                    handler.removeCallbacks(releaseTask);
                }
            }

            try {
                lTqGMF_2.MYTYb1x("");

                if (entry != null) {
                    entry.setLoaded(false);
                }

                if (callback != null) {
                    callback.onFailed(unitId, error != null ? Integer.toString(error.getPrimaryError()) : empty);
                }
            } catch (Exception e) {
                if (ExpressConfig.DEBUG) {
                    DebugLogger.e(lTqGMF_2.MYTYb1x(""), e.getLocalizedMessage());
                }
            }

        }

        /**
         * Cancels both tasks on every call, then acts once. State 1 marks the page ready and sends
         * 287 or 94 like onPageFinished, but chooses between sendCode and sendCodeAlt by the
         * isTemplate flag instead of the campaign's own type. Any other state calls onFailed with
         * the state value appended to a message.
         */
        @Override
        public final void readyState(WebView v, int state) {
            super.readyState(v, state);
            if (handler != null && releaseTask != null) {
                handler.removeCallbacks(releaseTask);
            }

            if (handler != null && timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
            }

            if (!readyDone) {
                lTqGMF_2.MYTYb1x("");
                if (state == 1) {
                    String stateTag = lTqGMF_2.MYTYb1x("");
                    PlayerCommonLogger.logState(state, lTqGMF_2.MYTYb1x(""), stateTag);
                    if (timeoutRunnable != null && handler != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }

                    LoadStateStore store = LoadStateStore.getInstance();
                    StringBuilder pageKey = new StringBuilder();
                    BuilderAppender.appendWithSuffix(pageKey, templateId, "");
                    BuilderAppender.appendWithSuffix(pageKey, unitId, "");
                    store.setPageReady(pageKey.append(rid).toString(), true);
                    if (entry != null) {
                        entry.setLoaded(true);
                    }

                    if (isVideo) {
                        if (isTemplate) {
                            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                            VideoLoadHelper.sendCode(287, campaign.getUnitCode(), this.entry);
                        } else {
                            DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                            VideoLoadHelper.sendCodeAlt(287, campaign.getUnitCode(), this.entry);
                        }
                    } else if (isTemplate) {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                        VideoLoadHelper.sendCode(94, campaign.getUnitCode(), this.entry);
                    } else {
                        DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                        VideoLoadHelper.sendCodeAlt(94, this.campaign.getUnitCode(), this.entry);
                    }

                    if (this.callback != null) {
                        this.callback.onLoaded(this.unitId);
                    }
                } else if (this.callback != null) {
                    this.callback.onFailed(this.unitId, lTqGMF_2.MYTYb1x("").concat(String.valueOf(state)));
                }

                this.readyDone = true;
            }

        }
    }

    /**
     * Turns one ResourceLoader result into a result code for the cache handler. TYPE_TEMPLATE and
     * TYPE_VIDEO send 101 on success and 201 on failure. TYPE_BIDDING sends 105 or 205 and also
     * calls the ResultCallback. Any other type only updates LoadStateStore. onResourceFailed takes
     * (url, error), the reverse of ResourceLoadListener's order.
     */
    public static final class UnitLoadListener implements ResourceLoader.ResourceCallback {
        /**
         * Type tags compared in the switches below. ResourceLoadListener uses the same three
         * values, so a tag means the same thing in both classes.
         */
        public static final int TYPE_VIDEO = 497;
        public static final int TYPE_TEMPLATE = 313;
        public static final int TYPE_BIDDING = 859;
        /**
         * Set by loadResource to true when no cached path existed for the URL; only the TYPE_VIDEO
         * cases read it.
         */
        private boolean flag = false;
        private int type;
        private final String placementId;
        private final String unitId;
        private final String rid;
        private Campaign campaign;
        private ResultCallback callback;
        private Handler handler;
        private List<Campaign> campaigns;
        private final long startTime;

        public UnitLoadListener(int type, String placementId, String unitId, String rid, Campaign campaign, ResultCallback callback, Handler handler, List<Campaign> campaigns) {
            this.type = type;
            this.placementId = placementId;
            this.unitId = unitId;
            this.rid = rid;
            this.campaign = campaign;
            this.callback = callback;
            this.handler = handler;
            this.campaigns = campaigns;
            this.startTime = System.currentTimeMillis();
        }

        public final void setFlag(boolean flag) {
            this.flag = flag;
        }

        @Override
        public final void onResourceLoaded(String url) {
            // The URL's ready state is recorded before the message is sent, whatever the type.
            LoadStateStore.getInstance().setResourceReady(url, true);
            Message msg;
            Bundle bundle;
            switch (this.type) {
                case TYPE_TEMPLATE:
                    msg = Message.obtain();
                    msg.what = CODE_PLAY_SUCCESS;
                    bundle = new Bundle();
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
                    bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), url);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                    break;
                case TYPE_VIDEO:
                    msg = Message.obtain();
                    msg.what = CODE_PLAY_SUCCESS;
                    bundle = new Bundle();
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
                    bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), url);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                    if (this.flag) {
                        System.currentTimeMillis();
                    }
                    break;
                // The bidding message carries no URL, so the handler's copy-shrinking branch has
                // no resUrl to match for the resulting code.
                case TYPE_BIDDING:
                    msg = Message.obtain();
                    msg.what = CODE_CANCEL;
                    bundle = new Bundle();
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
                    bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                    // Success calls onResultDetailed, which also receives placementId; the failure
                    // path calls the shorter onResult.
                    if (this.callback != null) {
                        this.callback.onResultDetailed(this.placementId, this.unitId, this.rid);
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public final void onResourceFailed(String url, String error) {
            LoadStateStore.getInstance().setResourceReady(url, false);
            Message msg;
            Bundle bundle;
            switch (this.type) {
                case TYPE_TEMPLATE:
                    msg = Message.obtain();
                    msg.what = CODE_PLAY_FAILED;
                    bundle = new Bundle();
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
                    bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), url);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), error);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                    break;
                case TYPE_VIDEO:
                    msg = Message.obtain();
                    msg.what = CODE_PLAY_FAILED;
                    bundle = new Bundle();
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
                    bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), url);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), error);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                    if (this.flag) {
                        System.currentTimeMillis();
                    }
                    break;
                case TYPE_BIDDING:
                    msg = Message.obtain();
                    msg.what = CODE_CANCEL_FAILED;
                    bundle = new Bundle();
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
                    bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), error);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                    if (this.callback != null) {
                        this.callback.onResult(this.unitId, this.rid);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Does the same job as UnitLoadListener, but for ResourceLoader.ResourceListener, and takes
     * (error, url) on failure. TEMPLATE and VIDEO send 101/201. TYPE_BIDDING sends 103/203 rather
     * than 105/205 and also calls the ResultCallback. TYPE_TIMEOUT has no case, so a listener of
     * that type only updates LoadStateStore.
     */
    public static final class ResourceLoadListener implements ResourceLoader.ResourceListener {
        public static final int TYPE_VIDEO = 497;
        public static final int TYPE_BIDDING = 859;
        public static final int TYPE_TEMPLATE = 313;
        public static final int TYPE_TIMEOUT = 502;
        private boolean flag = false;
        private Context context;
        private String placementId;
        private String unitId;
        private String rid;
        private Campaign campaign;
        private int type;
        private Handler handler;
        private ResultCallback callback;
        private List<Campaign> campaigns;
        private long startTime;

        public ResourceLoadListener(Context context, String placementId, String unitId, String rid, Campaign campaign, int type, Handler handler, ResultCallback callback, List<Campaign> campaigns) {
            this.context = context;
            this.placementId = placementId;
            this.unitId = unitId;
            this.rid = rid;
            this.campaign = campaign;
            this.type = type;
            this.handler = handler;
            this.callback = callback;
            this.campaigns = campaigns;
            this.startTime = System.currentTimeMillis();
        }

        /**
         * loadResource sets this from ResourceLoader's file path lookup before the load starts.
         */
        public final void setFlag(boolean flag) {
            this.flag = flag;
        }

        @Override
        public final void onResourceLoaded(String url) {
            LoadStateStore.getInstance().setResourceReady(url, true);
            System.currentTimeMillis();
            Message msg;
            Bundle bundle;
            switch (this.type) {
                case TYPE_TEMPLATE:
                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                    msg = Message.obtain();
                    msg.what = CODE_PLAY_SUCCESS;
                    bundle = new Bundle();
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
                    bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), url);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                    break;
                case TYPE_VIDEO:
                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                    msg = Message.obtain();
                    msg.what = CODE_PLAY_SUCCESS;
                    bundle = new Bundle();
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
                    bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), url);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                    break;
                // For a bidding load this class sends 103 (close success), which, like 105, only
                // triggers a completion check.
                case TYPE_BIDDING:
                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                    msg = Message.obtain();
                    msg.what = CODE_CLOSE_SUCCESS;
                    bundle = new Bundle();
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
                    bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                    if (this.callback != null) {
                        this.callback.onResultDetailed(this.placementId, this.unitId, this.rid);
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public final void onResourceFailed(String error, String url) {
            LoadStateStore.getInstance().setResourceReady(url, false);
            System.currentTimeMillis();
            Message msg;
            Bundle bundle;
            switch (this.type) {
                case TYPE_TEMPLATE:
                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                    msg = Message.obtain();
                    msg.what = CODE_PLAY_FAILED;
                    bundle = new Bundle();
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
                    bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), url);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), error);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                    break;
                case TYPE_VIDEO:
                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x("").concat(String.valueOf(error)));
                    msg = Message.obtain();
                    msg.what = CODE_PLAY_FAILED;
                    bundle = new Bundle();
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
                    bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), url);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), error);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                    break;
                // A bidding failure sends 203. When the first campaign lists blocked type 1,
                // handleMessage ignores it; otherwise 203 takes the failure path.
                case TYPE_BIDDING:
                    DebugLogger.d(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
                    msg = Message.obtain();
                    msg.what = CODE_CLOSE_FAILED;
                    bundle = new Bundle();
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
                    bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), url);
                    bundle.putString(lTqGMF_2.MYTYb1x(""), error);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                    if (this.callback != null) {
                        this.callback.onResult(this.unitId, this.rid);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * The page-load result from the web view loaders. onLoaded can arrive more than once for one
     * load, because page finishing, readyState and the timeout tasks can each report success.
     */
    public interface LoadCallback {
        void onLoaded(String rid);

        void onFailed(String rid, String error);
    }

    /**
     * The batch outcome from CacheHandler, always with the entry's original campaigns list.
     * onBatchResult is always followed by removal of the key. onBatchError can also come from the
     * exception path, which leaves the key registered.
     */
    public interface BatchCallback {
        void onBatchResult(String placementId, String unitId, String rid, CopyOnWriteArrayList<Campaign> campaigns);

        void onBatchError(String unitId, String rid, CopyOnWriteArrayList<Campaign> campaigns);
    }

    /**
     * The per-resource outcome for TYPE_BIDDING loads and for loadUnitAsync: onResultDetailed on
     * success, onResult on failure.
     */
    public interface ResultCallback {
        void onResult(String unitId, String rid);

        void onResultDetailed(String placementId, String unitId, String rid);
    }

    /**
     * Reports a bitmap load as 102/202 for TYPE_IMAGE and as 104/204 for any other type. The
     * bundle carries only unitId, placementId and rid. handleMessage treats all four codes as a
     * completion check, so a failed image never fails a batch.
     */
    public static final class BitmapLoadListener implements BitmapCallback {
        public static final int TYPE_IMAGE = 0;
        public static final int TYPE_VIDEO = 1;
        private Handler handler;
        private int type;
        private String placementId;
        private String unitId;
        private String rid;
        private Campaign campaign;

        public BitmapLoadListener(Handler handler, int type, String placementId, String unitId, String rid, Campaign campaign) {
            this.handler = handler;
            this.type = type;
            this.placementId = placementId;
            this.unitId = unitId;
            this.rid = rid;
            this.campaign = campaign;
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, String url) {
            LoadStateStore.getInstance();
            // Success marks the URL in LoadStateStore; failure records nothing there.
            LoadStateStore.markBitmapLoaded(url);
            Message msg = Message.obtain();
            msg.what = this.type == TYPE_IMAGE ? CODE_CLICK_SUCCESS : CODE_SHOW_SUCCESS;
            Bundle bundle = new Bundle();
            bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
            bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
            bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
            msg.setData(bundle);
            this.handler.sendMessage(msg);
        }

        @Override
        public final void onBitmapFailed(String error, String url) {
            Message msg = Message.obtain();
            msg.what = this.type == TYPE_IMAGE ? CODE_CLICK_FAILED : CODE_SHOW_FAILED;
            Bundle bundle = new Bundle();
            bundle.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
            bundle.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
            bundle.putString(lTqGMF_2.MYTYb1x(""), this.rid);
            msg.setData(bundle);
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Passes CampaignStore download results to the handler. Success records the URL as downloaded
     * and sends 100. Failure records it as not downloaded and sends 200 with the URL and the
     * error. handleMessage maps 200 to blocked type 0, and in the copy-shrinking branch it matches
     * 200 against campaign package names.
     */
    public static final class MessageCallback implements DownloadCallback {
        private Handler handler;
        private final String placementId;
        private final String unitId;
        private final String rid;

        public MessageCallback(Handler handler, String placementId, String unitId, String rid) {
            this.handler = handler;
            this.placementId = placementId;
            this.unitId = unitId;
            this.rid = rid;
        }

        @Override
        public final void onDownloaded(String url) {
            DebugLogger.e(lTqGMF_2.MYTYb1x(""), new StringBuilder(lTqGMF_2.MYTYb1x("")).append(this.rid).toString());
            // The download state is recorded before the message is sent, so the completion check
            // triggered by 100 runs after it.
            LoadStateStore.getInstance().setDownloaded(url, true);
            Message msg = Message.obtain();
            msg.what = RewardCacheManager.CODE_LOAD_SUCCESS;
            Bundle data = new Bundle();
            data.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
            data.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
            data.putString(lTqGMF_2.MYTYb1x(""), this.rid);
            data.putString(lTqGMF_2.MYTYb1x(""), url);
            msg.setData(data);
            this.handler.sendMessage(msg);
        }

        @Override
        public final void onDownloadFailed(String error, String url) {
            DebugLogger.e(lTqGMF_2.MYTYb1x(""), new StringBuilder(lTqGMF_2.MYTYb1x("")).append(error).append(" ")
                    .append(this.rid).toString());
            LoadStateStore.getInstance().setDownloaded(url, false);
            Message msg = Message.obtain();
            msg.what = RewardCacheManager.CODE_LOAD_FAILED;
            Bundle data = new Bundle();
            data.putString(lTqGMF_2.MYTYb1x(""), this.unitId);
            data.putString(ExpressConfig.KEY_PLACEMENT_ID, this.placementId);
            data.putString(lTqGMF_2.MYTYb1x(""), this.rid);
            data.putString(lTqGMF_2.MYTYb1x(""), url);
            data.putString(lTqGMF_2.MYTYb1x(""), error);
            msg.setData(data);
            this.handler.sendMessage(msg);
        }
    }
}
