/*
 * Collects bidding signals for a MaxAdFormat and returns them as one JSONArray through
 * SignalCallback. run takes the adapter entries from data stored by setCachedSignalData when a
 * flag read through b.a is on, otherwise from the JSON answer of b.b to a request string built
 * once in the static block. collectSignals wraps each entry in an h and passes it, with one shared
 * SignalCollector as listener, to b.F().collectSignal, then also hands the collector to a z task.
 * The collector's completed flag lets it dispatch at most once, whichever comes first of the last
 * signal or its run. Failures reach the callback as an empty JSONArray.
 */
package com.applovin.impl.mediation.bidding;

import app.sync2.DebugLog;

import android.content.Context;

import com.applovin.impl.mediation.adapter.f;
import com.applovin.impl.mediation.adapter.g;
import com.applovin.impl.mediation.adapter.h;
import com.applovin.impl.sdk.adload.o;
import com.applovin.impl.sdk.adload.z;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.w;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This task collects signals that will be used for bidding.
 */
public class SignalCollectionTask extends com.applovin.impl.sdk.f.a {
    /**
     * Guards the assignment in setCachedSignalData and the lookup in run, since the cache is
     * static and shared by all instances.
     */
    private final static Object cacheLock = new Object();
    private static JSONObject cachedSignalData;
    private static String signalRequestJson;

    static {
        // Built once at class load, so every instance sends the same request: one entry from
        // buildSignalRequest with an extra false value added.
        try {
            JSONArray adFormatJson = new JSONArray();
            adFormatJson.put(buildSignalRequest(
                DebugLog.decodeString(""),
                DebugLog.decodeString("")
            )
            .put(DebugLog.decodeString(""), false));

            JSONObject json = new JSONObject();
            json.put(DebugLog.decodeString(""), adFormatJson);
            signalRequestJson = json.toString();
        } catch (JSONException ignored) {}
    }

    private final MaxAdFormat adFormat;
    private final Map<String, Object> extraParams;
    private final Context context;
    private final SignalCallback callback;

    public SignalCollectionTask(MaxAdFormat adFormat, Map<String, Object> extraParams, Context context, n instance, SignalCallback callback) {
        super(DebugLog.decodeString(""), instance);

        this.adFormat = adFormat;
        this.extraParams = extraParams;
        this.context = context;
        this.callback = callback;
    }

