/*
 * Acts as a synchronized front for one interstitial overlay. Calls that carry a wrapped object
 * either send a typed event to the current AdOverlay's dispatcher or show that overlay. The
 * setters store the ad unit id in the shared config and keep the immersive flag locally. Every
 * method locks on this instance, so interstitialManager and immersiveMode are read and written
 * under one monitor, as their GuardedBy annotations require. The overlay calls do nothing, or
 * return null, while no overlay is set.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import app.sync2.StringDecoder;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdn;

import javax.annotation.concurrent.GuardedBy;

public final class AdsInterstitialController extends TransactStub {
    public final InterstitialLoader loaderFactory;
    public final AdEventRelay2 eventRelay;
    public final InterstitialConfig config;

    @GuardedBy("this")
    public AdOverlay interstitialManager;

    @GuardedBy("this")
    public boolean immersiveMode = false;

    public AdsInterstitialController(InterstitialLoader loaderFactory, AdEventRelay2 eventRelay, InterstitialConfig config) {
        this.loaderFactory = loaderFactory;
        this.eventRelay = eventRelay;
        this.config = config;
    }

    /**
     * Casts the object obtained from objectWrapper to Context and dispatches a ContextEvent with
     * code 5. A null wrapper sends a null context rather than skipping the event.
     */
    public final synchronized void pause(HjiJDW.FNpy_2 objectWrapper) {
        cw.s9CVfn_2.Kpw(StringDecoder.DebugLog.decodeString(""));
        AdOverlay interstitialAd = this.interstitialManager;
        if (interstitialAd != null) {
            Context context = null;
            if (objectWrapper != null) {
                context = (Context) HjiJDW.ufoLg_2.D5V3y(objectWrapper);
            }
            EventDispatcher2 eventDispatcher = interstitialAd.dispatcher;
            // getClass() throws a NullPointerException here if the overlay has no dispatcher,
            // before the event object is built.
            eventDispatcher.getClass();
            eventDispatcher.dispatch(new ContextEvent(context, 5));
        }
    }

    /**
     * Same path as pause, but it dispatches a NativeAdSpec with code 5 instead of a ContextEvent.
     */
    public final synchronized void zzi(HjiJDW.FNpy_2 objectWrapper) {
        cw.s9CVfn_2.Kpw(StringDecoder.DebugLog.decodeString(""));
        AdOverlay interstitialAd = this.interstitialManager;
        if (interstitialAd != null) {
            Context context = null;
            if (objectWrapper != null) {
                context = (Context) HjiJDW.ufoLg_2.D5V3y(objectWrapper);
            }
            EventDispatcher2 eventDispatcher = interstitialAd.dispatcher;
            eventDispatcher.getClass();
            eventDispatcher.dispatch(new NativeAdSpec(context, 5));
        }
    }

    /**
     * Unlike pause, this tolerates a non-Activity object from the wrapper: the instanceof check
     * leaves activity null instead of throwing ClassCastException, and show still runs with the
     * stored immersiveMode.
     */
    public final synchronized void showAd(HjiJDW.FNpy_2 objectWrapper) throws RemoteException {
        cw.s9CVfn_2.Kpw(StringDecoder.DebugLog.decodeString(""));
        AdOverlay interstitialAd = this.interstitialManager;
        if (interstitialAd != null) {
            Activity activity = null;
            if (objectWrapper != null) {
                Object unwrapped = HjiJDW.ufoLg_2.D5V3y(objectWrapper);
                if (unwrapped instanceof Activity) {
                    activity = (Activity) unwrapped;
                }
            }
            interstitialAd.show(this.immersiveMode, activity);
        }
    }

    /**
     * Writes straight into the shared InterstitialConfig, so any other holder of that config
     * object sees the new id.
     */
    public final synchronized void setAdUnitId(String str) throws RemoteException {
        cw.s9CVfn_2.Kpw(StringDecoder.DebugLog.decodeString(""));
        this.config.adUnitId = str;
    }

    public final synchronized void setImmersiveMode(boolean z) {
        cw.s9CVfn_2.Kpw(StringDecoder.DebugLog.decodeString(""));
        this.immersiveMode = z;
    }

    /**
     * Returns the overlay's video controller only when the videoControllerFlag read through
     * zzba.zzc() is true and an overlay is set; otherwise it returns null.
     */
    public final synchronized zzdn zzc() throws RemoteException {
        if (!(Boolean) zzba.zzc().get(AdFlags.videoControllerFlag)) {
            return null;
        }
        AdOverlay interstitialAd = this.interstitialManager;
        if (interstitialAd != null) {
            return interstitialAd.videoController;
        }
        return null;
    }

    /**
     * Clears the relay's current ad reference first, so the clear happens even when no overlay is
     * set. It then dispatches a ContextTask with code 0.
     */
    public final synchronized void initialize(HjiJDW.FNpy_2 objectWrapper) {
        cw.s9CVfn_2.Kpw(StringDecoder.DebugLog.decodeString(""));
        this.eventRelay.currentAdRef.set(null);
        AdOverlay interstitialAd = this.interstitialManager;
        if (interstitialAd != null) {
            Context context = objectWrapper != null ? (Context) HjiJDW.ufoLg_2.D5V3y(objectWrapper) : null;
            EventDispatcher2 eventDispatcher = interstitialAd.dispatcher;
            eventDispatcher.getClass();
            eventDispatcher.dispatch(new ContextTask(context, 0));
        }
    }
}
