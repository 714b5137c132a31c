/*
 * Loads a mediated ad by trying the networks of a waterfall one at a time, in order. The
 * constructor turns each element of a JSON array in the spec into a mediated ad. run() starts the
 * clock and may show a one-time test-mode alert. It then queues a task for index 0, or, if the
 * waterfall is empty, reports a 204 error now or after a delay. Each inner task asks b_3.F() to
 * load its entry. On failure it queues the next index, and after the last entry it reports -5001.
 * On success it marks the remaining entries as not attempted and reports the loaded ad. All tasks
 * append to one shared networkResponses list, which is attached to whichever result is reported.
 */
package com.applovin.impl.mediation.c;

import app.sync2.DebugLog;

import strings.StringCombiner;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.applovin.impl.mediation.MaxAdWaterfallInfoImpl;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.MaxMediatedNetworkInfoImpl;
import com.applovin.impl.mediation.MaxNetworkResponseInfoImpl;
import com.applovin.impl.sdk.adload.o;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.k;
import com.applovin.impl.sdk.w;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.sdk.AppLovinSdkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class e
    extends com.applovin.impl.sdk.f.a
{
    /**
     * Static, so the flag is shared by every instance; together with compareAndSet in run() it
     * lets the test-mode alert appear at most once per process.
     */
    private static final AtomicBoolean alertShown = new AtomicBoolean();
    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private final JSONObject waterfallSpec;
    private final com.applovin.impl.mediation.ads.a.a_2 listener;
    /**
     * Held weakly so a queued load does not keep the Context alive; if it has been cleared, the
     * inner task falls back to b_3.aq() for the activity.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Keeps the array's element order, which is the order the inner tasks try the networks in.
     */
    private final List<com.applovin.impl.mediation.a.a> mediatedAds;
    /**
     * Appended to by the inner tasks. A task for index i+1 is created only from the failure
     * callback of index i, so entries arrive in waterfall order.
     */
    private final List<MaxNetworkResponseInfo> networkResponses;
    /**
     * Set when run() starts; both notify methods measure the whole waterfall's latency from it.
     */
    private long startTimeMs;

    public e(String adUnitId, MaxAdFormat adFormat, Map<String, Object> remoteAdTokens, JSONObject waterfallSpec, Context context,
             n sdk, com.applovin.impl.mediation.ads.a.a_2 listener) {
        super(DebugLog.decodeString("") + adUnitId + DebugLog.decodeString("") + adFormat.getLabel(), sdk);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.waterfallSpec = waterfallSpec;
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);
        this.mediatedAds = new ArrayList<>(waterfallSpec.length());
        // A missing array yields an empty one, which leaves mediatedAds empty and sends run() down
        // the no-fill path.
        JSONArray waterfalls = JsonUtils.getJSONArray(waterfallSpec, DebugLog.decodeString(""), new JSONArray());
        for (int i = 0; i < waterfalls.length(); i++) {
            // Each element is combined with the remote ad tokens and the full spec.
            this.mediatedAds.add(com.applovin.impl.mediation.a.a.a(remoteAdTokens, JsonUtils.getJSONObject(waterfalls, i, null), waterfallSpec, sdk));
        }
        this.networkResponses = new ArrayList<>(this.mediatedAds.size());
    }

    private void notifyAdLoaded(com.applovin.impl.mediation.a.a ad) {
        b_3.H().a(ad);
        // Total time since run() began, not time for the winning network alone; e.g. start at 1000
        // ms and load at 1350 ms gives 350.
        long modeledAdLoadLatencyMs = SystemClock.elapsedRealtime() - startTimeMs;
        if (w.a()) b(DebugLog.decodeString("") + modeledAdLoadLatencyMs + DebugLog.decodeString("") + ad.O());
        ad.a(new MaxAdWaterfallInfoImpl(ad, modeledAdLoadLatencyMs, networkResponses));
        k.a((MaxAdListener) listener, (MaxAd) ad);
    }

    /**
     * Picks a counter by error code: 204 comes from an empty waterfall, -5001 from a waterfall
     * where every network failed, and any other code uses the third key.
     */
    private void notifyAdLoadFailed(MaxError error) {
        com.applovin.impl.sdk.e.f counterKey;
        if (error.getCode() == 204) {
            counterKey = com.applovin.impl.sdk.e.f.r;
        } else if (error.getCode() == -5001) {
            counterKey = com.applovin.impl.sdk.e.f.s;
        } else {
            counterKey = com.applovin.impl.sdk.e.f.t;
        }
        b_3.V().a(counterKey);
        // Only FAILED_TO_LOAD entries are kept, so networks marked as not attempted never appear
        // in the failure text.
        List<MaxNetworkResponseInfo> failedNetworks = new ArrayList<>(networkResponses.size());
        for (MaxNetworkResponseInfo info : networkResponses) {
            if (info.getAdLoadState() == MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD) failedNetworks.add(info);
        }
        // With an empty waterfall nothing has failed, so the 204 error carries no failure info.
        if (failedNetworks.size() > 0) {
            StringBuilder messageBuilder = new StringBuilder(DebugLog.decodeString(""));
            messageBuilder.append("\n");
            for (int i = 0; i < failedNetworks.size(); i++) {
                MaxNetworkResponseInfo info = failedNetworks.get(i);
                // Networks are numbered from 1, so two failures produce blocks numbered 1 and 2,
                // each with name, code and message lines.
                messageBuilder.append(i + 1).append(DebugLog.decodeString("")).append(info.getMediatedNetwork().getName()).append("\n");
                messageBuilder.append(DebugLog.decodeString("")).append(info.getError().getCode()).append("\n");
                messageBuilder.append(DebugLog.decodeString("")).append(info.getError().getMessage()).append("\n");
            }
            ((MaxErrorImpl) error).setAdLoadFailureInfo(messageBuilder.toString());
        }
        long modeledAdLoadLatencyMs = SystemClock.elapsedRealtime() - startTimeMs;
        if (w.a()) b(DebugLog.decodeString("") + modeledAdLoadLatencyMs + DebugLog.decodeString("") + error);
        ((MaxErrorImpl) error).setWaterfall(new MaxAdWaterfallInfoImpl(null, JsonUtils.getString(waterfallSpec, DebugLog.decodeString(""), ""),
                JsonUtils.getString(waterfallSpec, DebugLog.decodeString(""), ""), modeledAdLoadLatencyMs, networkResponses));
        k.a(listener, adUnitId, error);
    }

    @Override
    public void run() {
        startTimeMs = SystemClock.elapsedRealtime();
        // A missing flag counts as false.
        boolean testMode = waterfallSpec.optBoolean(DebugLog.decodeString(""), false);
        // The alert is shown at most once
        if (testMode && !b_3.L().a() && alertShown.compareAndSet(false, true)) {
            // The && order means compareAndSet runs only when test mode is on and b_3.L().a() is
            // false, so the once-only flag is not used up otherwise. The alert is posted to the UI
            // thread.
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.showAlert(DebugLog.decodeString(""), DebugLog.decodeString(""), b_3.aq());
                }
            });
        }
        // Only the first task is queued here; each later one is queued from the previous task's
        // failure callback.
        if (mediatedAds.size() > 0) {
            if (w.a()) a(DebugLog.decodeString("") + mediatedAds.size() + DebugLog.decodeString(""));
            a loadTask = new a(0, mediatedAds);
            b_3.U().a(loadTask);
            return;
        }
        if (w.a()) c(DebugLog.decodeString(""));
        Utils.maybeHandleNoFillResponseForPublisher(adUnitId, adFormat, waterfallSpec, b_3);
        JSONObject waterfallInfo = JsonUtils.getJSONObject(waterfallSpec, DebugLog.decodeString(""), new JSONObject());
        // Zero or missing means the no-fill failure is reported immediately.
        long fetchTimeMillis = JsonUtils.getLong(waterfallInfo, DebugLog.decodeString(""), 0L);
        MaxError error = new MaxErrorImpl(204, DebugLog.decodeString(""));
        if (fetchTimeMillis > 0) {
            // The value is given in seconds
            long delayMillis = TimeUnit.SECONDS.toMillis(fetchTimeMillis);
            // A value of 30, for example, delays the failure by 30000 ms.
            Runnable fetchErrorRunnable = new Runnable() {
                @Override
                public void run() {
                    notifyAdLoadFailed(error);
                }
            };
            // When this flag is set, the delayed failure goes through
            // com.applovin.impl.sdk.utils.f.a with the sdk instead of the UI-thread delay below.
            boolean isDebugging = JsonUtils.getBoolean(waterfallInfo, DebugLog.decodeString(""), Boolean.FALSE);
            if (isDebugging) {
                com.applovin.impl.sdk.utils.f.a(delayMillis, b_3, fetchErrorRunnable);
                return;
            }
            // The failure callback then runs on the UI thread after the delay.
            AppLovinSdkUtils.runOnUiThreadDelayed(fetchErrorRunnable, delayMillis);
        } else notifyAdLoadFailed(error);
    }

    /**
     * Inner task that loads the single waterfall entry at index. As an inner class it shares the
     * outer task's contextRef, listener, networkResponses and notify methods.
     */
    public class a
            extends com.applovin.impl.sdk.f.a
    {
        /**
         * Set when the task is built, before it is queued, so per-network latency includes the
         * time spent waiting in the queue.
         */
        private final long startTimeMs = SystemClock.elapsedRealtime();
        private final int index;
        private final com.applovin.impl.mediation.a.a ad;
        private final List<com.applovin.impl.mediation.a.a> ads;

        public a(int index, List<com.applovin.impl.mediation.a.a> ads) {
            super(e.this.e(), e.this.b_3);
            this.index = index;
            // index must be within range, or get throws. It is built with 0 only for a non-empty
            // list, and with index+1 only when index < size-1.
            this.ad = ads.get(index);
            this.ads = ads;
        }

        /**
         * Builds one response entry from the ad's network spec, load state, latency and error, and
         * appends it to the outer shared list.
         */
        private void recordNetworkResponse(com.applovin.impl.mediation.a.a ad, MaxNetworkResponseInfo.AdLoadState adLoadState, long latencyMs, MaxError error) {
            JSONObject adapterSpec = com.applovin.impl.mediation.d.c.a(ad.N(), b_3);
            MaxMediatedNetworkInfoImpl mediatedNetwork = new MaxMediatedNetworkInfoImpl(adapterSpec);
            MaxNetworkResponseInfoImpl networkResponse = new MaxNetworkResponseInfoImpl(adLoadState, ad.h(), mediatedNetwork, latencyMs, error);
            networkResponses.add(networkResponse);
        }

        @Override
        public void run() {
            if (w.a()) a(DebugLog.decodeString("") + (index + 1) + DebugLog.decodeString("") + ads.size() + DebugLog.decodeString("") + ad.O());
            trace(DebugLog.decodeString(""));
            Context context = contextRef.get();
            // Uses the stored context when it is an Activity; otherwise uses b_3.aq().
            Activity parentActivity = context instanceof Activity ? (Activity) context : b_3.aq();
            b_3.F().loadThirdPartyMediatedAd(adUnitId, ad, parentActivity, new com.applovin.impl.mediation.d.a(listener) {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    trace(DebugLog.decodeString(""));
                    long adLoadTimeMs = SystemClock.elapsedRealtime() - startTimeMs;
                    if (w.a()) a.this.a(StringCombiner.concat("", new StringBuilder(), adLoadTimeMs, ""));
                    // The loaded ad is cast back to the mediated ad type to record it and to
                    // attach waterfall info.
                    com.applovin.impl.mediation.a.a loadedAd = (com.applovin.impl.mediation.a.a) ad;
                    recordNetworkResponse(loadedAd, MaxNetworkResponseInfo.AdLoadState.AD_LOADED, adLoadTimeMs, null);
                    // The networks after the loaded one were never tried
                    for (int i = index + 1; i < ads.size(); i++) {
                        // For example, if index 1 of 4 loads, entries 2 and 3 are recorded with
                        // latency -1 and no error.
                        com.applovin.impl.mediation.a.a mediatedAd = ads.get(i);
                        recordNetworkResponse(mediatedAd, MaxNetworkResponseInfo.AdLoadState.AD_LOAD_NOT_ATTEMPTED, -1L, null);
                    }
                    notifyAdLoaded(loadedAd);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    long adLoadTimeMs = SystemClock.elapsedRealtime() - startTimeMs;
                    if (w.a()) a.this.a(DebugLog.decodeString("") + adLoadTimeMs + DebugLog.decodeString("") + error);
                    if (w.a()) trace(DebugLog.decodeString("") + error.getCode());
                    recordNetworkResponse(ad, MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD, adLoadTimeMs, error);
                    // With 3 entries, a failure at index 0 or 1 queues the next index, and a
                    // failure at index 2 ends the waterfall with -5001.
                    if (index < ads.size() - 1) {
                        a nextRequestTask = new a(index + 1, ads);
                        // Later tasks are queued with a key derived from the ad format, while the
                        // first task in run() is queued without one.
                        o.a adFormatKey = com.applovin.impl.mediation.d.c.a(adFormat);
                        a.this.b_3.U().a(nextRequestTask, adFormatKey);
                    } else {
                        MaxError waterfallError = new MaxErrorImpl(-5001, DebugLog.decodeString(""));
                        notifyAdLoadFailed(waterfallError);
                    }
                }
            });
        }

        private void trace(String message) {}
    }

}
