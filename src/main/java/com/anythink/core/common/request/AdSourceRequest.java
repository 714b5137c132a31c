/*
 * Sends a list of ad-source JSON strings as a gzipped, signed POST and reports the number of
 * sources sent, never anything read from the reply. The constructor takes the list and the values
 * of InitManager's getAppKey and getAppSecret. getBodyJson and getHeaderJson extend the base JSON,
 * BaseHttpRequest.buildSignedBody signs it, and getPostBody compresses it. When no URL is
 * configured, load skips the network and finishes at once with the same count.
 */
package com.anythink.core.common.request;

import Rq.lTqGMF_2;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.dq8R;

import com.anythink.core.api.AdError;
import com.anythink.core.common.ConfigStrings;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdSourceRequest extends BaseHttpRequest {
    public String appId;
    public String appKey;
    public List<String> adSources;
    public int adSourceCount;
    public int format;
    public Context context;

    /**
     * The list must be non-null because its size is read here. The count is fixed now, but the
     * list itself is read again when the body is built, so later changes to it reach the body and
     * not the reported count.
     */
    public AdSourceRequest(Context context2, int i, List<String> list) {
        this.context = context2;
        this.appId = InitManager.getInstance().getAppKey();
        this.appKey = InitManager.getInstance().getAppSecret();
        this.adSources = list;
        this.adSourceCount = list.size();
        this.format = i;
    }

    @Override
    public final void load(int i, LoadListener loadListener) {
        // With a null or empty URL the listener gets onLoadFinish synchronously on the caller's
        // thread, no task is queued and the listener field is not stored.
        if (TextUtils.isEmpty(getUrl())) {
            if (loadListener != null) {
                loadListener.onLoadFinish(i, Integer.valueOf(this.adSourceCount));
            }
        } else {
            super.load(i, loadListener);
        }
    }

    @Override
    public final String getUrl() {
        ConfigStrings.getInstance();
        return ConfigStrings.getAppValueAc();
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(dq8R.ufoLg("", hashMap, lTqGMF_2.MYTYb1x(""), ""), lTqGMF_2.MYTYb1x(""));
        return hashMap;
    }

    @Override
    public final int getRequestType() {
        // Type 1 makes RequestTask enable output and write the bytes from getPostBody.
        return 1;
    }

    @Override
    public final JSONObject getBodyJson() {
        JSONObject bodyJson = super.getBodyJson();
        if (bodyJson != null) {
            try {
                bodyJson.put(lTqGMF_2.MYTYb1x(""), this.appId);
                bodyJson.put(lTqGMF_2.MYTYb1x(""), DeviceInfo.getDeviceInfo());
                Map<String, Object> globalParams = InitManager.getInstance().getGlobalParams();
                if (globalParams != null) {
                    try {
                        // An empty map adds no key. Entries with null values are dropped and the
                        // rest are stored as strings. Any failure here is swallowed, so the
                        // sources below are still added.
                        if (globalParams.size() > 0) {
                            JSONObject jSONObject = new JSONObject();
                            for (String next : globalParams.keySet()) {
                                Object obj = globalParams.get(next);
                                if (obj != null) {
                                    jSONObject.put(next, obj.toString());
                                }
                            }
                            bodyJson.put(lTqGMF_2.MYTYb1x(""), jSONObject);
                        }
                    } catch (Throwable unused) {
                    }
                }
                JSONArray jSONArray = new JSONArray();
                List<String> list = this.adSources;
                if (list != null && list.size() > 0) {
                    for (String next2 : this.adSources) {
                        if (!TextUtils.isEmpty(next2)) {
                            // Each entry must be a JSON object string, and empty entries are
                            // skipped. One malformed entry throws, the outer catch skips the put
                            // below, and the body goes out without a sources array. For entries
                            // "{\"id\":1}", "" and "x", the first is added, the second is skipped
                            // and the third drops the whole array.
                            jSONArray.put(new JSONObject(next2));
                        }
                    }
                }
                bodyJson.put(lTqGMF_2.MYTYb1x(""), jSONArray);
            } catch (Exception unused2) {
            }
        }
        return bodyJson;
    }

    @Override
    public final JSONObject getHeaderJson() {
        JSONObject headerJson = super.getHeaderJson();
        if (headerJson != null) {
            try {
                headerJson.put(lTqGMF_2.MYTYb1x(""), this.format);
            } catch (Exception unused) {
            }
        }
        return headerJson;
    }

    private static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, lTqGMF_2.MYTYb1x(""));
        } catch (UnsupportedEncodingException unused) {
            return null;
        }
    }

    @Override
    public final byte[] getPostBody() {
        // A null signed body makes gzipCompress return null, and RequestTask then writes no body.
        return BaseHttpRequest.gzipCompress(buildSignedBody());
    }

    @Override
    public final String getAppId() {
        return this.appId;
    }

    @Override
    public final String getAppKey() {
        return this.appKey;
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final Object parseResponse(String str) {
        // The response text is ignored; the result is always the count taken in the constructor.
        return Integer.valueOf(this.adSourceCount);
    }

    /**
     * Both hooks do nothing, and the listener still hears of errors through the base class notify
     * methods.
     */
    @Override
    public final void onRequestError(AdError adError) {
    }

    @Override
    public final void onError(AdError adError) {
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final String getRequestName() {
        return lTqGMF_2.MYTYb1x("");
    }

    /**
     * True routes this request to executor queue 1 instead of 2.
     */
    @Override
    public final boolean isPriority() {
        return true;
    }
}
