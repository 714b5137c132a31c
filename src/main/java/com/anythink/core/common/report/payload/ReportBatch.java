/*
 * Sends a batch of report items, each already serialized as a JSON string, as one signed,
 * gzip-compressed message. buildBody adds the app key, device data and the parsed items to the
 * device-info body, and puts status into a separate request-info object. It then encodes both,
 * signs the sorted entries with the app secret and returns the final JSON that encode compresses.
 */
package com.anythink.core.common.report.payload;

import android.text.TextUtils;

import app.sync2.DebugLog;

import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.request.RequestDataBuilder;
import com.anythink.core.common.stats.DeviceInfo;
import com.anythink.core.common.stats.EncodeUtil;
import com.anythink.core.common.stats.HashUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportBatch extends BasePayload {
    public List<String> items;   // batch elements serialized as JSON strings
    public int count;             // number of items included in the batch

    /**
     * items must be non-null because size() is read here. count is fixed at construction and does
     * not follow later changes to the list.
     */
    public ReportBatch(List<String> items) {
        this.items = items;
        this.count = items.size();
    }

    @Override
    public final int getMessageType() {
        return TYPE_BATCH_ALT;
    }

    @Override
    public final int getCommand() {
        return TYPE_SIGNED;
    }

    @Override
    public final byte[] encode() {
        return gzipCompress(buildBody());
    }

    private String buildBody() {
        // Uses the default getSubType of 0 for the device info.
        JSONObject body = getJsonInfo();
        JSONObject requestInfo = RequestDataBuilder.buildRequestInfo();

        if (body != null) {
            try {
                body.put(DebugLog.decodeString(""), InitManager.getInstance().getAppKey());
                body.put(DebugLog.decodeString(""), DeviceInfo.getDeviceData());
                JSONArray array = new JSONArray();
                // Empty strings are skipped. A string that fails to parse throws into the catch
                // below, so the array is then never added to body.
                if (items != null && items.size() > 0) {
                    for (String item : items) {
                        if (!TextUtils.isEmpty(item)) {
                            array.put(new JSONObject(item));
                        }
                    }
                }
                body.put(DebugLog.decodeString(""), array);
            } catch (Exception ignored) {
            }
        }

        try {
            // Status goes into the request-info object rather than the body, whereas EventPayload
            // puts it in its header.
            requestInfo.put(DebugLog.decodeString(""), statusCode);
            requestInfo.put(DebugLog.decodeString(""), statusMessage);
        } catch (Exception ignored) {
        }

        // HashMap order is unspecified, so the keys are sorted below to give a fixed signing
        // order.
        HashMap<String, String> payload = new HashMap<>();
        String encodedPayload = EncodeUtil.encode(body.toString());
        String encodedRequest = EncodeUtil.encode(requestInfo.toString());
        payload.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
        payload.put(DebugLog.decodeString(""), encodedPayload);
        payload.put(DebugLog.decodeString(""), encodedRequest);

        // sign the entries in sorted key order
        ArrayList<String> keys = new ArrayList<>(payload.size());
        keys.addAll(payload.keySet());
        Collections.sort(keys);

        // Each entry contributes key, separator, value, with a second separator between entries.
        // With sorted keys k1, k2, k3 the text is k1 S v1 T k2 S v2 T k3 S v3, prefixed by the app
        // secret before hashing.
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (builder.length() > 0) {
                builder.append(DebugLog.decodeString(""));
            }
            builder.append(key);
            builder.append(DebugLog.decodeString(""));
            builder.append(payload.get(key));
        }

        String signature = HashUtil.digest(InitManager.getInstance().getAppSecret() + builder.toString());
        // The signature is added after signing, so it is not part of the signed text.
        payload.put(DebugLog.decodeString(""), signature);
        return new JSONObject(payload).toString();
    }

    @Override
    public final boolean isSingleShot() {
        return false;
    }

    public final int getCount() {
        return this.count;
    }
}
