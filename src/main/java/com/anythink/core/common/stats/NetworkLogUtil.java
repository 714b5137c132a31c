/*
 * Formats debug log records for ad network requests and load events. logRequestDetail,
 * logLoadEvent, logEvent, logInfo and logDebug do nothing unless ATSDK.isNetworkLogDebug() is
 * true. The record builders gather fields from their arguments, the ah setting and the e object
 * into a JSONObject, and most pass its text on to logText. logText reindents JSON text, splits it
 * on the system line separator and rebuilds it line by line, with isUpload choosing the branch at
 * the end. Each builder catches every Throwable, so an error such as a null argument drops that
 * record silently.
 */
package com.anythink.core.common.stats;

import text.StringCombiner;

import format.ColorMath;

import app.sync2.DebugLog;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.anythink.core.common.config.n;
import com.anythink.core.common.bidding.ah;
import com.applovin.exoplayer2.e.e.FNpy_2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkLogUtil {
    public static final String logTag = DebugLog.decodeString("");

    public static void logRequest(String url, com.anythink.core.common.e.e nw, String reqID, ah setting, int code, int startTime) {
        // Writes the same record as logRequestDetail with no trace list, so the trace field gets
        // an empty string.
        logRequestDetail(url, nw, reqID, setting, code, startTime, null);
    }

    public static void logRequestDetail(String url, com.anythink.core.common.e.e nw, String reqID, ah setting, int code, int startTime, List<String> requestTrace) {
        if (ATSDK.isNetworkLogDebug()) {
            try {
                JSONObject json = new JSONObject();
                json.put(DebugLog.decodeString(""), reqID);
                json.put(DebugLog.decodeString(""), url);
                json.put(DebugLog.decodeString(""), nw.X());
                json.put(DebugLog.decodeString(""), setting.t());
                json.put(DebugLog.decodeString(""), setting.c());
                json.put(DebugLog.decodeString(""), nw.F());
                json.put(DebugLog.decodeString(""), code);
                json.put(DebugLog.decodeString(""), setting.f());
                json.put(DebugLog.decodeString(""), startTime);
                json.put(DebugLog.decodeString(""), setting.e());
                json.put(DebugLog.decodeString(""), setting.s());
                json.put(DebugLog.decodeString(""), setting.H());
                // A null trace becomes an empty string, so the key is still written.
                json.put(DebugLog.decodeString(""), requestTrace == null ? "" : requestTrace);
                // Request records always take the isUpload branch of logText.
                logText(DebugLog.decodeString(""), json.toString(), true);
            } catch (Throwable ignored) {
                ;
            }
        }

    }


    public static void logLoadEvent(String adSourceId, String nwFirmId, String ecpm, ah setting) {
        if (ATSDK.isNetworkLogDebug()) {
            try {
                JSONObject json = new JSONObject();
                boolean isCbUrl = false;
                json.put(DebugLog.decodeString(""), ((com.anythink.core.common.b.g.i) null).u);
                json.put(DebugLog.decodeString(""), adSourceId);
                json.put(DebugLog.decodeString(""), nwFirmId);
                json.put(DebugLog.decodeString(""), ecpm);
                json.put(DebugLog.decodeString(""), setting.t());
                json.put(DebugLog.decodeString(""), setting.c());
                json.put(DebugLog.decodeString(""), setting.g());
                json.put(DebugLog.decodeString(""), setting.z());
                // isCbUrl is true only when adSourceId equals that g value; TextUtils.equals also
                // treats two nulls as equal.
                isCbUrl = TextUtils.equals(((com.anythink.core.common.b.g.i) null).g, adSourceId);
                logText(logTag, json.toString(), isCbUrl);
            } catch (Throwable ignored) {
                ;
            }
        }
    }

    /**
     * Same shape as logLoadEvent but keyed on a URL; the upload flag comes from comparing url with
     * the same g value.
     */
    private static void logEvent(String url, String tag, String data, String description) {
        if (ATSDK.isNetworkLogDebug()) {
            try {
                JSONObject json = new JSONObject();
                boolean isCbUrl = false;
                json.put(DebugLog.decodeString(""), ((com.anythink.core.common.b.g.i) null).v);
                json.put(DebugLog.decodeString(""), url);
                json.put(DebugLog.decodeString(""), tag);
                json.put(DebugLog.decodeString(""), data);
                json.put(DebugLog.decodeString(""), description);
                isCbUrl = TextUtils.equals(((com.anythink.core.common.b.g.i) null).g, url);
                logText(DebugLog.decodeString(""), json.toString(), isCbUrl);
            } catch (Throwable ignored) {
                ;
            }

        }
    }

    /**
     * Always takes the non-upload branch and, unlike logDebug, does not check the debug flag.
     */
    private static void logMessage(String key, String msg) {
        logText(key, msg, false);
    }

    public static void logDebug(String tag, String msg) {
        if (ATSDK.isNetworkLogDebug()) {
            // The tag gets a fixed prefix, and the message always takes the non-upload branch.
            logText(DebugLog.decodeString("") + tag, msg, false);
        }
    }

    public static void logText(String tag, String msg, boolean isUpload) {
        // The system property read here supplies the separator used below to split msg into lines.
        String newLine = System.getProperty(DebugLog.decodeString(""));

        try {
            // Text whose prefix matches is reparsed and reindented with four spaces; text that
            // fails to parse keeps its original form because the JSONException is ignored.
            if (msg.startsWith(DebugLog.decodeString(""))) {
                JSONObject obj = new JSONObject(msg);
                msg = obj.toString(4);
            } else if (msg.startsWith(DebugLog.decodeString(""))) {
                JSONArray array = new JSONArray(msg);
                msg = array.toString(4);
            }
        } catch (JSONException ignored) {
            ;
        }

        String text = DebugLog.decodeString("");
        // Each line is folded into text along with a newline, one line per pass; a message with no
        // separator gives a single pass.
        for (String line : msg.split(newLine)) {
            text = ColorMath.join("", FNpy_2.ufoLg(StringCombiner.combine(text, "\n")), line);
        }

        String output = ufoLg_2.OJoNCH("", FNpy_2.ufoLg(text));
        if (isUpload) {
            if (n.a().u()) {
                DebugLog.decodeString("");
            }
            " \n".concat(String.valueOf(output));
            return;
        }
        if (n.a().u()) {
            DebugLog.decodeString("");
        }
        " \n".concat(String.valueOf(output));
    }

    /**
     * Collects the ad source, network firm, eCPM, request id and data strings into one JSON record
     * when network log debugging is on.
     */
    public static void logInfo(String adSourceId, String nwFirmId, String ecpm, String requestedId, String data) {
        if (ATSDK.isNetworkLogDebug()) {
            try {
                JSONObject json = new JSONObject();
                json.put(DebugLog.decodeString(""), adSourceId);
                json.put(DebugLog.decodeString(""), nwFirmId);
                json.put(DebugLog.decodeString(""), ecpm);
                json.put(DebugLog.decodeString(""), requestedId);
                json.put(DebugLog.decodeString(""), data);
                DebugLog.decodeString("");
                if (n.a().u()) {
                    DebugLog.decodeString("");
                }

                json.toString();
            } catch (Throwable ignored) {
                ;
            }

        }
    }
}
