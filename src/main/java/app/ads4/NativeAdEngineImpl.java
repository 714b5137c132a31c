/*
 * Turns user interaction with a native ad's views into JSON signal payloads and sends them through
 * the shared AdSignalsManager. handleTouch records the latest touch point, the touch-down point
 * and their timestamps in fields. Later click, touch and impression reports read those fields, so
 * the elapsed times they send are measured from the last touch. Most paths are gated by boolean
 * flags in the adConfig JSON, by values read through zzba.zzc(), or by the signalsEnabled field.
 * registerClickViews and unregisterClickViews attach and detach view listeners and visibility
 * tracking, and both reset the stored touch points.
 */
package app.ads4;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzcs;
import com.google.android.gms.ads.internal.client.zzcw;
import com.google.android.gms.ads.internal.client.zzel;
import com.google.android.gms.ads.internal.util.zzbx;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONException;
import org.json.JSONObject;

@ParametersAreNonnullByDefault
public final class NativeAdEngineImpl implements NativeAdEngine {
    public final Context context;
    public final AdClickListener clickListener;
    public final MessageHub messageHub;
    public final AdStore adStore;
    public final Preloader preloader;
    public final ViewRegistry viewRegistry;
    public final VisibilityTracker visibilityTracker;
    /**
     * Single time source for touch timestamps, click timestamps and the elapsed-time values in
     * touchInfo.
     */
    public final CallerUtils.Clock clock;
    public final AdSignalsManager messenger;
    public final AdConfiguration adConfiguration;
    public final ClickUrlHelper adProcessor;
    /**
     * The muteThisAdReasons and mediaContent fields are always read while holding this object's
     * monitor.
     */
    public final NativeAdData adSession;
    /**
     * Every feature gate reads this object. reportTouch also writes into it, so later payloads
     * that embed it carry that extra data.
     */
    public final JSONObject adConfig;
    public final FlushOnce assetMap;
    public final AdComponentA overlayTracker;
    public final AdEventListenerSet signalProvider;
    public final AdConfig3 adRequest;
    public final AdRequestConfig3 adState;

    /**
     * Latches true in handleAdLoaded, so preloading and notifyAdReady run at most once per engine.
     */
    public boolean loaded;
    /**
     * Keeps visibilityTracker.trackView to one call per registration; only unregisterClickViews
     * clears it.
     */
    public boolean registered;
    /**
     * Once true, sendImpressionSignals skips the zzt.zzs().zzn call.
     */
    public boolean impressionSent;
    /**
     * Only enableSignals sets this, and nothing here clears it.
     */
    public boolean signalsEnabled;
    /**
     * Latest touch position produced by zzbx.zza, relative to the ad view. Reset to (0,0) on
     * register and unregister.
     */
    public Point touchPoint;
    public Point touchDownPoint;
    /**
     * Time of the last ACTION_DOWN. It stays 0 until one arrives, so a click sent before any touch
     * reports the raw clock value as its elapsed time.
     */
    public long touchDownTime;
    public long lastTouchTime;

    public zzcs adCallback;

    /**
     * Only stores collaborators and sets initial touch state. Touch points start at the origin and
     * both timestamps start at 0.
     */
    public NativeAdEngineImpl(Context context, AdStore adStore, JSONObject adConfig, AdSignalsManager messenger, NativeAdData adSession, ClickUrlHelper adProcessor, FlushOnce assetMap, AdComponentA overlayTracker, AdEventListenerSet signalProvider, AdConfig3 adRequest, AdConfiguration adConfiguration, AdRequestConfig3 adState, ViewRegistry viewRegistry, AdClickListener clickListener, CallerUtils.Clock clock, VisibilityTracker visibilityTracker, Preloader preloader, MessageHub messageHub) {
        this.loaded = false;
        this.impressionSent = false;
        this.signalsEnabled = false;
        this.touchPoint = new Point();
        this.touchDownPoint = new Point();
        this.touchDownTime = 0L;
        this.lastTouchTime = 0L;
        this.context = context;
        this.adStore = adStore;
        this.adConfig = adConfig;
        this.messenger = messenger;
        this.adSession = adSession;
        this.adProcessor = adProcessor;
        this.assetMap = assetMap;
        this.overlayTracker = overlayTracker;
        this.signalProvider = signalProvider;
        this.adRequest = adRequest;
        this.adConfiguration = adConfiguration;
        this.adState = adState;
        this.viewRegistry = viewRegistry;
        this.clickListener = clickListener;
        this.clock = clock;
        this.visibilityTracker = visibilityTracker;
        this.preloader = preloader;
        this.messageHub = messageHub;
    }

