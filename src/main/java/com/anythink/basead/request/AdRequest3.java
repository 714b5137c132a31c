/*
 * Builds an ad request from a cached ad item, sends device, app and consent data in an encoded
 * body, and checks the reply before passing it on. The constructor copies the placement, unit,
 * slot, network, mode, source and scene values from an AdCacheItem. buildSignedBody joins the
 * encoded getBodyJson and getHeaderJson output with those placement values, and getPostBody turns
 * that text into bytes. notifyLoadFinish forwards a reply to the base class only when the reply
 * parses as JSON and one required string field is non-empty; in any other case it reports a load
 * error. parseResponse hands back the raw text, so notifyLoadFinish does the parsing itself.
 */
package com.anythink.basead.request;

import strings.StringDecoder2;

import text.TextAppender;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.dq8R;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.common.ConfigCache;
import com.anythink.core.common.ConfigStrings;
import com.anythink.core.common.bidding.AdCacheItem;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.request.BaseHttpRequest;
import com.anythink.core.common.request.RequestDataBuilder;
import com.anythink.core.common.stats.DeviceInfo;
import com.anythink.core.common.stats.EncodeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequest3 extends BaseHttpRequest {
    /**
     * slotType must hold a decimal integer, because buildSignedBody runs it through
     * Integer.parseInt, and a non-numeric value makes that method throw NumberFormatException.
     */
    public String slotType; public int sourceType; public int networkType; public String[] itemIds;
    public String unitId;public int scene;public String endpoint = StringDecoder2.decodeString("");public String placementId;
    public int mode;
    public int extraId;
    /**
     * extraId and extraValue go into the body only when both are above zero: extraId 3 with
     * extraValue 5 adds one entry, while extraId 0 with extraValue 5 adds nothing.
     */
    public int extraValue;

    /**
     * adCacheItem must be non-null, since each of its fields is read directly; itemIds is stored
     * as given and may be null.
     */
    public AdRequest3(AdCacheItem adCacheItem, int extraId, int extraValue, String[] itemIds) {
        this.placementId = adCacheItem.placementId; this.unitId=adCacheItem.unitId;
        this.slotType = adCacheItem.slotType;
        this.networkType = adCacheItem.networkType;
        this.extraId = extraId;
        this.extraValue= extraValue; this.itemIds = itemIds;
        this.mode = adCacheItem.mode;
        this.sourceType=adCacheItem.sourceType;
        this.scene= adCacheItem.scene;


    }

    @Override
    public final void notifyLoadFinish(int reqeustType, Object result) {
        // A null result has no text to echo back, so the error is built with an empty detail and
        // the base class never sees it.
        if (result == null) {
            notifyLoadError(reqeustType, StringDecoder2.decodeString(""), ErrorCode.getErrorCode(StringDecoder2.decodeString(""), "", ""));
            return;
        }

        try {
            // A reply that fails to parse and a reply that lacks the required field end the same
            // way, in an error carrying the raw text; only a reply that passes both checks reaches
            // super.notifyLoadFinish.
            JSONObject jsonObject = new JSONObject(result.toString());
            if (TextUtils.isEmpty(jsonObject.optString(StringDecoder2.decodeString("")))) {
                notifyLoadError(reqeustType, result.toString(), ErrorCode.getErrorCode(StringDecoder2.decodeString(""), "", result.toString()));
                return;
            }
        } catch (Throwable e) {
            notifyLoadError(reqeustType, result.toString(), ErrorCode.getErrorCode(StringDecoder2.decodeString(""), "", result.toString()));
            return;
        }
        super.notifyLoadFinish(reqeustType, result);
    }

    @Override
    public final String getUrl() {
        ConfigStrings.getInstance();
        return ConfigStrings.getAdRequestUrl();
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put(dq8R.ufoLg("", headerParams, StringDecoder2.decodeString(""), ""), StringDecoder2.decodeString(""));
        return headerParams;
    }

    @Override
    public final String getAppId() {
        return null;
    }

    @Override
    public final String getAppKey() {
        return null;
    }

    @Override
    public final String getRequestName() {
        return null;
    }

    @Override
    public final int getRequestType() {
        // Returns 1, the same type as JsonRequest, while TemplateRequest returns 2.
        return 1;
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public final int getRetryCount() {
        // Returns 2 as the retry count; the other two request classes here do not override this
        // and keep the base value.
        return 2;
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final Object parseResponse(final String response) {
        // The reply stays a String, which notifyLoadFinish later reparses through
        // result.toString().
        return response;
    }

    @Override
    public final void onError(AdError adError) {

    }

    @Override
    public final void onRequestError(AdError adError) {

    }

    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final byte[] getPostBody() {
        try {
            // The charset is named here; if getBytes rejects it, the catch rebuilds the whole body
            // and encodes it with the platform default charset, so buildSignedBody and both JSON
            // builders run a second time.
            return buildSignedBody().getBytes(StringDecoder2.decodeString(""));
        } catch (Exception e) {
            return buildSignedBody().getBytes();
        }
    }


    @Override
    public final JSONObject getBodyJson() {
        // Every put runs in one try block, so the first exception stops any further fields from
        // being added and the method returns the fields added so far.
        JSONObject bodyJson = super.getBodyJson();
        try {
            bodyJson.put(StringDecoder2.decodeString(""),InitManager.getInstance().getAppKey());
            bodyJson.put(StringDecoder2.decodeString(""), unitId);
            bodyJson.put(StringDecoder2.decodeString(""), InitManager.getInstance().getCachedValue(unitId));
            bodyJson.put(StringDecoder2.decodeString(""), mode);
            bodyJson.put(StringDecoder2.decodeString(""), sourceType);
            String imei = InitManager.getInstance().getImei();
            // The IMEI is sent only when it is non-empty, so its key is absent rather than blank.
            if (!TextUtils.isEmpty(imei)) {
                bodyJson.put(StringDecoder2.decodeString(""), imei);
            }

            String androidId = InitManager.getInstance().getAndroidId();
            if (!TextUtils.isEmpty(androidId)) {
                bodyJson.put(StringDecoder2.decodeString(""), androidId);
            } else {
                InitManager.getInstance().setGaid(InitManager.getInstance().getDeviceId());
                bodyJson.put(StringDecoder2.decodeString(""), InitManager.getInstance().getDeviceId());
            }


            // The installed-app list is collected and sent only when loadExHandler returns
            // non-null; getHeaderJson uses the same check before adding connection info.
            if (null != InitManager.getInstance().loadExHandler()) {
                String appList = DeviceInfo.getAppList(InitManager.getInstance().getContext());
                bodyJson.put(StringDecoder2.decodeString(""), appList);
            }
            bodyJson.put(StringDecoder2.decodeString(""), ConfigCache.getInstance().getCachedIds());
            JSONObject sdkJson = RequestDataBuilder.buildPlacementInfo(unitId);
            if (sdkJson != null) {
                bodyJson.put(StringDecoder2.decodeString(""), sdkJson);
            }

            // Consent data is written last, into the same object that already holds the fields
            // above.
            RequestDataBuilder.putConsentInfo(bodyJson);

        } catch (Exception e) {
        }
        return bodyJson;
    }
    @Override
    public final JSONObject getHeaderJson() {
        JSONObject orSdkVersion = super.getHeaderJson();
        try {
            if (null != InitManager.getInstance().loadExHandler()) {
                String connect = DeviceInfo.getConnectInfo();
                // A JSONException is ignored, and the base header is still returned.
                orSdkVersion.put(StringDecoder2.decodeString(""), connect);
            }
        } catch (JSONException jsonException) {
        }
        return orSdkVersion;
    }
    @Override
    public final String buildSignedBody() {
        Map<String,Object> params=new HashMap<>();
        // The body and header are turned to text and encoded, so they travel as encoded strings
        // inside the outer object and not as nested JSON.
        String body = EncodeUtil.encode(getBodyJson().toString());
        String headJson = EncodeUtil.encode(getHeaderJson().toString());
        params.put(StringDecoder2.decodeString(""), body);
        params.put(StringDecoder2.decodeString(""), headJson);
        params.put(StringDecoder2.decodeString(""), placementId);
        params.put(StringDecoder2.decodeString(""), Integer.parseInt(slotType));
        params.put(StringDecoder2.decodeString(""), networkType);
        // Item IDs are copied in order into a JSONArray; a null or empty array leaves the field
        // out.
        if (itemIds != null && itemIds.length > 0) {
            JSONArray l1InfoList = new JSONArray();
            for (String offerId : itemIds) {
                l1InfoList.put(offerId);
            }
            params.put(StringDecoder2.decodeString(""), l1InfoList);
        }
        // getHostList() is called twice, and its toString() text is what gets encoded.
        if (InitManager.getInstance().getHostList()!=null) {
            params.put(StringDecoder2.decodeString(""), EncodeUtil.encode(InitManager.getInstance().getHostList().toString()));
        }
        if (extraId > 0 && extraValue > 0) {
            params.put(TextAppender.nextKey(extraId, params, StringDecoder2.decodeString(""), ""), extraValue);
        }
        // Built from a HashMap, so the order of keys in the output is not fixed.
        JSONObject jsonObject=new JSONObject(params);
        try{
            // scene is compared as decimal text with a constant; on a match, a fixed array parsed
            // from a constant string is added, and a parse failure is swallowed so the body is
            // returned without it.
            if(TextUtils.equals(String.valueOf(scene), StringDecoder2.decodeString(""))){
                jsonObject.put(StringDecoder2.decodeString(""),new JSONArray(StringDecoder2.decodeString("")));
            }
        }catch (Throwable e){

        }
        return jsonObject.toString();
    }
}
