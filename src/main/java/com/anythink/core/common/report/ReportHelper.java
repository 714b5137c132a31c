/*
 * Builds h instances from ad request data and other arguments, then hands each one to
 * dispatchReport. dispatchReport passes the rest of the work to a Runnable given to
 * com.anythink.core.common.k.b.a.a().a. Inside that Runnable the instance gets default values for
 * e, f and i. A settings object from LogMessageBuilder.resolveSettings then decides whether the
 * event is dropped, sent to com.anythink.core.common.j.d, or passed with a match flag to
 * com.anythink.core.common.j.b. Many public methods copy getters of an e instance into fixed
 * fields and fill j from a config looked up by slot id. Some wrap their work in try blocks that
 * discard any Throwable, while others let exceptions reach the caller.
 */
package com.anythink.core.common.report;

import app.ui.LogMessageBuilder;

import app.sync2.DebugLog;

import android.support.v4.media.session.FNpy_2;
import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.anythink.core.common.config.n;
import com.anythink.core.common.bidding.a_2;
import com.anythink.core.common.bidding.ah;
import com.anythink.core.common.bidding.al;
import com.anythink.core.common.bidding.e;
import com.anythink.core.common.bidding.g;
import com.anythink.core.common.bidding.h;
import com.anythink.core.common.bidding.i;
import com.anythink.core.common.bidding.j;
import com.anythink.core.common.bidding.s;
import com.anythink.core.common.bidding.y;
import com.anythink.core.common.bidding.z;

import java.util.Map;

import org.json.JSONArray;

/**
 * Report helper
 *
 */
public final class ReportHelper {

    public static final int VALUE_ONE = 1;              // 1
    public static final int VALUE_TWO = 2;              // 2
    public static final int VALUE_THREE = 3;            // 3
    public static final int VALUE_FOUR = 4;             // 4
    public static final int VALUE_FIVE = 5;             // 5
    public static final int CODE_ZERO = 0;              // 0
    public static final int CODE_ONE = 1;               // 1
    public static final int KIND_ONE = 1;               // 1
    public static final int KIND_TWO = 2;               // 2
    public static final int KIND_THREE = 3;             // 3
    public static final int LEVEL_ONE = 1;              // 1
    public static final int LEVEL_TWO = 2;              // 2
    public static final int LEVEL_THREE = 3;            // 3
    public static final int LEVEL_FOUR = 4;             // 4
    public static final int LEVEL_FIVE = 5;             // 5
    public static final int LEVEL_ZERO = 0;             // 0

    // ================================================================
    // Configuration matching
    // ================================================================

    public static boolean isInList(h event, String list) {
        // Public entry to the JSON-array membership test on field B, the same test dispatchReport
        // uses for its drop list.
        return containsIdInJsonArray(event, list);
    }

    /**
     * Fills only a, m, n and o. Field d is never set here, so dispatchReport skips the f lookup
     * and only adds e and i.
     */
    public static void reportValues(String primary, String secondary, String extra) {
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        event.m = primary;
        event.n = secondary;
        event.o = extra;
        ReportHelper.dispatchReport(event);
    }

