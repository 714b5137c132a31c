/*
 * Connects an ad-client interface to an ad loader, a callback relay and the current AdSession.
 * Lifecycle and show calls go to the session held in session, listener setters store into the
 * relays, and zzaa starts a load through adLoader. session and autoShow are shared state guarded
 * by the instance lock. Every method that reads session handles it being null, and zzaa clears it
 * before each new request. Many entry points first require the main thread.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.gms.ApiUtils;
import app.sync2.StringDecoder;
import remote.binder.AdRequestTypes;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzbe;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.client.zzbt;
import com.google.android.gms.ads.internal.client.zzby;
import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzcf;
import com.google.android.gms.ads.internal.client.zzci;
import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import javax.annotation.concurrent.GuardedBy;

public final class AdManagerImpl extends zzbt {
    public final AdRequestHandler4 adLoader;
    public final zzq adSize;
    public final String adUnitId;
    public final Context context;
    public final AdEventRelay callbacks;
    public final AdEventRelay2 appEventBridge;
    /**
     * Only its count is read, and zzaa compares it against the minQueueSize setting.
     */
    public final AdConfiguration requestCounter;

    /**
     * Passed to AdSession.show on every show call. It starts from a config flag and zzL can change
     * it.
     */
    @GuardedBy("this")
    public boolean autoShow;

    /**
     * The current ad session. zzaa refuses to start a new load while this is non-null and
     * unfinished, and clears it otherwise.
     */
    @GuardedBy("this")
    public AdSession session;

    public AdManagerImpl(Context context, zzq adSize, String adUnitId,
                         AdRequestHandler4 adLoader, AdEventRelay callbacks,
                         AdEventRelay2 appEventBridge, AdConfiguration requestCounter) {
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.context = context;
        this.adLoader = adLoader;
        this.callbacks = callbacks;
        this.appEventBridge = appEventBridge;
        this.requestCounter = requestCounter;
        // The Boolean cast unboxes the config value, so a null value would throw
        // NullPointerException here.
        autoShow = (Boolean) zzba.zzc().FNpy(AdConfigKeys.disabledFlagSixteen);
    }

    // --- Lifecycle ---

    @Override
    public final synchronized void zzB() {
        // Fails unless called on the main thread, and the decoded string is the message the check
        // reports. The DestroyEvent goes to the session's dispatcher, and nothing happens when
        // there is no session.
        ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
        if (session != null) {
            session.dispatcher.dispatch(new DestroyEvent(null, 5));
        }
    }

    @Override
    public final synchronized void zzx() {
        ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
        if (session != null) {
            session.dispatcher.dispatch(new PauseEvent(null, 0));
        }
    }

    @Override
    public final synchronized void zzz() {
        ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
        if (session != null) {
            session.dispatcher.dispatch(new NativeAdSpec(null, 5));
        }
    }

    // --- Listeners ---

    @Override
    public final void zzD(zzbh listener) {
        ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
        // Stored in the relay's adListener, and zzi reads it back under the relay's lock.
        callbacks.adListener.set(listener);
    }

    @Override
    public final void zzE(zzby listener) {
        ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
    }

    @Override
    public final void zzJ(zzci listener) {
        callbacks.videoControllerListener.set(listener);
    }

    @Override
    public final void zzP(zzdg listener) {
        ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
        callbacks.rewardListener.set(listener);
    }

    @Override
    public final void zzS(ClientHolder holder) {
        appEventBridge.clientRef.set(holder);
    }

    @Override
    public final void zzN(boolean value) {
    }

    @Override
    public final void zzM(ExtraHolder holder) {
    }

    @Override
    public final void zzC(zzbe listener) {
    }

    @Override
    public final void zzI(zzw w) {
    }

    @Override
    public final void zzK(zzdu zzdu) {
    }

    @Override
    public final void zzab(zzcf cf) {
    }

    @Override
    public final synchronized void zzO(AdLoaderWrapper wrapper) {
        ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
        // Overwrites the wrapper held inside adLoader while this object's lock is held.
        adLoader.adLoader = wrapper;
    }

    @Override
    public final void zzG(zzcb listener) {
        ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
        callbacks.setVideoListener(listener);
    }

    @Override
    public final synchronized void zzL(boolean value) {
        ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
        autoShow = value;
    }

    // --- Props ---

    @Override
    public final synchronized String zzs() {
        // Returns the request tag of the session's response info, or null when there is no session
        // or no response info yet. zzt follows the same path.
        AdSession s = session;
        if (s != null) {
            AdResponseInfo r = s.responseInfo;
            if (r != null) {
                return r.requestTag;
            }
        }
        return null;
    }

    @Override
    public final synchronized String zzt() {
        AdSession s = session;
        if (s != null) {
            AdResponseInfo r = s.responseInfo;
            if (r != null) {
                return r.requestTag;
            }
        }
        return null;
    }

    @Override
    public final synchronized boolean zzY() {
        return adLoader.isReady();
    }

    @Override
    public final synchronized boolean zzZ() {
        ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
        AdSession s = session;
        // True only while a session exists and its finished flag is still false. An absent session
        // gives false.
        return s != null && !s.stateHolder.finished.get();
    }

    @Override
    public final zzq zzg() {
        return null;
    }

    @Override
    public final synchronized String zzr() {
        return adUnitId;
    }

    @Override
    public final synchronized zzdn zzk() {
        // When the responseInfoFlag setting is off, no response info is exposed even if a session
        // holds some.
        if (!(Boolean) zzba.zzc().FNpy(AdConfigKeys.responseInfoFlag)) {
            return null;
        }
        AdSession s = session;
        return s == null ? null : s.responseInfo;
    }

    // --- Ad Loading ---

    @Override
    public final synchronized boolean zzaa(zzl request) {
        // The main-thread check below is skipped only when both the Toggles and the
        // backgroundLoadFlag switches are on and requestCounter.count has reached minQueueSize.
        // Example: count 3 with minimum 5 gives 3 < 5, so the check runs even with both switches
        // on. Count 5 with minimum 5 and both switches on skips it.
        boolean rateLimitEnabled = (Boolean) Toggles.enabled.get() && (Boolean)
                zzba.zzc().FNpy(AdConfigKeys.backgroundLoadFlag);
        int queueMax = requestCounter.count;
        int queueMin = (Integer) zzba.zzc().FNpy(AdConfigKeys.minQueueSize);
        if (queueMax < queueMin || !rateLimitEnabled) {
            ApiUtils.Preconditions.checkMainThread(
                    StringDecoder.DebugLog.decodeString(""));
        }
        zzt.zzp();
        // The load is refused when zzs.zzD reports true for the context and the request's zzs
        // field is null. An error is logged, callbacks receive error code 4, and false is returned
        // without touching session.
        if (zzs.zzD(context) && request.zzs == null) {
            AdLog.logError(StringDecoder.DebugLog.decodeString(""));
            AdEventRelay cb = callbacks;
            if (cb != null) {
                cb.onError(ErrorFactory.create(4, null, null));
            }
            return false;
        }
        // An unfinished session is already present
        AdSession current = session;
        // A session whose finished flag is false blocks a second load. The call returns false and
        // the existing session stays.
        if (current != null && !current.stateHolder.finished.get()) {
            return false;
        }
        AdLogger.logInfo(context, request.zzf);
        // The old, finished session is dropped before the request, so the getters return null
        // until a new session is set. The result of requestAd becomes the return value, and
        // RequestCallback receives this manager.
        session = null;
        return adLoader.requestAd(request, adUnitId, new AdSizeSpec(adSize),
                new RequestCallback(this, 4));
    }

    @Override
    public final void zzy(zzl request, zzbk listener) {
        // The metadata listener is stored before zzaa runs. zzaa's boolean result is discarded, so
        // a refused load is not reported to the caller.
        callbacks.adMetadataListener.set(listener);
        zzaa(request);
    }

    // --- Show ---

    @Override
    public final synchronized void zzX() {
        ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
        AdSession s = session;
        // Without a session nothing can be shown: a warning is logged and error code 9 goes to
        // onVideoError. Otherwise the session shows using the current autoShow and no Activity.
        if (s == null) {
            AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
            callbacks.onVideoError(ErrorFactory.create(9, null, null));
        } else {
            s.show(autoShow, null);
        }
    }

    @Override
    public final synchronized void zzW(AdRequestTypes.RemoteService remote) {
        AdSession s = session;
        if (s == null) {
            AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
            callbacks.onVideoError(ErrorFactory.create(9, null, null));
        } else {
            // The remote object is unwrapped locally and cast, so a value that is not an Activity
            // throws ClassCastException. The no-session handling matches zzX, but there is no
            // main-thread check.
            Activity act = (Activity) AdRequestTypes.BinderWrapper.unwrapLocal(remote);
            s.show(autoShow, act);
        }
    }

    @Override
    public final Bundle zzd() {
        ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
        return new Bundle();
    }

    @Override
    public final zzbh zzi() {
        // Locks the relay object rather than this manager, so the read is ordered against other
        // code that synchronizes on callbacks.
        synchronized (callbacks) {
            return (zzbh) callbacks.adListener.get();
        }
    }

    @Override
    public final zzcb zzj() {
        synchronized (callbacks) {
            return (zzcb) callbacks.videoListener.get();
        }
    }

    @Override
    public final AdRequestTypes.RemoteService zzn() {
        return null;
    }

    @Override
    public final void zzQ(BinderInterface anchorBinder, String loggingUrl) {
    }

    @Override
    public final void zzR(String loggingUrl) {
    }

    @Override
    public final void zzT(String serverClientId) {
    }

    @Override
    public final zzdq zzl() {
        return null;
    }

    @Override
    public final void zzA() {
    }

    @Override
    public final void zzF(zzq size) {
    }

    @Override
    public final void zzH(SignalListener signals) {
    }

    @Override
    public final void zzU(zzfl params) {
    }
}
