/*
 * Base for interstitial and rewarded-video ad units: it reports readiness, runs the show flow and
 * turns instance callbacks into public listener calls. a(Placement) checks the unit state and the
 * placement under the Ab1xa lock, picks the first ready instance, switches the unit to state e.a.f
 * and only then, outside the lock, asks that instance to show. The instance callbacks move the
 * state back, record impressions and counters, and forward to the F singleton for interstitial or
 * ae for rewarded video. Every show failure goes through fQ, and Locs restarts its timer from
 * whichever callback matches its mode.
 */
package com.ironsource.mediationsdk.adunit.c;

import app.sync2.DebugLog;

import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.F;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdInteractionAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.ae;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.j;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.server.b;
import com.ironsource.mediationsdk.utils.ErrorBuilder;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.ironsource.mediationsdk.utils.k;
import com.ironsource.mediationsdk.utils.o;

import java.util.Set;

public abstract class d<Smash extends com.ironsource.mediationsdk.adunit.d.a.a<?>, Adapter extends BaseAdInteractionAdapter<?, ? extends AdapterAdInteractionListener>>
        extends e<Smash, Adapter>
        implements com.ironsource.mediationsdk.adunit.c.a.a {

    /**
     * Ready only when the state is e.a.e, any required network is up, and at least one instance's
     * a() is true. Only the state read holds Ab1xa; the instance scan does not.
     */
    @Override
    public final boolean b() {
        // Check ad unit internal state.
        synchronized (Ab1xa) {
            if (fQ != e.a.e) {
                return false;
            }
        }

        // If ad unit requires network, then check it as well.
        if (GB4ZAWr
                && !IronSourceUtils.isNetworkConnected(ContextProvider.getInstance().getApplicationContext())) {
            return false;
        }

        // Check if any ad instance is ready in this ad unit.
        for (Smash smash : FNpy.a()) {
            if (smash.a()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Shared failure path. It sends the error code, message and log as an event, calls Locs.b(),
     * notifies the public listener of the unit's type with ad info taken from FNpy.b, and calls
     * OySf(false, false) when the config state's b() is true.
     */
    public final void fQ(String log, IronSourceError error) {
        yABiriM.d_3
                .a(GB4ZAWr(), error.getErrorCode(), error.getErrorMessage(), log);

        Locs.b();

        // Invoke public listener fail callback.
        AdInfo adInfo = FNpy.a(FNpy.b);
        if (krYx.adUnit == IronSource.AD_UNIT.INTERSTITIAL) {
            F.a().a(error, adInfo);
        } else if (krYx.adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            ae.a().a(error, adInfo);
        } else {
            IronLog.INTERNAL.warning(DebugLog.decodeString("") + krYx.adUnit);
        }

        if (ROLsuT5_3.OySf.b()) {
            OySf(false, false);
        }
    }

    public d(a_2 config,
             Set<ImpressionDataListener> impressionDataListeners,
             IronSourceSegment segment) {
        super(config, impressionDataListeners, segment);
    }


    /**
     * Checks run in a fixed order and the first one that matches wins. They are: already showing
     * (1036 interstitial, 1022 rewarded, 510 otherwise), any state other than e.a.e (509), a null
     * placement (1020, 1021 or 510), then the k.a placement check (524). For example, a rewarded
     * unit that is already showing gets 1022 even when the placement is null.
     */
    public final void a(Placement placement) {
        IronLog.INTERNAL.verbose(OJoNCH(DebugLog.decodeString("") + fQ));

        Smash readyInstance = null;
        IronSourceError error = null;
        boolean callInvokeOnSuccess = false;

        // Store current show placement.
        synchronized (Ab1xa) {
            // The placement is stored before validation, so a rejected call still replaces the
            // previous one.
            dq8R_2 = placement;
            yABiriM.d_3
                    .a(GB4ZAWr());

            // Check correct ad unit state.
            if (fQ == e.a.f) {
                int errorCode = 510;
                if (ROLsuT5_3.FNpy == IronSource.AD_UNIT.INTERSTITIAL) {
                    errorCode = 1036;
                } else if (ROLsuT5_3.FNpy == IronSource.AD_UNIT.REWARDED_VIDEO) {
                    errorCode = 1022;
                } else {
                    IronLog.INTERNAL.warning(DebugLog.decodeString("") + ROLsuT5_3.FNpy);
                }
                error = new IronSourceError(errorCode,
                        DebugLog.decodeString(""));

            } else if (fQ != e.a.e) {
                error = new IronSourceError(509,
                        DebugLog.decodeString(""));
            } else if (placement == null) {
                int errorCode = 510;
                if (ROLsuT5_3.FNpy == IronSource.AD_UNIT.INTERSTITIAL) {
                    errorCode = 1020;
                } else if (ROLsuT5_3.FNpy == IronSource.AD_UNIT.REWARDED_VIDEO) {
                    errorCode = 1021;
                } else {
                    IronLog.INTERNAL.warning(DebugLog.decodeString("") + ROLsuT5_3.FNpy);
                }
                error = new IronSourceError(errorCode,
                        DebugLog.decodeString(""));
            } else if (k.a(ContextProvider.getInstance().getApplicationContext(), placement.getPlacementName(), ROLsuT5_3.FNpy)) {
                error = new IronSourceError(524,
                        DebugLog.decodeString("") + placement.getPlacementName() + DebugLog.decodeString(""));
            }

            // Instances are tried in FNpy.a() order. Each one before the first ready instance is
            // flagged a(false), and its h() value, when it is non-null, goes into auctionFallback.
            // The first ready instance is flagged a(true).
            if (error == null) {
                StringBuffer auctionFallback = new StringBuffer();

                // Pick the first ready instance.
                for (Smash smash : FNpy.a()) {
                    if (smash.a()) {
                        // The state changes to e.a.f while the lock is held, so a second
                        // concurrent show call hits the already-showing error.
                        MYTYb1x(e.a.f);
                        smash.a(true);
                        readyInstance = smash;
                        callInvokeOnSuccess = true;
                        break;
                    } else {
                        // This instance is not ready.
                        if (smash.h() != null) {
                            auctionFallback
                                    .append(smash.k() + DebugLog.decodeString("") + smash.h() + DebugLog.decodeString(""));
                        }
                        smash.a(false);
                        IronLog.INTERNAL.verbose(OJoNCH(smash.m() + DebugLog.decodeString("")));
                    }
                }

                // No instance was ready.
                if (readyInstance == null) {
                    error = ErrorBuilder.buildNoAdsToShowError(ROLsuT5_3.FNpy.toString());
                    // The collected fallback text becomes the log that fQ reports.
                    fQ(auctionFallback.toString(), error);
                }

            } else {
                IronLog.API.error(OJoNCH(error.getErrorMessage()));

                // Validation errors pass an empty log.
                fQ("", error);
            }

        }

        // Check if the readyInstance is available and we are ready to show
        if (callInvokeOnSuccess) {
            // This runs after Ab1xa is released, so the instance's show request does not hold the
            // lock.
            Placement showPlacement = dq8R_2;
            // nlLVWt.a() runs before the show request, and only when the config state's b() is
            // true.
            if (ROLsuT5_3.OySf.b()) {
                nlLVWt.a();
            }

            // Ask from the ad instance to show ad.
            readyInstance.a(showPlacement);
        }
    }

    /**
     * Callback that counts a shown ad. It marks the instance in FNpy and s9CVfn, updates the k
     * counters for the placement name and o for the unit type, publishes impression data, fires
     * the public success callback, and restarts Locs when its mode is a.a_2.d.
     */
    @Override
    public final void b(com.ironsource.mediationsdk.adunit.d.a.a<?> instance) {
        IronLog.INTERNAL.verbose(OJoNCH(instance.m()));

        FNpy.a(instance);

        s9CVfn
                .a(instance);

        // When s9CVfn.b reports the instance after recording, instance.g() is called and an
        // automation log is sent.
        if (s9CVfn.b(instance)) {
            IronLog.INTERNAL.verbose(OJoNCH(instance.k() + DebugLog.decodeString("")));

            instance.g();

            IronSourceUtils.sendAutomationLog(instance.k() + DebugLog.decodeString(""));
        }

        k.b(
                ContextProvider.getInstance().getApplicationContext(),
                GB4ZAWr(),
                ROLsuT5_3.FNpy);

        // k.b runs before this k.a check for the same placement name, so the check sees the values
        // after k.b; when it is true, event h is sent.
        if (k.a(
                ContextProvider.getInstance().getApplicationContext(),
                GB4ZAWr(),
                ROLsuT5_3.FNpy)) {
            IronLog.INTERNAL.verbose(OJoNCH(DebugLog.decodeString("")
                    + GB4ZAWr() + DebugLog.decodeString("")));

            yABiriM.d_3
                    .h(GB4ZAWr());
        }

        o.a()
                .a(ROLsuT5_3.FNpy);

        // This part runs only when the config's settings f is positive. It finds the server record
        // by the instance's k(). A found record supplies ad info under FNpy.b, is passed to h.a,
        // marks the instance j.a.e, and gives its impression data to each listener in uiYx. A
        // missing record sends event 1011 instead.
        if (ROLsuT5_3.a()) {
            b record = ufoLg.get(instance.k());

            if (record != null) {

                FNpy.a(FNpy.b, record.a(GB4ZAWr()));

                com.ironsource.mediationsdk.h.a(record, instance.l(),
                        V73Y6, GB4ZAWr());

                OJoNCH.put(instance.k(), j.a.e);

                ImpressionData impressionData = record.a(GB4ZAWr());

                // A null impression data skips every listener.
                if (impressionData != null) {
                    for (ImpressionDataListener impressionDataListener : uiYx) {
                        IronLog.CALLBACK.info(OJoNCH(DebugLog.decodeString("") + impressionDataListener.getClass().getSimpleName()
                                + DebugLog.decodeString("") + impressionData));
                        impressionDataListener.onImpressionSuccess(impressionData);
                    }
                }
            } else {
                String errorMessage = DebugLog.decodeString("") + instance.k();
                IronLog.INTERNAL.verbose(OJoNCH(errorMessage));

                yABiriM.e
                        .a(1011, errorMessage, instance.k());
            }
        }

        // Fire public success callback of the ad unit.
        AdInfo adInfo = FNpy.a(instance.o());
        if (krYx.adUnit == IronSource.AD_UNIT.INTERSTITIAL) {
            F.a().b(adInfo);
        } else if (krYx.adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            ae.a().a(adInfo);
        } else {
            IronLog.INTERNAL.warning(DebugLog.decodeString("") + krYx.adUnit);
        }

        if (ROLsuT5_3.OySf.b()) {
            OySf(false, false);
        }

        // Restart the timer when it is driven by this callback.
        if (Locs.FNpy.a_4 == com.ironsource.mediationsdk.adunit.c.b.a.a_2.d) {
            Locs.FNpy(Locs.FNpy.b);
        }
    }

    /**
     * Calls F.a().d only for interstitial; rewarded video returns with no callback, and any other
     * type logs a warning.
     */
    @Override
    public final void a(com.ironsource.mediationsdk.adunit.d.a.a<?> instance) {
        IronLog.INTERNAL.verbose(OJoNCH(instance.m()));

        AdInfo adInfo = FNpy.a(instance.o());
        if (krYx.adUnit == IronSource.AD_UNIT.INTERSTITIAL) {
            F.a().d(adInfo);
            return;
        }
        if (krYx.adUnit != IronSource.AD_UNIT.REWARDED_VIDEO) {
            IronLog.INTERNAL.warning(DebugLog.decodeString("") + krYx.adUnit);
        }
    }

    /**
     * Show-failed callback. It refreshes ad info from the server record when there is one, marks
     * the instance j.a.d, moves the unit to e.a.b, and then runs fQ with an empty log.
     */
    @Override
    public final void a(IronSourceError error,
                        com.ironsource.mediationsdk.adunit.d.a.a<?> instance) {
        if (ROLsuT5_3.a()) {
            b record = ufoLg.get(instance.k());

            if (record != null) {
                FNpy.a(
                        FNpy.b,
                        record.a(GB4ZAWr()));
            }
        }

        IronLog.INTERNAL.verbose(OJoNCH(
                instance.m() + DebugLog.decodeString("") + error));

        // Update the state
        OJoNCH.put(instance.k(), j.a.d);

        MYTYb1x(e.a.b);
        notifyShowFailedInternal(error);
    }

    private void notifyShowFailedInternal(IronSourceError error) {
        fQ("", error);
    }

    @Override
    public final void c(com.ironsource.mediationsdk.adunit.d.a.a<?> instance) {
        IronLog.INTERNAL.verbose(OJoNCH(instance.m()));

        // Leave the showing state.
        if (fQ == e.a.f) {
            // Only e.a.f is replaced; a close that arrives in any other state leaves that state
            // untouched.
            MYTYb1x(e.a.b);
        }

        // Restart the timer when it is driven by this callback.
        if (Locs.FNpy.a_4 == com.ironsource.mediationsdk.adunit.c.b.a.a_2.c) {
            Locs.FNpy(Locs.FNpy.b);
        }

        // Invoke public listener callback.
        AdInfo adInfo = FNpy.a(instance.o());
        if (krYx.adUnit == IronSource.AD_UNIT.INTERSTITIAL) {
            F.a().c(adInfo);
            return;
        }
        if (krYx.adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            ae.a().b(adInfo);
            return;
        }
        IronLog.INTERNAL.warning(DebugLog.decodeString("") + krYx.adUnit);
    }

    /**
     * Forwards only for rewarded video, to ae.a().b(); any other unit type just logs a warning.
     */
    @Override
    public final void d(com.ironsource.mediationsdk.adunit.d.a.a<?> instance) {
        IronLog.INTERNAL.verbose(OJoNCH(instance.m()));

        if (krYx.adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            ae.a().b();
            return;
        }
        IronLog.INTERNAL.warning(DebugLog.decodeString("") + krYx.adUnit);
    }

    /**
     * Like d(), but calls ae.a().c().
     */
    @Override
    public final void e(com.ironsource.mediationsdk.adunit.d.a.a<?> instance) {
        IronLog.INTERNAL.verbose(OJoNCH(instance.m()));

        if (krYx.adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            ae.a().c();
            return;
        }
        IronLog.INTERNAL.warning(DebugLog.decodeString("") + krYx.adUnit);
    }

    /**
     * Joins the k() of each instance whose e() is true, each followed by the same separator. The
     * result is empty unless the state is e.a.e, and the state is read without Ab1xa.
     */
    @Override
    public final String c() {
        StringBuilder ids = new StringBuilder();
        if (fQ == e.a.e) {
            for (Smash smash : FNpy.a()) {
                if (smash.e()) {
                    ids.append(smash.k() + DebugLog.decodeString(""));
                }
            }
        }
        return ids.toString();
    }

}
