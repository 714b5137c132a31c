/*
 * HTTP request that sends a bid token for one placement, built on BaseHttpRequest hooks. The
 * constructor captures the app key and app secret from InitManager. The post body comes from
 * getBodyJson, is encoded and signed in buildSignedBody, then gzip-compressed in getPostBody. The
 * response is delivered as trimmed text. On a retryable error the same instance loads again once
 * after 5 seconds, reusing the first listener. A second failure, or an error with the
 * non-retryable code, is reported with placement metadata.
 */
package com.anythink.core.common.bid;

import decoder.StringDecoder2;

import text.StringBuilderUtil;

import android.content.Context;

import androidx.appcompat.widget.dq8R;

import com.anythink.core.api.AdError;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.ConfigStrings;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.request.BaseHttpRequest;
import com.anythink.core.common.request.LoadListener;
import com.anythink.core.common.stats.EncodeUtil;
import com.anythink.core.common.stats.HashUtil;
import com.anythink.core.common.task.TaskExecutor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidRequestTask extends BaseHttpRequest {
    /**
     * Set on the first retryable error so that a second failure is reported instead of retried
     * again.
     */
    public boolean retried;
    private String appId;
    private String appKey;
    private int formatType;
    private Context context;
    private AdInfo2 adConfig;
    private PlacementConfig placement;
    private String token;

    /**
     * appId receives InitManager's app key and appKey receives its app secret; both are read once,
     * at construction.
     */
    public BidRequestTask(Context context, int formatType, String token, AdInfo2 adConfig, PlacementConfig placement) {
        this.retried = false;
        this.context = context;
        this.appId = InitManager.getInstance().getAppKey();
        this.appKey = InitManager.getInstance().getAppSecret();
        this.formatType = formatType;
        this.adConfig = adConfig;
        this.placement = placement;
        this.token = token;
    }

    /**
     * Static accessor used by the delayed retry runnable to pass the original listener to the
     * second load.
     */
    public static LoadListener getListener(BidRequestTask task) {
        return task.loadListener;
    }

    @Override
    public String getAppId() {
        return this.appId;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public String getAppKey() {
        return this.appKey;
    }

    @Override
    public int getRequestType() {
        return 1;
    }

    @Override
    public String getRequestName() {
        return StringDecoder2.decodeString("");
    }

    @Override
    public boolean isCacheable() {
        // Bid responses are never cached, so every load goes to the network.
        return false;
    }

    @Override
    public Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public String getUrl() {
        ConfigStrings.getInstance();
        return ConfigStrings.getAppValueO();
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put(dq8R.ufoLg("", headerMap, StringDecoder2.decodeString(""), ""),
                StringDecoder2.decodeString(""));
        return headerMap;
    }

    @Override
    public JSONObject getBodyJson() {
        // Header fields are copied on top of the base body, so a header key overwrites a body key
        // with the same name. A JSONException returns the body as built so far, without global
        // params.
        JSONObject body = super.getBodyJson();
        JSONObject header = super.getHeaderJson();
        Map<String, Object> globalParams;
        try {
            body.put(StringDecoder2.decodeString(""), this.appId);
            Iterator<String> headerKeys = header.keys();

            while(headerKeys.hasNext()) {
                String key = headerKeys.next();
                body.put(key, header.opt(key));
            }

            globalParams = InitManager.getInstance().getGlobalParams();
        } catch (JSONException e) {
            return body;
        }

        try {
            // The params object is only added when the global map is non-empty. Null values are
            // skipped and the others are stringified, e.g. an Integer 3 becomes "3".
            if (globalParams != null && globalParams.size() > 0) {
                JSONObject params = new JSONObject();
                Iterator<String> paramKeys = globalParams.keySet().iterator();

                while(paramKeys.hasNext()) {
                    String key = paramKeys.next();
                    Object value = globalParams.get(key);
                    if (value != null) {
                        params.put(key, value.toString());
                    }
                }

                // This put happens after the loop, so a failure inside the loop leaves the body
                // without any params object.
                body.put(StringDecoder2.decodeString(""), params);
            }
        } catch (Throwable e) {
        }

        return body;
    }

    @Override
    public String buildSignedBody() {
        // Calls getBodyJson once, so the encoded body that is signed is the same one placed in the
        // payload. Because a retry calls this again, the body is rebuilt and re-signed on each
        // attempt.
        JSONObject jsonObject = new JSONObject();
        String encode = EncodeUtil.encode(this.getBodyJson().toString());
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(this.appKey);
        stringBuilder.append(StringDecoder2.decodeString(""));
        stringBuilder.append(encode);
        stringBuilder.append(StringDecoder2.decodeString(""));
        StringBuilderUtil.appendAll(stringBuilder, token, "");
        // formatType is appended as a decimal int; for example 0 adds "0" to the signed string.
        stringBuilder.append(formatType);
        String sign = HashUtil.hash(stringBuilder.toString());

        try {
            jsonObject.put(StringDecoder2.decodeString(""), encode);
            jsonObject.put(StringDecoder2.decodeString(""), formatType);
            jsonObject.put(StringDecoder2.decodeString(""), this.token);
            jsonObject.put(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            jsonObject.put(StringDecoder2.decodeString(""), sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public Object parseResponse(String response) {
        return response.trim();
    }

    @Override
    public byte[] getPostBody() {
        // Gzip-compresses the signed payload using the base class helper.
        return gzipCompress(this.buildSignedBody());
    }

    @Override
    public void onError(AdError error) {
        try {
            // Errors with this code are not retried; they are reported at once.
            if (StringDecoder2.decodeString("").equals(error.getCode())) {
                ReportHelper.reportWithMeta(this.adConfig, this.placement, error.getPlatformCode(), error.getPlatformMSG());
                return;
            }

            // Second failure after the one retry: report it and stop.
            if (this.retried) {
                ReportHelper.reportWithMeta(this.adConfig, this.placement, error.getPlatformCode(), error.getPlatformMSG());
            } else {
                this.retried = true;
                // retry once after a delay
                TaskExecutor.getInstance().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // Reloads this same instance, so retried stays true and a further error
                        // falls into the reporting branch.
                        BidRequestTask.this.load(0, BidRequestTask.getListener(BidRequestTask.this));
                    }
                }, 5000L);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Intentionally empty; all error handling happens in onError.
     */
    @Override
    public void onRequestError(AdError error) {
    }
}