    /**
     * Everything, including the config lookup and scheduling the dispatch, sits in a try that
     * discards any Throwable. A null requestInfo or a throwing getter therefore means no report
     * and no exception for the caller.
     */
    public static void reportError(e requestInfo, AdError error) {
        try {
            h event = new h(requestInfo.W(), null);
            event.a = DebugLog.decodeString("");
            event.b = requestInfo.V();
            event.d = requestInfo.U();
            event.l = String.valueOf(requestInfo.S());
            event.g = String.valueOf(requestInfo.H());
            event.k = String.valueOf(requestInfo.E());
            // Resolves the config for slot id U() through com.anythink.core.c.e.a(n.a().f()).a. A
            // null result sets j to an empty string rather than null. Most methods below repeat
            // this same lookup.
            com.anythink.core.c.d placementConfig = com.anythink.core.c.e.a(n.a().f()).a(requestInfo.U());
            event.j = placementConfig != null ? placementConfig.T() : "";
            // A null error leaves m and n unset, and the report still goes out with only the
            // request fields.
            if (error != null) {
                event.m = error.printStackTrace();
                event.n = error.getCode();
            }
            event.C = requestInfo.N();
            event.D = requestInfo.O();

            ReportHelper.dispatchReport(event);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns true when field B equals any element of the JSON array text, compared with
     * TextUtils.equals on optString. Example: json ["p1","p2"] with B "p2" matches at index 1. An
     * empty B, or text that fails to parse, gives false because the parse exception is swallowed.
     */
    private static boolean containsIdInJsonArray(h event, String json) {
        String placementId = event.B;
        if (!TextUtils.isEmpty(placementId)) {
            try {
                JSONArray array = new JSONArray(json);
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    if (TextUtils.equals(placementId, array.optString(i))) {
                        return true;
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    /**
     * Needs a, B and A all non-empty, then reads the map config.e(a); a null map means false. The
     * entry under the decoded key takes precedence: when that key exists, the entry under B is
     * never read, even if the decoded entry fails. A match is a substring test on A, so value
     * "12,45" with A "45" is true and A "7" is false.
     */
    private static boolean isAllowedByConfig(h event, com.anythink.core.c.a config) {
        if (TextUtils.isEmpty(event.a) || TextUtils.isEmpty(event.B) || TextUtils.isEmpty(event.A)) {
            return false;
        }

        Map<String, String> configMap = config.e(event.a);
        if (configMap == null) {
            return false;
        }

        if (configMap.containsKey(DebugLog.decodeString(""))) {
            String value = configMap.get(DebugLog.decodeString(""));
            if (!TextUtils.isEmpty(value) && value.contains(event.A)) {
                return true;
            }
        } else if (configMap.containsKey(event.B)) {
            String value = configMap.get(event.B);
            if (!TextUtils.isEmpty(value) && value.contains(event.A)) {
                return true;
            }
        }
        return false;
    }

    // ================================================================
    // Event building with full fields
    // ================================================================

    private static void reportFullEvent(String network, String slotId, int requestId, int requestStatus,
                                        int errorCode, String adInfo, String adSourceId, int rank,
                                        int displayModel, AdError error, int adTotalNumber,
                                        double networkRevenue, long costPerReport, int reportStatus,
                                        int bidType, int eCPMReceiveSuccess, String adId,
                                        String platformImpId) {
        // The second constructor argument is errorCode as text, and the same text is also stored
        // in m.
        h event = new h(adSourceId, String.valueOf(errorCode));
        event.a = DebugLog.decodeString("");
        event.b = network;
        event.d = slotId;
        event.g = String.valueOf(requestId);
        event.k = String.valueOf(requestStatus);
        event.l = String.valueOf(reportStatus);
        event.m = String.valueOf(errorCode);
        event.n = adInfo;
        event.o = String.valueOf(rank);
        event.p = String.valueOf(displayModel);
        // A null error sets q and r to empty strings rather than leaving them unset.
        event.q = error != null ? error.getPlatformCode() : "";
        event.r = error != null ? error.getPlatformMSG() : "";
        event.s = String.valueOf(adTotalNumber);
        event.t = String.valueOf(networkRevenue);
        // u is written only for displayModel 0. For example, displayModel 1 with cost 350 sends no
        // u at all, while displayModel 0 with cost 0 sends "0".
        if (displayModel == 0) {
            event.u = String.valueOf(costPerReport);
        }
        event.v = String.valueOf(bidType);
        event.w = String.valueOf(eCPMReceiveSuccess);
        // Same slot-id config lookup as reportError; a missing config gives an empty j.
        com.anythink.core.c.d placementConfig = com.anythink.core.c.e.a(n.a().f()).a(slotId);
        event.j = placementConfig != null ? placementConfig.T() : "";
        event.C = adId;
        event.D = platformImpId;

        ReportHelper.dispatchReport(event);
    }

    /**
     * Report load failure
     */
    public static void reportLoadFailure(e requestInfo, int displayModel, AdError error) {
        try {
            // Passes rank -1 and cost 0. For displayModel 0 the report therefore carries o "-1"
            // and u "0". The WithTime variant differs only by taking rank from y() and using the
            // caller's cost. Any Throwable from getters or the build is discarded.
            reportFullEvent(requestInfo.V(), requestInfo.U(), requestInfo.H(), requestInfo.E(),
                    requestInfo.G(), requestInfo.w(), requestInfo.W(), -1,
                    displayModel, error, requestInfo.u(), requestInfo.v(),
                    0, requestInfo.S(), requestInfo.K(), requestInfo.q,
                    requestInfo.N(), requestInfo.O());
        } catch (Throwable ignored) {
        }
    }

    public static void reportLoadFailureWithTime(e requestInfo, int displayModel,
                                                 AdError error, long costPerReport) {
        try {
            // Same field mapping as reportLoadFailure, with rank from y() and the caller's
            // costPerReport. The cost only reaches u when displayModel is 0.
            reportFullEvent(requestInfo.V(), requestInfo.U(), requestInfo.H(), requestInfo.E(),
                    requestInfo.G(), requestInfo.w(), requestInfo.W(), requestInfo.y(),
                    displayModel, error, requestInfo.u(), requestInfo.v(),
                    costPerReport, requestInfo.S(), requestInfo.K(), requestInfo.q,
                    requestInfo.N(), requestInfo.O());
        } catch (Throwable ignored) {
        }
    }

    // ================================================================
    // Simplified event reporting
    // ================================================================

    public static void reportRequestResult(final e requestInfo, final int errorCode,
                                           String errorMessage, String platformCode) {
        try {
            // Unlike reportError, the constructor gets G() as text, and m carries the caller's
            // errorCode instead of G(). Exceptions are swallowed, so a failed build sends nothing.
            h event = new h(requestInfo.W(), String.valueOf(requestInfo.G()));
            event.a = DebugLog.decodeString("");
            event.b = requestInfo.V();
            event.d = requestInfo.U();
            event.g = String.valueOf(requestInfo.H());
            event.k = String.valueOf(requestInfo.E());
            event.l = String.valueOf(requestInfo.S());
            event.m = String.valueOf(errorCode);
            event.n = errorMessage;
            event.q = platformCode;
            if (TextUtils.equals(platformCode, requestInfo.V())) {
                event.r = DebugLog.decodeString("");
            } else {
                event.r = DebugLog.decodeString("");
            }
            com.anythink.core.c.d placementConfig = com.anythink.core.c.e.a(n.a().f()).a(requestInfo.U());
            event.j = placementConfig != null ? placementConfig.T() : "";
            event.C = requestInfo.N();
            event.D = requestInfo.O();

            ReportHelper.dispatchReport(event);
        } catch (Throwable ignored) {
        }
    }

    /**
     * There is no try block here, so a null requestInfo or a throwing getter surfaces to the
     * caller. A is set from W(), which turns on the A-based checks in dispatchReport. o comes from
     * the method z(), while q comes from the field z.
     */
    public static void reportStatus(final e requestInfo, final boolean success) {
        h event = new h(requestInfo.W(), String.valueOf(requestInfo.G()));
        event.a = DebugLog.decodeString("");
        event.b = requestInfo.V();
        event.d = requestInfo.U();
        event.g = String.valueOf(requestInfo.H());
        event.k = String.valueOf(requestInfo.E());
        event.l = String.valueOf(requestInfo.S());
        event.m = String.valueOf(requestInfo.G());
        event.n = requestInfo.w();
        event.o = String.valueOf(requestInfo.z());
        event.p = DebugLog.decodeString(success ? "" : "");
        event.q = String.valueOf(requestInfo.z);
        com.anythink.core.c.d placementConfig = com.anythink.core.c.e.a(n.a().f()).a(requestInfo.U());
        event.j = placementConfig != null ? placementConfig.T() : "";
        event.A = requestInfo.W();
        event.C = requestInfo.N();
        event.D = requestInfo.O();

        ReportHelper.dispatchReport(event);
    }

    /**
     * The whole build runs inside a Runnable, so every requestInfo getter is read when that
     * Runnable runs, not when this method is called. The catch covers only scheduling; a Throwable
     * raised while building inside run is not caught here.
     */
    public static void reportAsyncDetail(final e requestInfo, final boolean success, final int code,
                                         final int value, final String network, final int errCode,
                                         final String errorMessage, final String platformUrl,
                                         final String targetNetwork, final boolean cachedData,
                                         final String extraField) {
        try {
            // dispatchReport, called from inside run, schedules its own Runnable, so this event
            // passes through the scheduler twice.
            com.anythink.core.common.k.b.a.a().a(new Runnable() {
                @Override
                public final void run() {
                    h event = new h(requestInfo.W(), String.valueOf(requestInfo.G()));
                    event.a = DebugLog.decodeString("");
                    event.b = requestInfo.V();
                    event.d = requestInfo.U();
                    event.g = String.valueOf(requestInfo.H());
                    event.k = String.valueOf(requestInfo.E());
                    event.l = String.valueOf(requestInfo.S());
                    event.m = success ? DebugLog.decodeString("") : DebugLog.decodeString("");
                    event.n = String.valueOf(code);
                    event.o = String.valueOf(value);
                    event.p = network;
                    event.q = String.valueOf(errCode);
                    event.r = errorMessage;
                    event.s = platformUrl;
                    event.t = targetNetwork;
                    if (TextUtils.equals(targetNetwork, requestInfo.V())) {
                        event.u = DebugLog.decodeString("");
                    } else {
                        event.u = DebugLog.decodeString("");
                    }
                    if (cachedData) {
                        event.v = DebugLog.decodeString("");
                    } else {
                        event.v = DebugLog.decodeString("");
                    }
                    event.w = extraField;
                    com.anythink.core.c.d placementConfig = com.anythink.core.c.e.a(n.a().f()).a(requestInfo.U());
                    event.j = placementConfig != null ? placementConfig.T() : "";
                    event.A = requestInfo.W();
                    event.C = requestInfo.N();
                    event.D = requestInfo.O();
                    ReportHelper.dispatchReport(event);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Report error with extra info
     */
    public static void reportErrorWithExtras(final e requestInfo, final AdError error,
                                             final Map<String, Object> extras) {
        // There is no try around the build. error is dereferenced for p, q and r, so an exception
        // there, or from any getter, reaches the caller.
        h event = new h(requestInfo.W(), String.valueOf(requestInfo.G()));
        event.a = DebugLog.decodeString("");
        event.b = requestInfo.V();
        event.d = requestInfo.U();
        event.g = String.valueOf(requestInfo.H());
        event.k = String.valueOf(requestInfo.E());
        event.l = String.valueOf(requestInfo.S());
        event.m = String.valueOf(requestInfo.G());
        event.n = requestInfo.w();
        event.o = String.valueOf(requestInfo.z());
        event.p = error.getCode();
        event.q = error.getPlatformCode();
        event.r = error.getPlatformMSG();

        com.anythink.core.c.d placementConfig = com.anythink.core.c.e.a(n.a().f()).a(requestInfo.U());
        event.j = placementConfig != null ? placementConfig.T() : "";
        event.A = requestInfo.W();
        try {
            // If the key is present but its value is null, toString throws. The catch absorbs
            // that, and s stays unset while the rest of the event is still dispatched.
            if (extras != null && extras.containsKey(DebugLog.decodeString(""))) {
                event.s = extras.get(DebugLog.decodeString("")).toString();
            }
        } catch (Throwable ignored) {
        }

        event.C = requestInfo.N();
        event.D = requestInfo.O();

        ReportHelper.dispatchReport(event);
    }

    public static void reportWithPlatform(String errorCode, String errorMessage, String requestId,
                                          String networkKey, String networkName, String sdkVersion,
                                          String remark) {
        // networkName goes to d, so dispatchReport derives f from it. b is never set by this
        // method.
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        event.d = networkName;
        event.m = errorCode;
        event.n = errorMessage;
        event.o = requestId;
        event.p = networkKey;
        event.q = sdkVersion;
        event.r = remark;

        ReportHelper.dispatchReport(event);
    }

    public static void reportTimings(String eventName, String adType, long startTime,
                                     long endTime, long duration) {
        // d is set only for a non-empty adType; otherwise dispatchReport skips the f lookup.
        // duration is stored as given and is not computed from startTime and endTime.
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        if (!TextUtils.isEmpty(adType)) {
            event.d = adType;
        }
        event.m = eventName;
        event.n = String.valueOf(startTime);
        event.o = String.valueOf(endTime);
        event.p = String.valueOf(duration);

        ReportHelper.dispatchReport(event);
    }

    public static void reportSimple(String adType, String eventId, String eventType, String message) {
        // Four-field event: adType in d, with eventId, eventType and message in m, n and o.
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        event.d = adType;
        event.m = eventId;
        event.n = eventType;
        event.o = message;
        ReportHelper.dispatchReport(event);
    }

    public static void reportComplex(String scene, String eventType, String point, String eventId,
                                     long bidExpirationTime, String expectedPlacement,
                                     long price, long currency, int dataMode, long timeSpent) {
        // price and currency are longs written with String.valueOf, so 1999 becomes "1999".
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        event.d = scene;
        event.m = eventType;
        event.n = point;
        event.o = eventId;
        event.p = String.valueOf(bidExpirationTime);
        event.q = expectedPlacement;
        event.r = String.valueOf(price);
        event.s = String.valueOf(currency);
        // t carries timeSpent only when eventId equals the decoded tag; otherwise t is explicitly
        // null.
        event.t = DebugLog.decodeString("").equals(eventId) ? String.valueOf(timeSpent) : null;
        event.u = String.valueOf(dataMode);

        ReportHelper.dispatchReport(event);
    }

    public static void reportBasic(e info) {
        // k and j are not assigned here, because this method does no config lookup. A is W(). Any
        // Throwable is discarded.
        try {
            h event = new h(info.W(), String.valueOf(info.G()));
            event.a = DebugLog.decodeString("");
            event.b = info.V();
            event.g = String.valueOf(info.H());
            event.l = String.valueOf(info.S());
            event.d = info.U();
            event.m = String.valueOf(info.G());
            event.n = info.w();
            event.o = String.valueOf(info.y());
            event.p = String.valueOf(info.I());
            event.q = String.valueOf(info.J());

            event.C = info.N();
            event.D = info.O();
            event.A = info.W();

            ReportHelper.dispatchReport(event);
        } catch (Throwable ignored) {
        }
    }

    public static void reportWithPlacement(e info, String expectedPlacement) {
        try {
            // Same fields as reportBasic, except p is the caller's expectedPlacement instead of
            // I(), and q is not set.
            h event = new h(info.W(), String.valueOf(info.G()));
            event.a = DebugLog.decodeString("");
            event.b = info.V();
            event.d = info.U();
            event.l = String.valueOf(info.S());
            event.g = String.valueOf(info.H());
            event.m = String.valueOf(info.G());
            event.n = info.w();
            event.o = String.valueOf(info.y());
            event.p = expectedPlacement;

            event.A = info.W();

            event.C = info.N();
            event.D = info.O();

            ReportHelper.dispatchReport(event);
        } catch (Throwable ignored) {
        }
    }

    public static void reportCounts(int countType, int countValue, int countMax, int requestId) {
        // requestId goes both to the constructor as text and to p. For example, countType 2, value
        // 7, max 10 and id 41 give m "2", n "7", o "10" and p "41".
        h event = new h(null, String.valueOf(requestId));
        event.a = DebugLog.decodeString("");
        event.m = String.valueOf(countType);
        event.n = String.valueOf(countValue);
        event.o = String.valueOf(countMax);
        event.p = String.valueOf(requestId);
        ReportHelper.dispatchReport(event);
    }

    public static void reportSizeInfo(String placementId, String eventId, String eventType, int model,
                                      String dotsParams, long programmeHits, long interchanges) {
        // model picks the optional fields. Model 3 adds dotsParams as p, model 2 adds q and r, and
        // any other model sends only m, n and o. r is interchanges divided by 1024 as a float, so
        // 3072 gives "3.0" and 1536 gives "1.5".
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        event.b = placementId;
        event.m = eventId;
        event.n = eventType;
        event.o = String.valueOf(model);
        if (model == 3) {
            event.p = dotsParams;
        } else if (model == 2) {
            event.q = String.valueOf(programmeHits);
            event.r = String.valueOf(interchanges / 1024.0f);
        }
        ReportHelper.dispatchReport(event);
    }

    // ================================================================
    // Additional report methods
    // ================================================================

    public static void reportRange(int requestId, long rangeId, long adFormat, String sessionId) {
        // p is adFormat minus rangeId, so rangeId 1000 and adFormat 1600 give p "600". e holds
        // sessionId, and dispatchReport replaces it with n.a().q() only when sessionId is null or
        // empty.
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        event.e = sessionId;
        event.m = String.valueOf(requestId);
        event.n = String.valueOf(rangeId);
        event.o = String.valueOf(adFormat);
        event.p = String.valueOf(adFormat - rangeId);
        ReportHelper.dispatchReport(event);
    }

    private static void reportRangeWithOption(int requestId, long rangeId, long adFormat, String sessionId,
                                              String dotsParams) {
        // Like reportRange, except n holds only the difference adFormat minus rangeId and o
        // carries dotsParams. The two raw values are not sent.
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        event.e = sessionId;
        event.m = String.valueOf(requestId);
        event.n = String.valueOf(adFormat - rangeId);
        event.o = dotsParams;
        ReportHelper.dispatchReport(event);
    }

    public static void reportDetailedTimings(e info, boolean networkType, long bidExpirationTime,
                                             long align, long programmeHits) {
        try {
            // m holds W() and q holds G() as text. s and t come from z() and the field z, as in
            // reportStatus. Any Throwable while building is discarded.
            h event = new h(info.W(), String.valueOf(info.G()));
            event.a = DebugLog.decodeString("");
            event.b = info.V();
            event.d = info.U();
            event.g = String.valueOf(info.H());
            event.k = String.valueOf(info.E());
            event.l = String.valueOf(info.S());
            event.m = info.W();
            event.n = String.valueOf(bidExpirationTime);
            event.o = String.valueOf(align);
            event.p = String.valueOf(programmeHits);
            event.q = String.valueOf(info.G());
            event.r = info.w();
            event.s = String.valueOf(info.z());
            event.t = String.valueOf(info.z);
            event.u = DebugLog.decodeString(networkType ? "" : "");

            com.anythink.core.c.d placementConfig = com.anythink.core.c.e.a(n.a().f()).a(info.U());
            event.j = placementConfig != null ? placementConfig.T() : "";

            event.A = info.W();
            event.C = info.N();
            event.D = info.O();
            ReportHelper.dispatchReport(event);
        } catch (Throwable ignored) {
        }
    }

    public static void reportWithMeta(e info, com.anythink.core.c.d placementConfig, String extra1,
                                      String extra2) {
        try {
            // j comes from the caller's placementConfig rather than the slot-id lookup; a null
            // config gives an empty j. q reads the field C of info directly.
            h event = new h(info.W(), String.valueOf(info.G()));
            event.a = DebugLog.decodeString("");
            event.b = info.V();
            event.d = info.U();
            event.g = String.valueOf(info.H());
            event.k = String.valueOf(info.E());
            event.l = String.valueOf(info.S());
            event.j = placementConfig != null ? placementConfig.T() : "";
            event.m = String.valueOf(info.G());
            event.n = info.w();
            event.o = info.k();
            event.p = info.d();
            event.q = info.C;
            event.r = extra1;
            event.s = extra2;

            event.C = info.N();
            event.D = info.O();

            ReportHelper.dispatchReport(event);
        } catch (Throwable ignored) {
        }
    }

    public static void reportSdkEvent(j item, i adBaseModel, int requestId) {
        try {
            // m is set only when adBaseModel is a g. A null item or adBaseModel throws inside the
            // try, and the report is dropped without notice.
            h event = new h(String.valueOf(item.j), String.valueOf(item.f));
            event.a = DebugLog.decodeString("");
            event.b = item.d;
            event.d = item.b;
            if (adBaseModel instanceof g) {
                event.m = ((g) adBaseModel).R();
            }
            event.n = item.c;
            event.o = adBaseModel.q();
            event.p = String.valueOf(adBaseModel.d());
            event.q = adBaseModel.f();
            event.r = adBaseModel.g();
            event.s = String.valueOf(requestId);

            ReportHelper.dispatchReport(event);
        } catch (Throwable ignored) {
        }
    }

    private static void reportFromDetail(String network, String adType, com.anythink.core.c.d placementConfig,
                                         String expectedPlacement) {
        // placementConfig supplies g, l and j directly, so it must be non-null; there is no try.
        // String.valueOf on a null expectedPlacement puts the text "null" into t.
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        event.b = network;
        event.d = adType;
        event.g = String.valueOf(placementConfig.ad());
        event.l = String.valueOf(placementConfig.N());

        event.j = placementConfig.T();
        event.t = String.valueOf(expectedPlacement);
        ReportHelper.dispatchReport(event);
    }

    public static void reportMessage(String eventType, String point, String eventId) {
        // eventId goes to e, so dispatchReport keeps it and falls back to n.a().q() only when
        // eventId is empty.
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        event.e = eventId;
        event.m = point;
        event.n = eventType;
        ReportHelper.dispatchReport(event);
    }

    public static void reportCodeDetail(String network, String adType, int model, String placementId,
                                        String size, String value, String corner) {
        // network goes to d, so dispatchReport looks up f for it. model is written as its decimal
        // text in n.
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        event.d = network;
        event.m = adType;
        event.n = String.valueOf(model);
        event.o = placementId;
        event.p = size;
        event.q = value;
        event.r = corner;
        ReportHelper.dispatchReport(event);
    }

    public static void reportCodeCount(String network, String adType, int model, String placementId,
                                       String size, int value) {
        // Same layout as reportCodeDetail, except q is the int value as text and there is no r.
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        event.d = network;
        event.m = adType;
        event.n = String.valueOf(model);
        event.o = placementId;
        event.p = size;
        event.q = String.valueOf(value);
        ReportHelper.dispatchReport(event);
    }

    public static void reportAdCallback(i params, j cacheItem, String platSeq,
                                        String impId) {
        // There is no try around the main build, so a null params or cacheItem reaches the caller.
        // Only the z-specific parsing below is guarded. cacheItem.f is written both to the
        // constructor and to m.
        h event = new h(String.valueOf(cacheItem.j), String.valueOf(cacheItem.f));
        event.a = DebugLog.decodeString("");
        event.d = cacheItem.b;
        event.m = String.valueOf(cacheItem.f);
        event.n = cacheItem.c;
        // Checked in the order s, g, y. The first match sets o, and a params that matches none
        // leaves o unset.
        if (params instanceof s) {
            event.o = DebugLog.decodeString("");
        } else if (params instanceof g) {
            event.o = DebugLog.decodeString("");
        } else if (params instanceof y) {
            event.o = DebugLog.decodeString("");
        }
        event.p = platSeq;
        // q is set to impId only when platSeq equals the decoded tag. TextUtils.equals treats two
        // nulls as equal.
        if (TextUtils.equals(DebugLog.decodeString(""), platSeq)) {
            event.q = impId;
        }
        event.r = params.q();
        event.s = params.r();
        event.t = params.C();
        event.u = params.s();
        event.v = params.t();
        event.w = params.u();
        event.x = params.v();
        event.y = params.y();
        if (params instanceof z) {
            try {
                StringBuilder bidder = new StringBuilder();
                String priceInfo = ((z) params).X();
                if (!TextUtils.isEmpty(priceInfo)) {
                    JSONArray requestId = new JSONArray(priceInfo);
                    // Each element is followed by the decoded separator before the trim below. An
                    // array text of "[]" leaves the builder empty, so z becomes an empty string.
                    // An empty priceInfo skips this block and leaves z unset.
                    int versionName = requestId.length();
                    for (int i = 0; i < versionName; i++) {
                        bidder.append(requestId.optString(i));
                        bidder.append(DebugLog.decodeString(""));
                    }
                    // Drop the trailing separator
                    if (bidder.length() > 1) {
                        bidder.deleteCharAt(bidder.length() - 1);
                    }
                    event.z = bidder.toString();
                }
            } catch (Throwable ignored) {
            }
        }
        ReportHelper.dispatchReport(event);
    }

    /**
     * Report empty event
     */
    public static void reportEmpty() {
        // Sends only a; the other content comes from the defaults dispatchReport adds for e and i.
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        ReportHelper.dispatchReport(event);
    }

    public static void reportRateInfo(final e info, ah offerInfo, double instantPrice, String verId) {
        // offerInfo.c() goes to both the constructor and m. j is info.T() directly, without the
        // slot lookup. instantPrice 1.5 is written as "1.5". There is no try, so errors reach the
        // caller.
        h event = new h(String.valueOf(info.W()), String.valueOf(offerInfo.c()));
        event.a = DebugLog.decodeString("");

        event.b = info.V();
        event.d = info.U();
        event.g = String.valueOf(info.H());
        event.l = String.valueOf(info.S());
        event.j = info.T();

        event.m = String.valueOf(offerInfo.c());
        event.n = offerInfo.t();
        event.o = String.valueOf(instantPrice);
        event.p = verId;
        event.C = info.N();
        event.D = info.O();

        ReportHelper.dispatchReport(event);
    }

    public static void reportCandidate(final ah offerInfo, a_2 reqInfo, long dotsParams,
                                       boolean group, boolean verId) {
        // Slot-level values come from reqInfo.n. When it is null, g and l become empty strings
        // because String.valueOf receives "".
        h event = new h(String.valueOf(reqInfo.e), String.valueOf(offerInfo.c()));
        event.a = DebugLog.decodeString("");
        com.anythink.core.c.d requestConfig = reqInfo.n;

        event.b = reqInfo.c_3;
        event.d = reqInfo.d;
        event.g = String.valueOf(requestConfig != null ? requestConfig.ad() : "");
        event.l = String.valueOf(requestConfig != null ? requestConfig.N() : "");
        event.j = requestConfig != null ? requestConfig.T() : "";

        event.m = String.valueOf(offerInfo.c());
        event.n = offerInfo.t();
        // o and q each take one of two decoded tags chosen by the group and verId flags.
        event.o = group ? DebugLog.decodeString("") : DebugLog.decodeString("");
        event.p = String.valueOf(dotsParams);
        event.q = verId ? DebugLog.decodeString("") : DebugLog.decodeString("");

        try {
            // A throw from b() leaves C unset instead of aborting the report.
            event.C = requestConfig != null ? requestConfig.b() : "";
        } catch (Throwable ignored) {
        }

        try {
            // D comes from the map reqInfo.b.g under the decoded key. A missing key leaves D
            // unset, and any exception from the chain is swallowed.
            Object tmp = reqInfo.b.g.get(DebugLog.decodeString(""));
            if (tmp != null) {
                event.D = tmp.toString();
            }
        } catch (Throwable ignored) {
        }

        ReportHelper.dispatchReport(event);
    }

    public static void reportCandidateDetail(String networkId, final ah offerInfo, boolean group,
                                             long dotsParams, a_2 reqInfo) {
        com.anythink.core.c.d requestConfig = reqInfo != null ? reqInfo.n : null;
        // Unlike reportCandidate, networkId goes into d and b is never set. o is "1" when group is
        // true and "2" otherwise.
        h event = new h(String.valueOf(reqInfo.e), String.valueOf(offerInfo.c()));
        event.a = DebugLog.decodeString("");
        event.d = networkId;

        event.j = requestConfig != null ? requestConfig.T() : "";
        event.m = String.valueOf(offerInfo.c());
        event.n = offerInfo.t();
        event.o = String.valueOf(group ? 1 : 2);
        event.p = String.valueOf(dotsParams);

        try {
            event.C = requestConfig != null ? requestConfig.b() : "";
        } catch (Throwable ignored) {
        }

        try {
            // Same guarded read of D as in reportCandidate.
            Object tmp = reqInfo.b.g.get(DebugLog.decodeString(""));
            if (tmp != null) {
                event.D = tmp.toString();
            }
        } catch (Throwable ignored) {
        }

        ReportHelper.dispatchReport(event);
    }

    public static void reportDetailedState(final al activityTypeMetrics) {
        // b, g, l and d are copied from getters of the al instance. j is looked up only when l()
        // is non-empty; an empty slot id leaves j unset and d empty, so dispatchReport skips f as
        // well.
        h event = new h(null, String.valueOf(activityTypeMetrics.a()));
        event.a = DebugLog.decodeString("");
        event.m = String.valueOf(activityTypeMetrics.a());
        event.n = activityTypeMetrics.b();
        event.o = activityTypeMetrics.c();
        event.p = activityTypeMetrics.d();
        event.q = activityTypeMetrics.f();
        event.r = activityTypeMetrics.g();
        event.s = String.valueOf(activityTypeMetrics.h());
        event.t = activityTypeMetrics.i();
        event.b = activityTypeMetrics.e();
        event.g = activityTypeMetrics.j();
        event.l = activityTypeMetrics.k();
        event.d = activityTypeMetrics.l();
        String slotId = activityTypeMetrics.l();
        if (!TextUtils.isEmpty(slotId)) {
            com.anythink.core.c.d placementConfig = com.anythink.core.c.e.a(n.a().f()).a(slotId);
            event.j = placementConfig != null ? placementConfig.T() : "";
        }
        ReportHelper.dispatchReport(event);
    }

    public static void reportValueEvent(e info, int model, String verId, double dotsParams,
                                        String code, String corner) {
        // model goes both to the constructor and to m. dotsParams is a double, so 0.25 becomes
        // "0.25". j is info.T() without the slot lookup.
        h event = new h(info.W(), String.valueOf(model));
        event.a = DebugLog.decodeString("");
        event.d = info.U();
        event.m = String.valueOf(model);
        event.n = verId;
        event.o = String.valueOf(dotsParams);
        event.p = code;
        event.q = corner;

        event.j = info.T();
        event.g = String.valueOf(info.H());
        event.l = String.valueOf(info.S());
        event.C = info.N();
        event.D = info.O();

        ReportHelper.dispatchReport(event);
    }

    public static void reportPairEvent(e requestInfo, String verId, String model) {
        // Lightweight variant of reportStatus: only identity fields plus verId in n and model in
        // o. There is no try, so getter failures reach the caller.
        h event = new h(requestInfo.W(), String.valueOf(requestInfo.G()));
        event.a = DebugLog.decodeString("");
        event.b = requestInfo.V();
        event.d = requestInfo.U();
        event.m = String.valueOf(requestInfo.G());
        event.n = verId;
        event.o = model;
        event.j = requestInfo.T();
        event.g = String.valueOf(requestInfo.H());
        event.l = String.valueOf(requestInfo.S());
        event.C = requestInfo.N();
        event.D = requestInfo.O();
        ReportHelper.dispatchReport(event);
    }

    public static void reportArrayEvent(String network, String requestId, int placementId, String size,
                                        JSONArray activityValues, int buildArr, int entryCount) {
        // b gets requestId, and n gets the int placementId as text. A null activityValues gives an
        // empty o instead of the text "null".
        h event = new h(null, null);
        event.a = DebugLog.decodeString("");
        event.b = requestId;
        event.d = network;
        event.m = size;
        event.n = String.valueOf(placementId);
        event.o = activityValues != null ? activityValues.toString() : "";
        event.p = String.valueOf(buildArr);
        event.q = String.valueOf(entryCount);
        ReportHelper.dispatchReport(event);
    }

    // ================================================================
    // Common helpers
    // ================================================================

    /**
     * Build and dispatch report event
     */
    public static void dispatchReport(final h logDefaultBuilder) {
        // Everything after this runs later inside the Runnable, so the instance is changed after
        // dispatchReport returns. Every caller here builds a fresh instance and does not touch it
        // afterwards.
        com.anythink.core.common.k.b.a.a().a(new Runnable() {
            @Override
            public final void run() {
                // An empty e is filled from n.a().q(), so callers that set e, such as reportRange
                // and reportMessage, keep their value.
                if (TextUtils.isEmpty(logDefaultBuilder.e)) {
                    logDefaultBuilder.e = n.a().q();
                }

                if (!TextUtils.isEmpty(logDefaultBuilder.d)) {
                    // f is derived from d only when d is non-empty. Methods that never set d send
                    // no f.
                    logDefaultBuilder.f = n.a().g(logDefaultBuilder.d);
                }

                // i is stamped in epoch milliseconds when the Runnable runs, not when the event
                // was built.
                logDefaultBuilder.i = String.valueOf(System.currentTimeMillis());

                // Get strategy config
                com.anythink.core.c.a adx = LogMessageBuilder.resolveSettings(FNpy_2.ufoLg());

                // If no settings object is returned, every event goes to j.b with flag false, and
                // none of the drop or routing rules apply.
                boolean isPlacementInList = false;
                if (adx != null) {
                    // matched is computed before any drop check, so whichever handler finally
                    // takes the event receives the same value.
                    boolean matched = isAllowedByConfig(logDefaultBuilder, adx);
                    // Drop the event when its id is in the configured list
                    String s = adx.al();
                    // Uses the JSON-array test on B. When the al() array contains B, the run ends
                    // and no handler is called.
                    if (!TextUtils.isEmpty(s) && ReportHelper.isInList(logDefaultBuilder, s)) {
                        return;
                    }
                    // Drop the event when it matches the discard map
                    Map<String, String> adUnitBlacklistMap = adx.aj();
                    // With an empty A, the presence of key a alone drops the event. Otherwise the
                    // value must contain A: for example, value "123,456" with A "456" drops it,
                    // while an empty value keeps it.
                    if (adUnitBlacklistMap != null) {
                        boolean needAbandon = false;
                        if (TextUtils.isEmpty(logDefaultBuilder.A)) {
                            needAbandon = adUnitBlacklistMap.containsKey(logDefaultBuilder.a);
                        } else if (adUnitBlacklistMap.containsKey(logDefaultBuilder.a)) {
                            String versionCode = adUnitBlacklistMap.get(logDefaultBuilder.a);
                            if (!TextUtils.isEmpty(versionCode) && versionCode.contains(logDefaultBuilder.A)) {
                                needAbandon = true;
                            }
                        }
                        if (needAbandon) {
                            return;
                        }
                    }
                    // Events matching this map go to the separate handler
                    Map<String, String> adUnitIdMap = adx.ah();
                    // Same matching rule as the discard map, checked only after the event has
                    // passed both drop rules. A hit sends the event to j.d with matched and stops,
                    // so j.b never receives it.
                    if (adUnitIdMap != null) {
                        boolean needPlace = false;
                        if (TextUtils.isEmpty(logDefaultBuilder.A)) {
                            needPlace = adUnitIdMap.containsKey(logDefaultBuilder.a);
                        } else if (adUnitIdMap.containsKey(logDefaultBuilder.a)) {
                            String appKey = adUnitIdMap.get(logDefaultBuilder.a);
                            if (!TextUtils.isEmpty(appKey) && appKey.contains(logDefaultBuilder.A)) {
                                needPlace = true;
                            }
                        }
                        if (needPlace) {
                            com.anythink.core.common.j.d.a(n.a().f()).a(logDefaultBuilder, matched);
                            return;
                        }
                    }
                    // Reached only when neither map took the event, so j.b gets the
                    // isAllowedByConfig result.
                    isPlacementInList = matched;
                }
                // Normal path. isPlacementInList is false unless settings existed and
                // isAllowedByConfig matched.
                com.anythink.core.common.j.b.a().a(logDefaultBuilder, isPlacementInList);
            }
        });
    }

    /**
     * Same rule as isAllowedByConfig, step for step. a, B and A must be non-empty, the decoded
     * key's entry takes precedence over B's, and a match is a substring test on A.
     */
    private static boolean matchesConfig(h event, com.anythink.core.c.a config) {
        if (TextUtils.isEmpty(event.a) || TextUtils.isEmpty(event.B) || TextUtils.isEmpty(event.A)) {
            return false;
        }

        Map<String, String> configMap = config.e(event.a);
        if (configMap == null) {
            return false;
        }

        if (configMap.containsKey(DebugLog.decodeString(""))) {
            String value = configMap.get(DebugLog.decodeString(""));
            if (!TextUtils.isEmpty(value) && value.contains(event.A)) {
                return true;
            }
        } else if (configMap.containsKey(event.B)) {
            String value = configMap.get(event.B);
            if (!TextUtils.isEmpty(value) && value.contains(event.A)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuild an event from its serialized form and dispatch it
     */
    public static void reportById(final String originalEventJson) {
        com.anythink.core.common.k.b.a.a().a(new Runnable() {
            @Override
            public final void run() {
                // Null or empty input returns before anything is parsed, so nothing is dispatched.
                if (TextUtils.isEmpty(originalEventJson)) {
                    return;
                }
                // The string is passed to h.a, and the result is dispatched only when its field a
                // is non-empty. An exception from h.a is not caught here.
                h logDefaultBuilder = h.a(originalEventJson);
                if (!TextUtils.isEmpty(logDefaultBuilder.a)) {
                    ReportHelper.dispatchReport(logDefaultBuilder);
                }
            }
        });
    }
}