    @Override
    public final void attachClickListener(View view) {
        // The config gate is checked before the null check, so a null view with the flag off still
        // logs the warning.
        if (!this.adConfig.optBoolean(Strings.Decoder.decodeString(""), false)) {
            AdLog.logWarning(Strings.Decoder.decodeString(""));
            return;
        }
        AdClickListener listener = this.clickListener;
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
        view.setClickable(true);
        // Held weakly so the listener does not keep the view reachable after the ad is gone.
        listener.trackedView = new WeakReference(view);
    }

    @Override
    public final void handleTouch(MotionEvent event, View adView) {
        // Every event updates the current point and lastTouchTime, whatever its action.
        this.touchPoint = zzbx.zza(event, adView);
        this.lastTouchTime = this.clock.currentTimeMillis();

        // Action 0 is ACTION_DOWN, and only it moves the down time and point. Example: down at
        // t=1000, up at t=1250, click sent at t=1300 gives elapsed values of 300 and 50.
        if (event.getAction() == 0) {
            this.touchDownTime = this.lastTouchTime;
            this.touchDownPoint = this.touchPoint;
        }

        // The event is copied so setLocation does not change the caller's event. The copy is
        // recycled once the measurement helper is done with it.
        MotionEvent clonedEvent = MotionEvent.obtain(event);
        clonedEvent.setLocation(this.touchPoint.x, this.touchPoint.y);
        this.adProcessor.measurementHelper.onTouch(clonedEvent);
        clonedEvent.recycle();
    }

    @Override
    public final void reportClick(Bundle clickData) {
        // A null bundle only logs. The feature must also be enabled in the nested tracking
        // settings before anything is sent.
        if (clickData == null) {
            AdLog.logDebug(Strings.Decoder.decodeString(""));
        } else if (!isFeatureEnabled(Strings.Decoder.decodeString(""))) {
            AdLog.logError(Strings.Decoder.decodeString(""));
        } else {
            Bundle extraDataBundle = clickData.getBundle(Strings.Decoder.decodeString(""));
            // The nested bundle is optional; if it is absent, the action text passed on is null.
            String recognizedText = extraDataBundle != null ? extraDataBundle.getString(Strings.Decoder.decodeString("")) : null;
            AdUtils adUtils = zzay.zzb();

            // If conversion fails, the click is still sent, with null data.
            JSONObject adDataJson = null;  // Initialize as null
            try {
                adDataJson = adUtils.bundleToJson(clickData);
            } catch (JSONException jsonException) {
                AdLog.logErrorWithThrowable(Strings.Decoder.decodeString(""), jsonException);
            }

            // All view JSONs are null, and org.json put with a null value removes the key, so
            // those fields are absent from the payload.
            sendClickSignals(null, null, null, null, null, recognizedText, null, adDataJson, false, false);
        }
    }

    @Override
    public final boolean reportImpression(Bundle eventData) {
        // Returns false only when the feature gate is off. Otherwise the result comes from
        // sendImpressionSignals, which is false only on a JSON error.
        if (!isFeatureEnabled(Strings.Decoder.decodeString(""))) {
            AdLog.logError(Strings.Decoder.decodeString(""));
            return false;
        }

        AdUtils adUtils = zzay.zzb();

        JSONObject adDataJson = null;
        // Unlike reportClick, a null bundle is allowed here and just yields null ad data.
        if (eventData != null) {
            try {
                adDataJson = adUtils.bundleToJson(eventData);
            } catch (JSONException e) {
                AdLog.logErrorWithThrowable(Strings.Decoder.decodeString(""), e);
            }
        }

        return sendImpressionSignals(null, null, null, null, null, adDataJson, false);
    }


    /**
     * Returns the key of the first map entry whose weakly held view equals the target. Cleared
     * references yield null and never match. Without a match, the key comes from the ad type
     * alone.
     */
    public final String findViewKey(View targetView, Map viewMap) {
        // Check if viewMap is provided and targetView matches any entry in the map
        if (viewMap != null && targetView != null) {
            // If the same view is stored under two keys, the map's iteration order decides which
            // key is returned.
            for (Map.Entry mapEntry : (Set<Map.Entry>) viewMap.entrySet()) {
                View mappedView = (View) ((WeakReference) mapEntry.getValue()).get();
                if (targetView.equals(mappedView)) {
                    return (String) mapEntry.getKey();
                }
            }
        }
        // Determine default view key based on the ad session's ad type
        int adType = this.adSession.getAdType();
        // Ad types 1, 2 and 6 each map to their own fixed key; every other type gives null.
        if (adType != 1) {
            if (adType != 2) {
                if (adType != 6) {
                    return null;
                }
                return Strings.Decoder.decodeString("");
            }
            return Strings.Decoder.decodeString("");
        }
        return Strings.Decoder.decodeString("");
    }


