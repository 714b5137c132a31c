/*
 * Forwards per-ad-source status events (attempt, fill and failure, for both plain loading and
 * bidding) to one listener that is held only weakly. Each notify method converts the internal
 * AdInfo2 into an ATAdInfo on the calling thread, then posts a Runnable through
 * InitManager.runOnMain. That Runnable looks the listener up only when it runs, so whatever
 * listener is registered at that moment receives the event. If no listener is live by then, the
 * event is dropped without any error.
 */
package com.anythink.core.common.config;

import app.sync2.DebugLog;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.core.common.bidding.AdInfo2;

import java.lang.ref.WeakReference;

public class AdSourceStatusReporter {
    /**
     * Weak so that registering a listener does not keep it reachable. It stays null until
     * setListener receives a non-null listener, and the referent may be cleared by the garbage
     * collector at any time.
     */
    public WeakReference<ATAdSourceStatusListener> listenerRef;

    public final void setListener(ATAdSourceStatusListener listener) {
        // A null argument is ignored, so the previously registered listener stays in place and
        // this method cannot be used to unregister one.
        if (listener == null) {
            return;
        }
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Returns null in two cases: no listener was ever set, or the weakly held one has already been
     * collected.
     */
    private ATAdSourceStatusListener getListener() {
        if (listenerRef != null) {
            ATAdSourceStatusListener listener = listenerRef.get();
            if (listener == null) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            }

            return listener;
        }

        return null;
    }

    public final void notifyBiddingFilled(AdInfo2 adInfo2) {
        // The conversion runs before posting, so the captured ATAdInfo reflects adInfo2 as it is
        // at call time, not when the Runnable later executes; the second factory argument is
        // always null here.
        final ATAdInfo adInfo = AdInfoFactory.createAdInfo(adInfo2, null);

        InitManager.getInstance().runOnMain(new Runnable() {
            @Override
            public final void run() {
                // The listener is resolved inside run rather than at post time, so one collected
                // or replaced in between is seen correctly.
                ATAdSourceStatusListener listener = getListener();
                if (listener != null) {
                    listener.onAdSourceBiddingFilled(adInfo);
                }
            }
        });


    }

    public final void notifyAttempt(AdInfo2 adInfo2) {
        final ATAdInfo adInfo = AdInfoFactory.createAdInfo(adInfo2, null);

        InitManager.getInstance().runOnMain(new Runnable() {
            @Override
            public final void run() {
                ATAdSourceStatusListener listener = getListener();
                if (listener != null) {
                    listener.onAdSourceAttempt(adInfo);
                }
            }
        });
    }

    public final void notifyLoadFilled(AdInfo2 adInfo2) {
        final ATAdInfo adInfo = AdInfoFactory.createAdInfo(adInfo2, null);

        InitManager.getInstance().runOnMain(new Runnable() {
            @Override
            public final void run() {
                ATAdSourceStatusListener listener = getListener();
                if (listener != null) {
                    listener.onAdSourceLoadFilled(adInfo);
                }
            }
        });

    }

    /**
     * adError is captured unchanged and handed to the listener together with the converted info;
     * the threading is the same as for the other events.
     */
    public final void notifyLoadFail(AdInfo2 adInfo2,final AdError adError) {
        final ATAdInfo adInfo = AdInfoFactory.createAdInfo(adInfo2, null);

        InitManager.getInstance().runOnMain(new Runnable() {
            @Override
            public final void run() {
                ATAdSourceStatusListener listener = getListener();
                if (listener != null) {
                    listener.onAdSourceLoadFail(adInfo, adError);
                }
            }
        });


    }

    public final void notifyBiddingAttempt(AdInfo2 adInfo2) {
        final ATAdInfo adInfo = AdInfoFactory.createAdInfo(adInfo2, null);

        InitManager.getInstance().runOnMain(new Runnable() {
            @Override
            public final void run() {
                ATAdSourceStatusListener listener = getListener();
                if (listener != null) {
                    listener.onAdSourceBiddingAttempt(adInfo);

                }
            }
        });

    }

    /**
     * Bidding failures follow the same path as load failures but reach onAdSourceBiddingFail
     * instead.
     */
    public final void notifyBiddingFail(AdInfo2 adInfo2, final AdError adError) {
        final ATAdInfo adInfo = AdInfoFactory.createAdInfo(adInfo2, null);

        InitManager.getInstance().runOnMain(new Runnable() {
            @Override
            public final void run() {
                ATAdSourceStatusListener listener = getListener();
                if (listener != null) {
                    listener.onAdSourceBiddingFail(adInfo, adError);
                }
            }
        });


    }
}
