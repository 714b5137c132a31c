/*
 * Uploads a list of impression records as one signed, gzip-compressed body. getBodyJson merges the
 * inherited body and header JSON with the app id, request type and global params. buildSignedBody
 * encodes that body and the JSON array of records separately, hashes the app secret together with
 * both encoded strings, and packs all of them into one JSON object. After a failed request,
 * onRequestError rebuilds the body with errorMode set, so every record carries an error flag, and
 * passes headers, URL and body to ReportLogger.recordRequest.
 */
package com.anythink.core.common.request;

import app.sync2.DebugLog;

import android.content.Context;

import androidx.appcompat.widget.dq8R;

import com.anythink.core.api.AdError;
import com.anythink.core.common.ConfigStrings;
import com.anythink.core.common.ReportLogger;
import com.anythink.core.common.bidding.ImpressionRecord;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.stats.EncodeUtil;
import com.anythink.core.common.stats.HashUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchRequest extends BaseHttpRequest {
    /**
     * Type codes for the requestType field written into the body by getBodyJson. The constructor
     * accepts any int, not only these.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;
    public static final int TYPE_18 = 18;
    public static final int TYPE_19 = 19;
    public static final int TYPE_20 = 20;
    public static final int TYPE_21 = 21;
    private static final String EMPTY = "";
    /**
     * Read by addErrorFlag. onRequestError sets it only around one buildSignedBody call, so bodies
     * built for normal sending carry no flag.
     */
    public boolean errorMode = false;
    private int requestType;
    private Context context;
    private String appId;
    private String appKey;
    private List<ImpressionRecord> offers;
    /**
     * Used by buildSignedBody only when offers is null. When set, it also takes over the URL in
     * getUrl.
     */
    private ImpressionRecord singleOffer;

    public BatchRequest(Context context, int requestType, List<ImpressionRecord> impressionRecordList) {
        this.context = context;
        this.requestType = requestType;
        // Read once at construction. appKey holds InitManager's app secret and is the first part
        // of the signature input in buildSignedBody.
        appId = InitManager.getInstance().getAppKey();
        appKey = InitManager.getInstance().getAppSecret();
        this.offers = impressionRecordList;

    }

    @Override
    public final String getUrl() {
        // A record-specific URL takes precedence over the configured default.
        if (singleOffer != null) {
            return singleOffer.slotInfo.url;
        }
        ConfigStrings.getInstance();
        return ConfigStrings.getAppValueX();
    }

    @Override
    public final String getAppId() {
        return appId;
    }

    @Override
    public final String getAppKey() {
        return appKey;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final String getRequestName() {
        return DebugLog.decodeString("");
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(dq8R.ufoLg("", headers, DebugLog.decodeString(""), ""), DebugLog.decodeString(""));
        return headers;
    }

    @Override
    public final byte[] getPostBody() {
        // Gzipped, unlike AdLoadRequest, which sends plain charset-encoded bytes.
        return BaseHttpRequest.gzipCompress(buildSignedBody());
    }

    @Override
    public final JSONObject getBodyJson() {
        JSONObject bodyJson = super.getBodyJson();
        JSONObject headerJson = super.getHeaderJson();
        try {
            bodyJson.put(DebugLog.decodeString(""), appId);
            bodyJson.put(DebugLog.decodeString(""), requestType);

            // Copies every header field into the body. Because they are put after appId and
            // requestType, a header key with the same name overwrites those values.
            Iterator<String> itr = headerJson.keys();
            while (itr.hasNext()) {
                String key = itr.next();
                bodyJson.put(key, headerJson.opt(key));
            }

            Map<String, Object> globalParam = InitManager.getInstance().getGlobalParams();
            try {
                // Global params are sent only when the map is non-empty. Values are stringified
                // and null values are skipped. The inner Throwable catch drops just this block on
                // failure and keeps the rest of the body.
                if (globalParam != null && globalParam.size() > 0) {
                    JSONObject globalParamsJson = new JSONObject();
                    for (String key : globalParam.keySet()) {
                        Object o = globalParam.get(key);
                        if (o != null) {
                            globalParamsJson.put(key, o.toString());
                        }
                    }

                    bodyJson.put(DebugLog.decodeString(""), globalParamsJson);
                }

            } catch (Throwable e) {
            }

        } catch (JSONException e) {
        }

        return bodyJson;
    }

    @Override
    public final String buildSignedBody() {
        JSONObject mainBody = new JSONObject();
        String mainPayload = getBodyJson().toString();
        // The body and the records are encoded separately, and both encoded strings feed the
        // signature.
        String cypher_mainPayload = EncodeUtil.encode(mainPayload);

        JSONArray recordArray = new JSONArray();
        // offers wins whenever it is non-null. An empty list gives an empty array even if
        // singleOffer is set.
        if (offers != null) {
            for (ImpressionRecord record : offers) {
                JSONObject offerJson = record.toJson();
                addErrorFlag(offerJson);
                recordArray.put(offerJson);
            }
        } else if (singleOffer != null) {
            JSONObject offerJson = singleOffer.toJson();
            addErrorFlag(offerJson);
            recordArray.put(offerJson);
        }

        String records = recordArray.toString();
        String cypher_records = EncodeUtil.encode(records);
        // Joins the app secret, the encoded body and the encoded records, so a change to any one
        // of the three changes the hash.
        String originPayload = appKey + DebugLog.decodeString("") + cypher_mainPayload + DebugLog.decodeString("") + cypher_records;
        String signature = HashUtil.hash(originPayload);
        try {
            mainBody.put(DebugLog.decodeString(""), cypher_mainPayload);
            mainBody.put(DebugLog.decodeString(""), cypher_records);
            mainBody.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
            mainBody.put(DebugLog.decodeString(""), signature);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mainBody.toString();
    }

    private void addErrorFlag(JSONObject offerJson) {
        // Adds the flag, set to 1, only in errorMode and only for non-null record JSON.
        if (errorMode && offerJson != null) {
            try {
                offerJson.put(DebugLog.decodeString(""), 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final int getRequestType() {
        return 1;
    }

    @Override
    public final Object parseResponse(String response) {
        // Returns the trimmed raw text without JSON parsing.
        return response.trim();
    }

    @Override
    public final void onRequestError(AdError error) {
        // Turns the header map into a JSON string so it can be recorded alongside the body.
        Map<String, String> headerMap = getHeaders();
        JSONObject headerJson = new JSONObject();
        if (headerMap != null) {
            try {
                for (String key : headerMap.keySet()) {
                    headerJson.put(key, headerMap.get(key));
                }
            } catch (Exception e) {

            }
        }

        String headerStr = headerJson.toString();
        // Sets the flag only for this one build, so the recorded body marks its records as errored
        // and later normal builds do not.
        errorMode = true;
        String postBody = buildSignedBody();
        errorMode = false;

        String url = getUrl();
        ReportLogger.getInstance();
        ReportLogger.recordRequest(1, url, headerStr, postBody);
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final void onError(AdError error) {
        String platformCode = error.getPlatformCode();
        String platformMSG = error.getPlatformMSG();

        // Counts records for the report. Example: a list of 5 gives "5", and the singleOffer path
        // with a null list gives "1".
        int offersSize = offers != null ? offers.size() : 1;
        String urlString = getUrl();
        ReportHelper.reportError(DebugLog.decodeString(""), platformCode, platformMSG, urlString, null, String.valueOf(offersSize), DebugLog.decodeString(""));
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public final int getRetryCount() {
        return 2;
    }

    @Override
    public final boolean isPriority() {
        // Marked as priority, like CachedOfferRequest.
        return true;
    }
}