    /**
     * Builds the click payload: the config and view JSONs at top level, a nested clickInfo object
     * with flags and timestamps, and a touchInfo object with elapsed times. It is sent as one
     * fetchSignals request. Must run on the main thread.
     */
    public final void sendClickSignals(View clickView, JSONObject viewData, JSONObject viewMetaData, JSONObject viewOptions, JSONObject buttonOptions, String actionType, JSONObject mediaData, JSONObject clickData, boolean isMute, boolean forceFlag) {
        ApiUtils.ThreadChecks.checkMainThread(Strings.Decoder.decodeString(""));
        try {
            JSONObject signalData = new JSONObject();
            signalData.put(Strings.Decoder.decodeString(""), this.adConfig);
            signalData.put(Strings.Decoder.decodeString(""), viewMetaData);
            signalData.put(Strings.Decoder.decodeString(""), viewData);
            signalData.put(Strings.Decoder.decodeString(""), mediaData);
            signalData.put(Strings.Decoder.decodeString(""), viewOptions);
            signalData.put(Strings.Decoder.decodeString(""), buttonOptions);
            // True when a custom template is registered under the ad's headline. The same test is
            // repeated inside clickInfo below.
            signalData.put(Strings.Decoder.decodeString(""),
                    this.adStore.customTemplates.getOrDefault(this.adSession.getHeadline(), null) != null);
            signalData.put(Strings.Decoder.decodeString(""), clickData);

            JSONObject clickInfo = new JSONObject();
            clickInfo.put(Strings.Decoder.decodeString(""), actionType);
            clickInfo.put(Strings.Decoder.decodeString(""), this.adSession.getAdType());
            clickInfo.put(Strings.Decoder.decodeString(""), isMute);
            // Falls back to false when the ad state has no options holder.
            clickInfo.put(Strings.Decoder.decodeString(""),
                    this.adState.adOptionsHolder != null ?
                            this.adState.adOptionsHolder.requestCustomMuteThisAd : false);

            // Both reads are guarded by the ad session's lock
            NativeAdData adSession = this.adSession;
            // True only when there is at least one mute reason and media content is present. Each
            // field is read under the session lock.
            List muteReasons;
            synchronized (adSession) {
                muteReasons = adSession.muteThisAdReasons;
            }
            boolean hasMuteOptions;
            if (!muteReasons.isEmpty()) {
                zzel mediaContent;
                synchronized (adSession) {
                    mediaContent = adSession.mediaContent;
                }
                hasMuteOptions = mediaContent != null;
            } else {
                hasMuteOptions = false;
            }
            clickInfo.put(Strings.Decoder.decodeString(""), hasMuteOptions);

            // Only set after setMeasurementSession has installed a viewability tracker, and only
            // with the config flag on.
            if (this.clickListener.viewabilityTracker != null &&
                    this.adConfig.optBoolean(Strings.Decoder.decodeString(""), false)) {
                clickInfo.put(Strings.Decoder.decodeString(""), true);
            }

            clickInfo.put(Strings.Decoder.decodeString(""), this.clock.currentTimeMillis());

            // Needs both enableSignals and the config flag; either alone adds nothing.
            if (this.signalsEnabled && configEnabled()) {
                clickInfo.put(Strings.Decoder.decodeString(""), true);
            }
            // Only reportTouch passes true here.
            if (forceFlag) {
                clickInfo.put(Strings.Decoder.decodeString(""), true);
            }

            clickInfo.put(Strings.Decoder.decodeString(""),
                    this.adStore.customTemplates.getOrDefault(this.adSession.getHeadline(), null) != null);

            String clickString = null;
            try {
                // Falls back to an empty object so optString returns its default instead of
                // throwing when the nested object is missing.
                JSONObject adConfigJson = this.adConfig.optJSONObject(Strings.Decoder.decodeString("")) != null ?
                        this.adConfig.optJSONObject(Strings.Decoder.decodeString("")) : new JSONObject();
                String mediaUrl = adConfigJson.optString(Strings.Decoder.decodeString(""));
                // Any failure while building the click URL leaves it null, which removes the key
                // from clickInfo rather than aborting the send.
                clickString = this.adProcessor.measurementHelper.buildClickUrl(this.context, mediaUrl, clickView);
            } catch (Exception e) {
                AdLog.logErrorWithThrowable(Strings.Decoder.decodeString(""), e);
            }
            clickInfo.put(Strings.Decoder.decodeString(""), clickString);

            // Each flag lookup is unboxed as a Boolean; the next two also require Android R or
            // later.
            if ((Boolean) zzba.zzc().get(SignalFlags.extraClickSignalFlag)) {
                clickInfo.put(Strings.Decoder.decodeString(""), true);
            }
            if ((Boolean) zzba.zzc().get(SignalFlags.viewSignalFlag) && CallerUtils.ApiLevels.isAtLeastR()) {
                clickInfo.put(Strings.Decoder.decodeString(""), true);
            }
            if ((Boolean) zzba.zzc().get(SignalFlags.touchSignalFlag) && CallerUtils.ApiLevels.isAtLeastR()) {
                clickInfo.put(Strings.Decoder.decodeString(""), true);
            }
            signalData.put(Strings.Decoder.decodeString(""), clickInfo);

            JSONObject touchInfo = new JSONObject();
            // One timestamp feeds both deltas, so they stay consistent with each other. Example:
            // now=5000, down=4200, last=4900 gives 800 and 100.
            long currentTime = this.clock.currentTimeMillis();
            touchInfo.put(Strings.Decoder.decodeString(""), currentTime - this.touchDownTime);
            touchInfo.put(Strings.Decoder.decodeString(""), currentTime - this.lastTouchTime);
            signalData.put(Strings.Decoder.decodeString(""), touchInfo);

            SharedUtils.notifyFailure(this.messenger.fetchSignals(Strings.Decoder.decodeString(""), signalData), Strings.Decoder.decodeString(""));

        } catch (JSONException e) {
            AdLog.logErrorWithThrowable(Strings.Decoder.decodeString(""), e);
        }
    }


