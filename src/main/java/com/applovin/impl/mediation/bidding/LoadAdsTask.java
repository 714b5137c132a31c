/*
 * Hands an ordered list of f entries to b.E().a, either chained one after another or all at once,
 * depending on a boolean read through b.a with key Q. In the chained mode a SequentialLoadTask for
 * the first entry goes to b.U().a, and the Runnable passed with each entry's b.E().a call creates
 * and submits the task for the next entry, so list order sets call order. In the other mode every
 * entry gets its own Runnable and none waits for another.
 */
package com.applovin.impl.mediation.bidding;

import app.sync2.DebugLog;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.impl.mediation.adapter.f;
import com.applovin.impl.sdk.adload.o;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.w;

import java.util.List;

/**
 * Task for loading the appropriate SDK ads based on the order in which they should be loaded.
 */
public class LoadAdsTask extends com.applovin.impl.sdk.f.a {
    private final List<f> ads;
    private final Activity activity;

    /**
     * The list is kept by reference and shared with every SequentialLoadTask in a chain; activity
     * may be null, which run only reports.
     */
    public LoadAdsTask(List<f> parameterList, Activity activity, n instance) {
        super(DebugLog.decodeString(""), instance, true);

        ads = parameterList;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // An empty list does nothing, not even the checks below.
            if (ads.size() > 0) {
                if (w.a()) {
                    a(DebugLog.decodeString("") + ads.size() + DebugLog.decodeString("") + (b.L().a() ? DebugLog.decodeString("") : "") + DebugLog.decodeString(""));
                }

                if (TextUtils.isEmpty(b.t())) {
                    b.c(DebugLog.decodeString(""));
                } else if (!b.f() && w.a()) {
                    w.i(DebugLog.decodeString(""), DebugLog.decodeString("") + b.t());
                }

                if (w.a() && activity == null) {
                    w.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
                }

                if (b.a(com.applovin.impl.sdk.d.a.Q).booleanValue()) {
                    final f currentAd = ads.get(0);
                    final SequentialLoadTask sequentialTask = new SequentialLoadTask(currentAd, ads, b, activity);
                    b.U().a(sequentialTask, o.a.a, currentAd.ab());
                } else {
                    for (final f ad : ads) {
                        b.U().a(new Runnable() {
                            @Override
                            public void run() {
                                if (w.a()) {
                                    a(DebugLog.decodeString("") + ad);
                                }
                                b.E().a(ad, activity);
                            }
                        });
                    }
                }
            }
        } catch (Throwable th) {
            // Any Throwable from the steps above ends run here without rethrowing; it is passed to
            // a only when w.a() returns true.
            if (w.a()) {
                a(DebugLog.decodeString(""), th);
            }
        }
    }

    /**
     * Task for loading ads in the order which they should be loaded.
     */
    public static class SequentialLoadTask extends com.applovin.impl.sdk.f.a {
        private final Activity activity;
        private final f currentAd;
        private final List<f> ads;

        private SequentialLoadTask(f currentAd, List<f> ads, n instance, Activity activity) {
            // The task name includes the entry's N() value, so each link in the chain gets its own
            // name.
            super(DebugLog.decodeString("") + currentAd.N(), instance, true);

            this.activity = activity;
            this.currentAd = currentAd;
            this.ads = ads;
        }

        @Override
        public void run() {
            if (w.a()) {
                a(DebugLog.decodeString("") + currentAd + DebugLog.decodeString(""));
            }
            b.E().a(currentAd, activity, new Runnable() {
                @Override
                public void run() {
                    if (w.a()) {
                        a(DebugLog.decodeString("") + currentAd.O() + DebugLog.decodeString(""));
                    }

                    // Process next ad
                    int currentIdx = ads.indexOf(currentAd);
                    // The last entry ends the chain and no further task is created.
                    if (currentIdx < ads.size() - 1) {
                        f nextAd = ads.get(currentIdx + 1);
                        SequentialLoadTask subTask = new SequentialLoadTask(nextAd, ads, b, activity);
                        b.U().a(subTask, o.a.a, nextAd.ab());
                    } else if (w.a()) {
                        a(DebugLog.decodeString(""));
                    }
                }
            });
        }
    }
}
