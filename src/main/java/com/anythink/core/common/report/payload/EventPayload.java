/*
 * Carries ad impression records, or an already-built JSON string, as a signed event report. The
 * list constructor leaves preEncoded false, and encode serializes the records through buildJson.
 * The String constructor sets preEncoded, and encode just compresses that string. buildJson
 * assembles a header from device info, request info, app key, status and global params, encodes
 * the header and the event array with EncodeUtil, and signs them with the app secret through
 * HashUtil. On a failed send, onReport logs the failure and a copy of the body, but only for
 * list-based payloads.
 */
package com.anythink.core.common.report.payload;

import android.text.TextUtils;

import app.sync2.DebugLog;
import app.ui.LogMessageBuilder;

import com.anythink.core.common.ReportLogger;
import com.anythink.core.common.bidding.ImpressionRecord;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.request.RequestDataBuilder;
import com.anythink.core.common.stats.EncodeUtil;
import com.anythink.core.common.stats.HashUtil;
import com.anythink.core.common.report.ReportHelper;
import com.applovin.exoplayer2.e.e.FNpy_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventPayload extends BasePayload {
    /**
     * Source records for list-based payloads; this stays null after the String constructor.
     */
    public List<ImpressionRecord> events;
    public boolean preEncoded;
    public String rawJson;
    private final String tag = "";

    public EventPayload(List<ImpressionRecord> events) {
        this.events = events;
    }

    /**
     * Marks the payload as pre-built: encode sends rawJson as is, onReport skips logging, and
     * isSingleShot returns true.
     */
    public EventPayload(String rawJson) {
        this.preEncoded = true;
        this.rawJson = rawJson;
    }

    @Override
    public final int getMessageType() {
        return TYPE_EVENT;
    }

    @Override
    public final int getCommand() {
        return TYPE_SIGNED;
    }

    /**
     * As called from the failure paths in send, uId is empty, scenario holds the error text,
     * domain holds the host and statusCode holds the port. The event count passed on is 0 when
     * events is null.
     */
    @Override
    public final void onReport(String uId, String scenario, String domain, int statusCode) {
        if (!this.preEncoded) {
            ReportHelper.reportWithPlatform(
                    DebugLog.decodeString(""),
                    uId,
                    scenario,
                    LogMessageBuilder.appendInt(tag, FNpy_2.ufoLg(domain), statusCode),
                    null,
                    String.valueOf(this.events != null ? this.events.size() : 0),
                    DebugLog.decodeString("")
            );
            // Rebuilds the body with appendLogFlag true, so each event in the logged copy carries
            // an extra field set to 1 that the sent body lacks.
            String json = buildJson(true);
            ReportLogger.getInstance();
            ReportLogger.log(3, "", "", json);
        }
    }

    @Override
    public final byte[] encode() {
        // rawJson takes precedence over events, and a non-empty rawJson is compressed untouched.
        if (!TextUtils.isEmpty(rawJson)) {
            return gzipCompress(rawJson);
        }
        if (events != null && events.size() > 0) {
            return gzipCompress(buildJson(false));
        }
        // A zero-length result makes SocketClient.send write nothing. This is also the result for
        // a String payload with an empty rawJson, since events is then null.
        return new byte[0];
    }

    /**
     * The signature covers the app secret, the encoded header and the encoded events joined by
     * separators. It must be computed from the same encoded strings that go into root, so that
     * both parts can be checked together.
     */
    private String buildJson(boolean appendLogFlag) {
        JSONObject root = new JSONObject();
        JSONObject header = getJsonInfo();
        JSONObject requestInfo = RequestDataBuilder.buildRequestInfo();

        // A JSONException here stops the remaining header puts but is swallowed, so the header is
        // still encoded with the fields added so far.
        try {
            header.put(DebugLog.decodeString(""), InitManager.getInstance().getAppKey());
            header.put(DebugLog.decodeString(""), statusCode);
            header.put(DebugLog.decodeString(""), statusMessage);

            // Request-info keys are copied onto the header and replace any device-info entry with
            // the same name.
            Iterator<String> keys = requestInfo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                header.put(key, requestInfo.opt(key));
            }

            Map<String, Object> globalParams = InitManager.getInstance().getGlobalParams();
            try {
                // Global params are added only when there is at least one. Each value is stored as
                // its toString() and null values are dropped; for example, {a=5, b=null} becomes
                // {"a":"5"}.
                if (globalParams != null && globalParams.size() > 0) {
                    JSONObject globalJson = new JSONObject();
                    for (String key : globalParams.keySet()) {
                        Object value = globalParams.get(key);
                        if (value != null) {
                            globalJson.put(key, value.toString());
                        }
                    }
                    header.put(DebugLog.decodeString(""), globalJson);
                }
            } catch (Throwable ignored) {
            }
        } catch (JSONException ignored) {
        }

        String payload = EncodeUtil.encode(header.toString());
        JSONArray eventArray = new JSONArray();
        if (events != null) {
            for (ImpressionRecord event : events) {
                JSONObject eventJson = event.toJson();
                // Only the logged copy gets the flag, and it is skipped when toJson returns null.
                if (appendLogFlag && eventJson != null) {
                    try {
                        eventJson.put(DebugLog.decodeString(""), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                eventArray.put(eventJson);
            }
        }

        // Shadows the events field; from here on, events is the encoded array string.
        String events = EncodeUtil.encode(eventArray.toString());
        String signPayload = InitManager.getInstance().getAppSecret() + DebugLog.decodeString("") + payload + DebugLog.decodeString("") + events;
        String signature = HashUtil.digest(signPayload);

        // Any failure here is swallowed, so root may lack the later entries.
        try {
            root.put(DebugLog.decodeString(""), payload);
            root.put(DebugLog.decodeString(""), events);
            root.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
            root.put(DebugLog.decodeString(""), signature);
        } catch (Exception ignored) {
        }

        return root.toString();
    }

    @Override
    public final boolean isSingleShot() {
        return this.preEncoded;
    }

    @Override
    public final int getSubType() {
        return 2;
    }
}