    @Override
    public final void reportTouch(View touchView, View adView, Map viewMap, Map coordinateMap, boolean isFirstTouch, ImageView.ScaleType scaleType, int touchCount) {
        // Video logging needs both the config flag and the runtime flag. When it is on, the
        // signalsEnabled and configEnabled gates below are bypassed.
        boolean isVideoLoggingEnabled = this.adConfig.optBoolean(Strings.Decoder.decodeString(""), false)
                && (Boolean) zzba.zzc().get(SignalFlags.videoTimeFlag);

        // With video logging off, both signalsEnabled and configEnabled must be true, and either
        // failing check returns early with a debug log.
        if (!isVideoLoggingEnabled && !this.signalsEnabled) {
            AdLog.logDebug(Strings.Decoder.decodeString(""));
            return;
        }

        if (!isVideoLoggingEnabled && !configEnabled()) {
            AdLog.logDebug(Strings.Decoder.decodeString(""));
            return;
        }

        // The same four view snapshots as reportClickSignals, plus the key of the touched view and
        // link info built from both stored touch points.
        JSONObject clickData = zzbx.zzd(this.context, viewMap, coordinateMap, adView, scaleType);
        JSONObject touchData = zzbx.zzg(this.context, adView);
        JSONObject coordinateData = zzbx.zzf(adView);
        JSONObject viewPortData = zzbx.zze(this.context, adView);
        String touchViewKey = findViewKey(touchView, viewMap);
        JSONObject linkInfo = zzbx.zzc(touchViewKey, this.context, this.touchDownPoint, this.touchPoint);

        if (isVideoLoggingEnabled) {
            JSONObject videoData = null;
            try {
                videoData = new JSONObject();
                JSONObject touchStartPoint = new JSONObject();
                JSONObject touchEndPoint = new JSONObject();

                // The start and end objects stay empty for any point that is null.
                if (this.touchDownPoint != null) {
                    touchStartPoint.put(Strings.Decoder.decodeString(""), this.touchDownPoint.x);
                    touchStartPoint.put(Strings.Decoder.decodeString(""), this.touchDownPoint.y);
                }
                if (this.touchPoint != null) {
                    touchEndPoint.put(Strings.Decoder.decodeString(""), this.touchPoint.x);
                    touchEndPoint.put(Strings.Decoder.decodeString(""), this.touchPoint.y);
                }

                videoData.put(Strings.Decoder.decodeString(""), touchStartPoint);
                videoData.put(Strings.Decoder.decodeString(""), touchEndPoint);
                videoData.put(Strings.Decoder.decodeString(""), touchCount);
            } catch (Exception e) {
                AdLog.logErrorWithThrowable(Strings.Decoder.decodeString(""), e);
            }

            try {
                // Written into the shared adConfig, so it also rides along in every later payload
                // that embeds the config. If building failed partway, whatever was filled in is
                // stored.
                this.adConfig.put(Strings.Decoder.decodeString(""), videoData);
            } catch (JSONException e) {
                AdLog.logErrorWithThrowable(Strings.Decoder.decodeString(""), e);
                zzt.zzo().reportException(Strings.Decoder.decodeString(""), e);
            }
        }

        // Forces the extra clickInfo flag, and passes the boolean parameter through as the isMute
        // value.
        sendClickSignals(adView, touchData, clickData, coordinateData, viewPortData, touchViewKey, linkInfo, null, isFirstTouch, true);
    }

