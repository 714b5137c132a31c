/*
 * Holds the MobDNA client identifiers and forwards selected ad events to MobDNA. initialize is
 * synchronized and does its work only when the settings switch equals 1 and the object is not yet
 * ready. It fetches oid, app key and rdid when any of them is empty, marks the object ready once
 * all three are set, and passes them to ReportHelper.reportFailure once per instance.
 * reportAdEvent calls initialize first, then sends event type 4 or 6 as MobDNA ad event 2 or 3
 * when the matching switch equals 1.
 */
package com.anythink.core.common.config;

import app.ui.LogMessageBuilder;

import app.sync2.DebugLog;

import android.support.v4.media.session.FNpy_2;
import android.text.TextUtils;

import com.anythink.core.cache.OfferInfo;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.report.ReportHelper;
import com.reyun.mobdna.MobClientInfo;
import com.reyun.mobdna.MobDNA;

import java.util.Map;

public class MobDnaReporter {

    private static volatile MobDnaReporter instance;

    private String oid;
    private String appKey;
    private String rdid;
    /**
     * Set only when all three identifiers are non-empty; once true, initialize returns immediately
     * without rechecking settings.
     */
    private boolean ready;
    /**
     * Keeps the identifier report to a single call even if initialize runs again.
     */
    private boolean reported;

    private final String tag = getClass().getSimpleName();

    public static MobDnaReporter getInstance() {
        if (instance == null) {
            synchronized (MobDnaReporter.class) {
                if (instance == null) {
                    instance = new MobDnaReporter();
                }
            }
        }
        return instance;
    }

    public final synchronized boolean initialize(OfferInfo offerInfo) {
        // Skips the fetch and the switch check after the first success.
        if (ready) {
            return true;
        }

        // Whether enabled
        if (offerInfo != null && offerInfo.getMobDnaSwitch() == 1) {
            try {
                if (TextUtils.isEmpty(oid)
                        || TextUtils.isEmpty(appKey)
                        || TextUtils.isEmpty(rdid)) {

                    MobClientInfo clientInfo = MobDNA.getClientInfo(InitManager.getInstance().getContext());
                    if (clientInfo == null) {
                        // A null result leaves ready false, so the next call tries the fetch
                        // again.
                        return false;
                    }

                    oid = clientInfo.oid;
                    appKey = clientInfo.appkey;
                    rdid = clientInfo.rdid;
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                }
            } catch (Throwable ignored) {
            }

            ready = hasClientInfo();

            // Just report once for initialize
            if (!reported && ready) {
                reported = true;
                ReportHelper.reportFailure(oid, appKey, rdid);
            }

        }
        return ready;
    }

    private boolean hasClientInfo() {
        return !TextUtils.isEmpty(oid)
                && !TextUtils.isEmpty(appKey)
                && !TextUtils.isEmpty(rdid);
    }

    public final void reportAdEvent(int type, AdInfo2 info) {
        if (info == null) {
            // Nothing to report
            return;
        }

        if (type != 4 && type != 6) {
            // Only event types 4 and 6 are forwarded
            return;
        }

        OfferInfo offerInfo = LogMessageBuilder.resolveSettings(FNpy_2.ufoLg());
        // Events are dropped while the SDK is unavailable, even when the settings enable them.
        if (!InitManager.getInstance().isSdkAvailable()) {
            return;
        }

        initialize(offerInfo);

        if (!hasClientInfo()) {
            return;
        }

        String customParam = "";
        try {
            final Map<String, Object> globalParams = InitManager.getInstance().getGlobalParams();
            if (globalParams != null) {
                // Failures such as a missing value leave customParam as "".
                customParam = globalParams.get(DebugLog.decodeString("")).toString();
            }
        } catch (Throwable ignored) {
        }

        try {
            // A null settings object or an exception from MobDNA ends the call through the catch
            // below.
            if (offerInfo.getMobDnaEvent2Switch() == 1 && type == 4) {
                MobDNA.dna_event_ad(customParam, info.getRequestId(), info.getUnitId(), String.valueOf(info.getNetworkFirmId()), 2);
                return;
            }

            if (offerInfo.getMobDnaEvent3Switch() == 1 && type == 6) {
                MobDNA.dna_event_ad(customParam, info.getRequestId(), info.getUnitId(), String.valueOf(info.getNetworkFirmId()), 3);
                return;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * These getters return null until initialize has fetched the identifiers.
     */
    public final String getOid() {
        return oid;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final String getRdid() {
        return rdid;
    }

}