    /**
     * V() picks the thread: true posts the call through runOnUiThread, false makes it on the
     * current thread; either way the same listener gets the result.
     */
    private void collectSignal(final h adParameters, final g.a listener) {
        if (adParameters.V()) {
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    b.F().collectSignal(adFormat, adParameters, context, listener);
                }
            });
        } else {
            b.F().collectSignal(adFormat, adParameters, context, listener);
        }
    }

    public static void setCachedSignalData(JSONObject data) {
        synchronized (cacheLock) {
            cachedSignalData = data;
        }
    }

    private void collectSignals(JSONArray adapterSignalData, JSONObject initResponse) throws JSONException, InterruptedException {
        // One collector per call, counting down from the number of entries; every entry below
        // shares it, so the count must match the entries handed out.
        SignalCollector collector = new SignalCollector(adapterSignalData.length(), callback, b.B());

        for (int i = 0; i < adapterSignalData.length(); i++) {
            JSONObject info = adapterSignalData.getJSONObject(i);
            // Every h gets the same extraParams and the whole initResponse, plus its own entry.
            h adParameters = new h(extraParams, info, initResponse, b);

            collectSignal(adParameters, collector);
        }

        // Dispatches whatever signals have arrived once the timeout elapses
        b.U().a(new z(b, collector), o.a.a, b.a(com.applovin.impl.sdk.d.a.j).longValue());
    }

    /**
     * Failures still reach the callback, with an empty JSONArray, so callers get an empty result
     * instead of no call; a null callback is skipped.
     */
    private void onSignalError(String message, Throwable th) {
        if (w.a()) {
            a(DebugLog.decodeString("") + message, th);
        }
        if (callback != null) {
            callback.onSignalsCollected(new JSONArray());
        }
    }

    @Override
    public void run() {
        String errorMsg = "";
        Throwable tracedThrowable = null;
        try {
            // When true, the cache is tried first; a null cache or a missing or empty array falls
            // through to the request below.
            if (b.a(com.applovin.impl.sdk.d.b.fb).booleanValue()) {
                JSONArray adapterSignalData;
                synchronized (cacheLock) {
                    adapterSignalData = JsonUtils.getJSONArray(cachedSignalData, DebugLog.decodeString(""), null);
                }
                if (adapterSignalData != null && adapterSignalData.length() > 0) {
                    collectSignals(adapterSignalData, cachedSignalData);
                    return;
                }
                if (w.a()) {
                    c(DebugLog.decodeString(""));
                }
            }

            // A response that does not parse as a JSON object throws JSONException, handled below;
            // an absent or empty array is treated as an error, not as zero signals.
            String jsonResponse = b.b(com.applovin.impl.sdk.d.d.x, signalRequestJson);
            JSONObject initResponse = new JSONObject(jsonResponse);
            JSONArray adapterSignalData = JsonUtils.getJSONArray(initResponse, DebugLog.decodeString(""), null);
            if ((adapterSignalData != null) && (adapterSignalData.length() != 0)) {
                collectSignals(adapterSignalData, initResponse);
                return;
            }
            onSignalError(DebugLog.decodeString(""), null);
            return;
        } catch (JSONException e) {
            errorMsg = "";
            tracedThrowable = e;
        } catch (InterruptedException e) {
            errorMsg = "";
            tracedThrowable = e;
        } catch (Throwable th) {
            // Other Throwables leave errorMsg empty; every failure path ends in the single
            // onSignalError call after the try.
            tracedThrowable = th;
        }
        onSignalError(DebugLog.decodeString(errorMsg), tracedThrowable);
    }

    private static JSONObject buildSignalRequest(final String name, final String format) throws JSONException {
        JSONObject currImpObj = new JSONObject();

        currImpObj.put(DebugLog.decodeString(""), name);
        currImpObj.put(DebugLog.decodeString(""), format);
        currImpObj.put(DebugLog.decodeString(""), 30000);
        currImpObj.put(DebugLog.decodeString(""), 32768);
        currImpObj.put(DebugLog.decodeString(""), "");

        return currImpObj;
    }

    /**
     * Gathers the signals passed back by the networks through a listener.
     */
    public static class SignalCollector implements g.a, Runnable {
        private final Object lock;
        private final SignalCallback callback;
        private final w logger;
        private final Collection<g> signalResults;
        private final AtomicBoolean completed;

        private int remainingSignals;

        /**
         * numberOfSignals sets the countdown and the initial capacity of the result list.
         */
        private SignalCollector(int numberOfSignals, SignalCallback callback, w logger) {
            this.remainingSignals = numberOfSignals;
            this.callback = callback;
            this.logger = logger;
            lock = new Object();
            signalResults = new ArrayList<>(numberOfSignals);
            completed = new AtomicBoolean();
        }

        /**
         * Sends the collected signals back to the callback.
         */
        private void dispatchSignals() {
            Collection<g> signalResultsCopy;
            // Copy the results to avoid concurrent modification of signalResults
            synchronized (lock) {
                // Only the copy is read below, so signals arriving while the JSON is built do not
                // change this dispatch.
                signalResultsCopy = new ArrayList<>(signalResults);
            }
            final JSONArray signalsInfo = new JSONArray();
            for (g signal : signalResultsCopy) {
                try {
                    JSONObject currSignalJson = new JSONObject();
                    f adParameters = signal.a();

                    currSignalJson.put(DebugLog.decodeString(""), adParameters.O());
                    currSignalJson.put(DebugLog.decodeString(""), adParameters.N());
                    currSignalJson.put(DebugLog.decodeString(""), signal.c());
                    currSignalJson.put(DebugLog.decodeString(""), signal.b());

                    JSONObject biddingInput = new JSONObject();
                    // The bidding input takes e() when it is a valid string and falls back to d()
                    // otherwise.
                    if (StringUtils.isValidString(signal.e())) {
                        String signalValue;
                        signalValue = signal.e();
                        biddingInput.put(DebugLog.decodeString(""), signalValue);
                    } else {
                        biddingInput.put(DebugLog.decodeString(""), signal.d());
                    }

                    currSignalJson.put(DebugLog.decodeString(""), biddingInput);
                    signalsInfo.put(currSignalJson);

                    if (w.a()) {
                        logger.b(DebugLog.decodeString(""), DebugLog.decodeString("") + adParameters);
                    }
                } catch (JSONException e) {
                    if (w.a()) {
                        logger.b(DebugLog.decodeString(""), DebugLog.decodeString(""), e);
                    }
                }
            }

            notifyCallback(signalsInfo);
        }

        private void notifyCallback(JSONArray signals) {
            if (callback != null) {
                callback.onSignalsCollected(signals);
            }
        }

        @Override
        public void a(g signal) {
            boolean shouldDispatchSignals = false;
            synchronized (lock) {
                signalResults.add(signal);
                remainingSignals--;
                if (remainingSignals < 1) {
                    shouldDispatchSignals = true;
                }
            }
            if (shouldDispatchSignals && completed.compareAndSet(false, true)) {
                dispatchSignals();
            }
        }

        /**
         * Called when the signal collection times out; sends the signals received so far.
         */
        @Override
        public void run() {
            // Does nothing if a already dispatched; otherwise sends whatever signalResults holds,
            // which may be an empty array.
            if (completed.compareAndSet(false, true)) {
                dispatchSignals();
            }
        }
    }

    /**
     * Callback for when signals have been collected for the network adapters.
     */
    public interface SignalCallback {
        /**
         * Called when the signals have been collected.
         */
        void onSignalsCollected(JSONArray signals);
    }
}