    @Override
    public final void reportClickSignals(View clickView, View adView, Map viewMap, Map coordinateMap, boolean isFirstClick, ImageView.ScaleType scaleType) {
        JSONObject viewData = zzbx.zzd(this.context, viewMap, coordinateMap, adView, scaleType);
        JSONObject touchData = zzbx.zzg(this.context, adView);
        JSONObject coordinateData = zzbx.zzf(adView);
        JSONObject viewPortData = zzbx.zze(this.context, adView);
        String touchViewKey = findViewKey(clickView, viewMap);
        JSONObject linkInfo = zzbx.zzc(touchViewKey, this.context, this.touchDownPoint, this.touchPoint);
        // The runtime flag decides whether the click URL is measured against the ad view or the
        // clicked view.
        View clickViewOverride = (Boolean) zzba.zzc().get(SignalFlags.viewOrderFlag) ? adView : clickView;

        sendClickSignals(clickViewOverride, touchData, viewData, coordinateData, viewPortData, touchViewKey, linkInfo, null, isFirstClick, false);
    }


    @Override
    public final JSONObject getAdSignals(View adView, Map viewMap, Map coordinateMap, ImageView.ScaleType scaleType) {
        JSONObject adSignals = buildSignals(adView, viewMap, coordinateMap, scaleType);
        JSONObject result = new JSONObject();

        try {
            if (this.signalsEnabled && configEnabled()) {
                result.put(Strings.Decoder.decodeString(""), true);
            }
            if (adSignals != null) {
                result.put(Strings.Decoder.decodeString(""), adSignals);
            }
        } catch (JSONException e) {
            AdLog.logErrorWithThrowable(Strings.Decoder.decodeString(""), e);
        }

        return result;
    }

    @Override
    public final JSONObject buildSignals(View view, Map clickMap, Map touchMap, ImageView.ScaleType scaleType) {
        JSONObject clickData = zzbx.zzd(this.context, clickMap, touchMap, view, scaleType);
        JSONObject touchData = zzbx.zzg(this.context, view);
        JSONObject positionData = zzbx.zzf(view);
        JSONObject viewPortData = zzbx.zze(this.context, view);

        try {
            JSONObject adSignalData = new JSONObject();
            adSignalData.put(Strings.Decoder.decodeString(""), clickData);
            adSignalData.put(Strings.Decoder.decodeString(""), touchData);
            adSignalData.put(Strings.Decoder.decodeString(""), positionData);
            adSignalData.put(Strings.Decoder.decodeString(""), viewPortData);
            return adSignalData;
        } catch (JSONException e) {
            AdLog.logErrorWithThrowable(Strings.Decoder.decodeString(""), e);
            return null;
        }
    }

    @Override
    public final boolean isCustomMuteEnabled() {
        // Parses as (time != 0 && flag) ? holderValue : true. A nonzero time already implies the
        // holder exists and the flag is on, so the holder read cannot be null. With no holder the
        // result is true.
        return this.getVideoTime() != 0 && (Boolean) zzba.zzc().get(SignalFlags.videoTimeFlag) ? this.adState.adOptionsHolder.enableCustomClickGestureDirection : true;
    }

    @Override
    public final int getVideoTime() {
        // Zero when there is no options holder or the runtime flag is off.
        return this.adState.adOptionsHolder == null || !(Boolean) zzba.zzc().get(SignalFlags.videoTimeFlag) ? 0 : this.adState.adOptionsHolder.customClickGestureDirection;
    }

    @Override
    public final void notifyAdReady() {
        try {
            // The callback is read once into a local, so the null check and the call use the same
            // reference.
            zzcs callback = this.adCallback;
            if (callback != null) {
                callback.zze();
            }
        } catch (RemoteException e) {
            AdLog.logWarningWithLocation(Strings.Decoder.decodeString(""), e);
        }
    }

    @Override
    public final void notifyAdClicked() {
        // Acts only with the config flag on, a tracker installed and a recorded click timestamp.
        // The listener is reset before the tracker is notified.
        if (this.adConfig.optBoolean(Strings.Decoder.decodeString(""), false)) {
            AdClickListener clickListener = this.clickListener;
            if (clickListener.viewabilityTracker != null && clickListener.clickTimestamp != null) {
                clickListener.reset();
                try {
                    clickListener.viewabilityTracker.notifyReady();
                } catch (RemoteException e) {
                    AdLog.logWarningWithLocation(Strings.Decoder.decodeString(""), e);
                }
            }
        }
    }

    @Override
    public final void destroyMessages() {
        // Under the messenger's lock, attaches a callback to any pending signals future and clears
        // the field, so a second call does nothing.
        AdSignalsManager messenger = this.messenger;
        synchronized (messenger) {
            FunctionStep pendingSignals = messenger.signalsFuture;
            if (pendingSignals != null) {
                SetUtil.addCallback(pendingSignals, new SecurityHelper(0), messenger.executor);
                messenger.signalsFuture = null;
            }
        }
    }

    @Override
    public final void reportAdStateChange() {
        // Sends only the config object; must run on the main thread.
        ApiUtils.ThreadChecks.checkMainThread(Strings.Decoder.decodeString(""));
        try {
            JSONObject payload = new JSONObject();
            payload.put(Strings.Decoder.decodeString(""), this.adConfig);
            SharedUtils.notifyFailure(this.messenger.fetchSignals(Strings.Decoder.decodeString(""), payload), Strings.Decoder.decodeString(""));
        } catch (JSONException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }

    @Override
    public final void reportAdError() {
        // Goes through the full impression path with no view data, so it also registers the
        // handlers and may set impressionSent.
        sendImpressionSignals(null, null, null, null, null, null, false);
    }

    @Override
    public final void sendEventSignal(String eventSignal) {
        // The event string takes the action-text slot of the click payload.
        sendClickSignals(null, null, null, null, null, eventSignal, null, null, false, false);
    }

    @Override
    public final void setAdCallback(zzcs callback) {
        this.adCallback = callback;
    }

    @Override
    public final void setMeasurementSession(MessageListener eventListener) {
        // With the config flag off this only warns and leaves the listener unchanged.
        if (!this.adConfig.optBoolean(Strings.Decoder.decodeString(""), false)) {
            AdLog.logWarning(Strings.Decoder.decodeString(""));
        } else {
            AdClickListener clickListener = this.clickListener;
            clickListener.viewabilityTracker = eventListener;
            // If an earlier logger exists and a signals future is pending, a RetryEvent carrying
            // the old logger is attached to that future under the messenger's lock.
            ResponseHandler2 existingClickLogger = clickListener.clickLogger;
            if (existingClickLogger != null) {
                AdSignalsManager messenger = clickListener.eventSink;
                String signalPath = Strings.Decoder.decodeString("");
                synchronized (messenger) {
                    FunctionStep signalsFuture = messenger.signalsFuture;
                    if (signalsFuture != null) {
                        RetryEvent retryEvent = new RetryEvent(signalPath, existingClickLogger);
                        SetUtil.addCallback(signalsFuture, retryEvent, messenger.executor);
                    }
                }
            }

            // Reassign the new click logger
            clickListener.clickLogger = new ResponseHandler2(clickListener, eventListener);
            // The tracker is assigned before the new logger is built, and that logger is then
            // registered with the click listener's own event sink.
            AdSignalsManager messageSignals = clickListener.eventSink;
            ResponseHandler2 logger = clickListener.clickLogger;
            String eventType = Strings.Decoder.decodeString("");

            // Run the updated click logger with signals
            messageSignals.runOnSignals(eventType, logger);
        }
    }

    @Override
    public final void enableSignals() {
        this.signalsEnabled = true;
    }

    /**
     * A missing key reads as false.
     */
    public final boolean configEnabled() {
        return this.adConfig.optBoolean(Strings.Decoder.decodeString(""), false);
    }

    @Override
    public final boolean isOptedIn() {
        return this.configEnabled();
    }

    public final boolean isFeatureEnabled(String featureName) {
        // False when the nested settings object is missing or the named feature is absent.
        JSONObject adConfigTrackingSettings = this.adConfig.optJSONObject(Strings.Decoder.decodeString(""));
        return adConfigTrackingSettings != null && adConfigTrackingSettings.optBoolean(featureName, false);
    }

    @Override
    public final void handleTouchPosition(Bundle bundle) {
        if (bundle == null) {
            AdLog.logDebug(Strings.Decoder.decodeString(""));
        } else if (!this.isFeatureEnabled(Strings.Decoder.decodeString(""))) {
            AdLog.logError(Strings.Decoder.decodeString(""));
        } else {
            // Float coordinates are cast to int, which truncates toward zero: 12.9 gives 12 and
            // -0.5 gives 0. Missing keys read as 0.
            int x = (int) bundle.getFloat(Strings.Decoder.decodeString(""));
            int y = (int) bundle.getFloat(Strings.Decoder.decodeString(""));
            int motionEvent = bundle.getInt(Strings.Decoder.decodeString(""));
            this.adProcessor.measurementHelper.setTouchPosition(x, y, motionEvent);
        }
    }

    @Override
    public final void handleAdLoaded(zzcw ad) {
        try {
            if (!this.loaded) {
                if (ad == null) {
                    NativeAdData adSession = this.adSession;
                    zzel mediaContent;
                    synchronized (adSession) {
                        mediaContent = adSession.mediaContent;
                    }
                    if (mediaContent != null) {
                        // loaded is set before the remote calls, so a RemoteException from them
                        // still leaves the ad marked loaded and no later call retries.
                        this.loaded = true;
                        zzel currentMediaContent;
                        synchronized (adSession) {
                            currentMediaContent = adSession.mediaContent;
                        }
                        this.preloader.preload(currentMediaContent.zzf(), this.messageHub);
                        this.notifyAdReady();
                        return;
                    }
                    return;
                }
                this.loaded = true;
                this.preloader.preload(ad.zzf(), this.messageHub);
                this.notifyAdReady();
            }
        } catch (RemoteException e) {
            AdLog.logWarningWithLocation(Strings.Decoder.decodeString(""), e);
        }
    }

    @Override
    public final void unregisterClickViews(View view) {
        // Touch points are reset even when the view is null, and registered is cleared in every
        // case.
        this.touchPoint = new Point();
        this.touchDownPoint = new Point();
        if (view != null) {
            VisibilityTracker tracker = this.visibilityTracker;
            synchronized (tracker) {
                // The tracker removes itself from the view's observer before dropping the entry,
                // so that observer no longer reports to it.
                if (tracker.trackedViews.containsKey(view)) {
                    ((ViewObserver) tracker.trackedViews.get(view)).listeners.remove(tracker);
                    tracker.trackedViews.remove(view);
                }
            }
        }
        this.registered = false;
    }

    /**
     * Builds and sends the impression payload and registers the click and impression handlers on
     * the messenger. Returns false only on a JSON error, which also skips the impression latch
     * below.
     */
    public final boolean sendImpressionSignals(JSONObject adView, JSONObject clickMap, JSONObject touchMap, JSONObject scaleType, String clickUrl,
                                               JSONObject touchData, boolean isImpression) {
        ApiUtils.ThreadChecks.checkMainThread(Strings.Decoder.decodeString(""));
        try {
            JSONObject json = new JSONObject();
            json.put(Strings.Decoder.decodeString(""), this.adConfig);
            json.put(Strings.Decoder.decodeString(""), clickMap);
            json.put(Strings.Decoder.decodeString(""), adView);
            json.put(Strings.Decoder.decodeString(""), touchMap);
            json.put(Strings.Decoder.decodeString(""), scaleType);
            json.put(Strings.Decoder.decodeString(""), touchData);
            // The click URL is included only when the runtime flag is on.
            if ((Boolean) zzba.zzc().get(SignalFlags.clickUrlFlag)) {
                json.put(Strings.Decoder.decodeString(""), clickUrl);
            }

            json.put(Strings.Decoder.decodeString(""), isImpression);

            String windowInfoKey = Strings.Decoder.decodeString("");
            JSONObject windowInfo = new JSONObject();
            zzt.zzp();
            WindowManager windowManager = (WindowManager) this.context.getSystemService(Strings.Decoder.decodeString(""));
            DisplayMetrics metrics = zzs.zzr(windowManager);

            // If either conversion throws, windowInfo becomes null and putting null removes that
            // key.
            try {
                windowInfo.put(Strings.Decoder.decodeString(""), zzay.zzb().pxToDp(this.context, metrics.widthPixels));
                windowInfo.put(Strings.Decoder.decodeString(""), zzay.zzb().pxToDp(this.context, metrics.heightPixels));
            } catch (JSONException jsonException) {
                windowInfo = null;
            }

            json.put(windowInfoKey, windowInfo);

            // The runtime flag picks which of the two click handler types is registered.
            if ((Boolean) zzba.zzc().get(SignalFlags.secondaryClickHandlerFlag)) {
                this.messenger.runOnSignals(Strings.Decoder.decodeString(""), new ClickEventHandlerAlt(this));
            } else {
                this.messenger.runOnSignals(Strings.Decoder.decodeString(""), new ClickEventHandler(this));
            }

            // Handlers are registered again on every call, before the payload is fetched.
            this.messenger.runOnSignals(Strings.Decoder.decodeString(""), new ImpressionEventHandler(this));
            SharedUtils.notifyFailure(this.messenger.fetchSignals(Strings.Decoder.decodeString(""), json),
                    Strings.Decoder.decodeString(""));
        } catch (JSONException jsonException2) {
            AdLog.logErrorWithThrowable(Strings.Decoder.decodeString(""), jsonException2);
            return false;
        }

        // impressionSent latches true once zzn returns true. While it returns false, each later
        // impression call tries again.
        if (!this.impressionSent) {
            this.impressionSent = zzt.zzs().zzn(
                    this.context, this.adConfiguration.adUnitId,
                    this.adRequest.uniqueId.toString(),
                    this.adState.contentUrl);
        }

        return true;
    }


    @Override
    public final void reportVisibility(View adView, Map clickMap, Map touchMap, ImageView.ScaleType scaleType) {
        JSONObject clickData = zzbx.zzd(this.context, clickMap, touchMap, adView, scaleType);
        JSONObject touchData = zzbx.zzg(this.context, adView);
        JSONObject coordinateData = zzbx.zzf(adView);
        JSONObject viewPortData = zzbx.zze(this.context, adView);
        String clickUrl = null;

        if ((Boolean) zzba.zzc().get(SignalFlags.clickUrlFlag)) {
            try {
                clickUrl = this.adProcessor.measurementHelper.getViewSignal(this.context, adView, null);
            } catch (Exception ex) {
                AdLog.logError(Strings.Decoder.decodeString(""));
            }
        }

        this.sendImpressionSignals(touchData, clickData, coordinateData, viewPortData, clickUrl, null,
                zzbx.zzh(this.context, this.adRequest));
    }


    @Override
    public final void registerClickViews(View view, Map viewMap, Map additionalMap, View.OnTouchListener onTouchListener, View.OnClickListener onClickListener) {
        this.touchPoint = new Point();
        this.touchDownPoint = new Point();

        if (!this.registered) {
            this.visibilityTracker.trackView(view);
            this.registered = true;
        }

        view.setOnTouchListener(onTouchListener);
        view.setClickable(true);
        view.setOnClickListener(onClickListener);
        ViewRegistry viewSystem = this.viewRegistry;
        viewSystem.owner = new WeakReference(this);

        // Decides whether asset views also receive the touch listener; the root view always
        // receives it.
        boolean trackingEnabled = zzbx.zzi(this.adConfiguration.trackingEnabled);
        Iterator iterator;

        // Set listeners for viewMap
        if (viewMap != null) {
            // Clickable assets get the click listener. Views whose weak reference was cleared are
            // skipped.
            iterator = viewMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry extraAsset = (Map.Entry) iterator.next();
                View nativeView = (View) ((WeakReference) extraAsset.getValue()).get();

                if (nativeView != null) {
                    if (trackingEnabled) {
                        nativeView.setOnTouchListener(onTouchListener);
                    }
                    nativeView.setClickable(true);
                    nativeView.setOnClickListener(onClickListener);
                }
            }
        }

        // Set listeners for additionalMap with non-clickable views
        if (additionalMap != null) {
            // These views are made non-clickable but may still get the touch listener; cleared
            // references are skipped.
            iterator = additionalMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry extraAsset = (Map.Entry) iterator.next();
                View nativeView = (View) ((WeakReference) extraAsset.getValue()).get();

                if (nativeView != null) {
                    if (trackingEnabled) {
                        nativeView.setOnTouchListener(onTouchListener);
                    }
                    nativeView.setClickable(false);
                }
            }
        }
    }

}
