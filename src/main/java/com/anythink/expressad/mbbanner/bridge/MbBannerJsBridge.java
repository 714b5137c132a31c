/*
 * Connects a banner ad's web content to native code. The script side calls handlers such as init,
 * click, open, expand, readyStatus, sendImpressions and getFileInfo. Each handler either answers
 * through JsBridgeCallback, often with Base64-encoded JSON, or forwards an event to the
 * BannerEventListener. The host sets the campaign list, listener and unit type through setters,
 * and every handler reads these shared fields, so they need to be set before script calls arrive.
 * Handlers catch any Throwable and log it, so a malformed payload never propagates back into the
 * bridge call.
 */
package com.anythink.expressad.mbbanner.bridge;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.anythink.core.common.cache.CacheFile;
import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.DebugConfig;
import com.anythink.expressad.advanced.preload.MessageFormatUtils;
import com.anythink.expressad.atsignalcommon.bridge.CommonBannerJSBridgeImp;
import com.anythink.expressad.atsignalcommon.bridge.CommonJSBridgeImpUtils;
import com.anythink.expressad.atsignalcommon.windvane.JsBridgeCallback;
import com.anythink.expressad.cache2.AdConfig;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.cache.CacheStore;
import com.anythink.expressad.foundation.util.ActivityLauncher;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.DeviceInfo;
import com.anythink.expressad.foundation.util.StorageInfo;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.mbbanner.listener.BannerEventListener;
import com.anythink.expressad.videocommon.cache.CacheUtil;
import com.anythink.expressad.videocommon.cache.VideoCacheManager;
import com.anythink.expressad.videocommon.cache.ResourceLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MbBannerJsBridge extends CommonBannerJSBridgeImp {
    private static final String TAG = DebugLog.decodeString("");
    /**
     * Campaign list supplied through setCampaigns and null until then; click and getMraidCampaign
     * treat its first element as the primary campaign.
     */
    private List<Campaign> campaigns;
    /**
     * Receiver of all banner events; setListener only replaces it with a non-null value, release
     * clears it, and every notification checks it for null first.
     */
    private BannerEventListener listener;
    private String placementId;
    private String userId;
    /**
     * Sent to the script inside the init payload; it stays zero until setUnitType is called.
     */
    private int unitType;
    /**
     * Dialog created by the latest expand call, kept so that a further expand while it is still
     * showing is ignored.
     */
    private ExpandDialog expandDialog;
    private boolean isExpanded = false;
    /**
     * Held weakly so the bridge does not keep the Context alive; once the Context has been
     * collected, expand shows no dialog.
     */
    private WeakReference<Context> contextRef;

    public MbBannerJsBridge(Context context, String userId, String placementId) {
        this.userId = userId;
        this.placementId = placementId;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Ends the ad exactly like close, so both script calls lead to the same single onClose
     * notification.
     */
    @Override
    public final void unload() {
        this.close();
    }

    /**
     * Errors thrown by the listener are caught and logged, so a failing onClose cannot break the
     * bridge call.
     */
    @Override
    public final void close() {
        DebugLogger.debug(TAG, DebugLog.decodeString(""));
        try {
            if (listener != null) {
                listener.onClose();
            }
        } catch (Throwable e) {
            DebugLogger.error(TAG, DebugLog.decodeString(""), e);
        }
    }

    /**
     * Reports a click on the first campaign, optionally patched with fields sent from the script.
     * The payload is a JSON object holding a nested object, and each of its values overwrites the
     * matching key in the campaign's JSON form before the campaign is rebuilt. For example, a
     * nested object with two keys replaces those two values and keeps every other field.
     */
    @Override
    public final void click(Object cbk, String obj) {
        DebugLogger.debug(TAG, DebugLog.decodeString(""));
        try {
            // Without a campaign list no click is reported at all.
            if (campaigns == null) {
                return;
            }
            Campaign campaign;
            if (campaigns != null && campaigns.size() > 0) {
                campaign = campaigns.get(0);
            } else {
                campaign = null;
            }
            if (!TextUtils.isEmpty(obj)) {
                try {
                    // The campaign is converted to JSON so that arbitrary overrides can be merged
                    // key by key.
                    JSONObject campaignJson = Campaign.toJsonObject(campaign);
                    JSONObject overrides = new JSONObject(obj)
                            .getJSONObject(DebugLog.decodeString(""));
                    Iterator<String> keys = overrides.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Each override is read with getString, so numbers or booleans are stored
                        // in their string form.
                        campaignJson.put(key, overrides.getString(key));
                    }
                    Campaign updatedCampaign = Campaign.fromJson(campaignJson);
                    // After fromJson the merged id is applied explicitly, so the rebuilt campaign
                    // carries it whenever that field is non-empty.
                    String campaignId = campaignJson.optString(DebugLog.decodeString(""));
                    if (!TextUtils.isEmpty(campaignId)) {
                        updatedCampaign.setId(campaignId);
                    }
                    campaign = updatedCampaign;
                } catch (JSONException tag) {
                    tag.printStackTrace();
                }
            }
            if (listener != null) {
                listener.onCampaignClick(campaign);
            }
        } catch (Throwable e) {
            DebugLogger.error(TAG, DebugLog.decodeString(""), e);
        }
    }

    /**
     * When more than one campaign is loaded, the URL is launched through a view Intent on the
     * application context and the listener then receives null instead of the URL. Otherwise the
     * URL itself goes to onOpen. With a null campaign list the size check throws and the call is
     * only logged.
     */
    @Override
    public final void open(String str) {
        DebugLogger.debug(TAG, DebugLog.decodeString(""));
        try {
            DebugLogger.debug(TAG, str);
            if (campaigns.size() > 1) {
                InitManager.getInstance().getContext().startActivity(new Intent(
                        DebugLog.decodeString(""),
                        Uri.parse(str)));
                str = null;
            }
            if (listener != null) {
                listener.onOpen(true, str);
            }
        } catch (Throwable e) {
            DebugLogger.error(TAG, DebugLog.decodeString(""), e);
        }
    }

    @Override
    public final void useCustomClose(boolean isCustomClose) {
        // Custom close maps to state 2 and the default to 1, the same integer states that
        // toggleCloseBtn passes through from the script.
        int closeType = isCustomClose ? 2 : 1;
        try {
            if (listener != null) {
                listener.setCloseBtnState(closeType);
            }
        } catch (Throwable e) {
            DebugLogger.error(TAG, DebugLog.decodeString(""), e);
        }
    }

    /**
     * Records an impression for each campaign whose id appears in the JSON array of ids sent by
     * the script. An id matching several campaigns records each of them, and ids with no match are
     * ignored.
     */
    @Override
    public final void sendImpressions(Object cbk, String obj) {
        MessageFormatUtils.logMessage(obj, DebugLog.decodeString(""), TAG);
        try {
            if (!TextUtils.isEmpty(obj)) {
                JSONArray ids = new JSONArray(obj);
                List<String> reportedList = new ArrayList<>();
                for (int i = 0; i < ids.length(); i++) {
                    String id = ids.getString(i);
                    for (Campaign campaign : campaigns) {
                        if (campaign.getId().equals(id)) {
                            CacheStore.recordImpression(placementId, campaign,
                                    DebugLog.decodeString(""));
                            reportedList.add(id);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            DebugLogger.error(TAG, DebugLog.decodeString(""), e);
        }
    }

    /**
     * Acknowledges with code 0, then forwards the status to the listener; the status defaults to 1
     * when the field is absent. A null callback handle skips everything. An invalid JSON payload
     * throws before the acknowledgement, so the script then gets no reply.
     */
    @Override
    public final void readyStatus(Object cbk, String obj) {
        if (cbk != null) {
            try {
                int optInt = (new JSONObject(obj)).optInt(DebugLog.decodeString(""), 1);
                JsBridgeCallback.getInstance().callback(cbk, CommonJSBridgeImpUtils.codeToJsonString(0));
                if (listener != null) {
                    listener.setReadyStatus(optInt);
                }
            } catch (Throwable e) {
                DebugLogger.error(TAG, DebugLog.decodeString(""), e);
            }
        }
    }

    @Override
    public final void getFileInfo(Object cbk, String obj) {
        // An empty payload is answered as an exception through the callback. A payload that is not
        // valid JSON is only printed and gets no reply, while buildFileInfoResponse handles its
        // own errors.
        if (TextUtils.isEmpty(obj)) {
            CommonJSBridgeImpUtils.callbackExcep(cbk, DebugLog.decodeString(""));
        } else {
            try {
                buildFileInfoResponse(cbk, new JSONObject(obj));
            } catch (Throwable tag) {
                DebugLogger.print(TAG, tag.getMessage());
            }
        }
    }

    /**
     * Answers the script's init call with one Base64-encoded JSON object. It holds the unit type,
     * device info, the campaign list, the placement configuration and an empty object.
     */
    @Override
    public final void init(Object cbk, String obj) {
        DebugLogger.debug(TAG, DebugLog.decodeString(""));
        try {
            JSONObject data = new JSONObject();
            DeviceInfo deviceInfo = new DeviceInfo(InitManager.getInstance().getContext());
            JSONObject unitSetting = new JSONObject();
            unitSetting.put(DebugLog.decodeString(""), unitType);
            data.put(DebugLog.decodeString(""), unitSetting);
            data.put(DebugLog.decodeString(""), deviceInfo.toJson());
            data.put(DebugLog.decodeString(""), Campaign.listToJson(campaigns));
            SettingCache.getInstance();
            AdConfig refreshedConfiguration = SettingCache.getItemRefreshed(SdkContext.getInstance().getAppId(), placementId);
            // Prefers the refreshed cached configuration for this app and placement, and falls
            // back to one built for the placement alone.
            if (refreshedConfiguration == null) {
                refreshedConfiguration = AdConfig.forPlacement(placementId);
            }
            // The user id from the constructor is applied only when non-empty, leaving the
            // configuration's own value otherwise.
            if (!TextUtils.isEmpty(userId)) {
                refreshedConfiguration.setUserId(userId);
            }
            data.put(DebugLog.decodeString(""), refreshedConfiguration.toJson());
            SettingCache.getInstance();
            SettingCache.getSetting(SdkContext.getInstance().getAppId());
            data.put(DebugLog.decodeString(""), new JSONObject());
            // NO_WRAP leaves the encoded text without line breaks, so the callback receives one
            // unbroken string.
            String encodeToString = Base64.encodeToString(data.toString().getBytes(), Base64.NO_WRAP);
            JsBridgeCallback.getInstance().callback(cbk, encodeToString);
        } catch (Throwable e) {
            DebugLogger.error(TAG, DebugLog.decodeString(""), e);
        }
    }


    /**
     * Passes the state sent by the script straight to the listener; a missing field becomes 0
     * through optInt, and an empty payload does nothing.
     */
    @Override
    public final void toggleCloseBtn(Object cbk, String obj) {
        DebugLogger.debug(TAG, DebugLog.decodeString(""));
        try {
            if (!TextUtils.isEmpty(obj)) {
                int optInt = (new JSONObject(obj)).optInt(DebugLog.decodeString(""));
                if (listener != null) {
                    listener.setCloseBtnState(optInt);
                }
            }
        } catch (Throwable tag) {
            DebugLogger.error(TAG, DebugLog.decodeString(""), tag);
        }
    }

    /**
     * Notifies the listener and acknowledges with 0. Any failure, including malformed JSON,
     * answers -1 instead, and an empty payload gets no reply at all.
     */
    @Override
    public final void triggerCloseBtn(Object cbk, String obj) {
        DebugLogger.debug(TAG, DebugLog.decodeString(""));
        try {
            if (!TextUtils.isEmpty(obj)) {
                (new JSONObject(obj)).optString(DebugLog.decodeString(""));
                if (listener != null) {
                    listener.onCloseTriggered();
                }
                JsBridgeCallback.getInstance().callback(cbk, CommonJSBridgeImpUtils.codeToJsonString(0));
            }
        } catch (Throwable tag) {
            DebugLogger.error(TAG, DebugLog.decodeString(""), tag);
            JsBridgeCallback.getInstance().callback(cbk, CommonJSBridgeImpUtils.codeToJsonString(-1));
        }
    }

    /**
     * Shows an ExpandDialog for the given URL. When no URL is given, one is derived from the first
     * campaign: a non-empty campaign URL gets a fixed prefix, otherwise the raw URL is used, and
     * without a campaign the URL is empty.
     */
    @Override
    public final void expand(String url, boolean useCustomClose) {
        try {
            String defaultUrl;
            if (getMraidCampaign() != null) {
                if (TextUtils.isEmpty(getMraidCampaign().getUrl())) {
                    defaultUrl = getMraidCampaign().getRawUrl();
                } else {
                    defaultUrl = DebugLog.decodeString("") + getMraidCampaign().getUrl();
                }
            } else {
                defaultUrl = "";
            }

            Bundle bundle = new Bundle();
            if (TextUtils.isEmpty(url)) {
                url = defaultUrl;
            }
            bundle.putString(DebugLog.decodeString(""), url);
            bundle.putBoolean(DebugLog.decodeString(""), useCustomClose);
            // If the Context is gone no dialog is shown, yet onExpand(true) is still reported
            // below.
            if (contextRef != null) {
                Context context = contextRef.get();
                if (context != null) {
                    // An already visible dialog ends the call without notifying the listener.
                    if (expandDialog != null && expandDialog.isShowing()) {
                        return;
                    }
                    expandDialog = new ExpandDialog(context, bundle, listener);
                    expandDialog.setData(placementId, campaigns);
                    expandDialog.show();
                }
            }
            if (listener != null) {
                listener.onExpand(true);
            }
            return;
        } catch (Throwable e) {
            DebugLogger.error(TAG, DebugLog.decodeString(""), e);
        }
    }

    // Collects info on the requested files and passes it, Base64 encoded, to the JS callback.
    private static void buildFileInfoResponse(Object webImp, JSONObject request) {
        // The response starts with code 0 and an empty message. The failure paths overwrite these
        // two fields with 1 and an error text.
        JSONObject response = new JSONObject();
        try {
            JSONObject entry;
            JSONObject fileInfo;
            response.put(DebugLog.decodeString(""), 0);
            response.put(DebugLog.decodeString(""), "");
            // getJSONArray throws when the list is missing, which lands in the outer catch and
            // replies with the exception's text.
            JSONArray fileList = request.getJSONArray(DebugLog.decodeString(""));
            // An empty list is answered with error code 1 rather than with an empty result array.
            if (fileList != null && fileList.length() > 0) {
                JSONArray results = new JSONArray();
                int length = fileList.length();
                // Each item adds at most one entry, keyed by its file key; items with an empty key
                // or a type outside 1 to 4 are skipped without a trace in the reply.
                for (int i = 0; i < length; i++) {
                    JSONObject fileItem = fileList.getJSONObject(i);
                    String fileKey = fileItem.optString(DebugLog.decodeString(""), "");
                    // getInt makes a missing or non-numeric type fail the whole request, not just
                    // this item.
                    int fileType = fileItem.getInt(DebugLog.decodeString(""));
                    entry = new JSONObject();
                    // This condition is the negation of the type-1 case, which is handled in the
                    // final else branch. Types 2, 3 and 4 are resolved through the resource
                    // loader, a local file check and a cache-path lookup respectively.
                    if (fileType != 1 || TextUtils.isEmpty(fileKey)) {
                        if (fileType == 2 && !TextUtils.isEmpty(fileKey)) {
                            fileInfo = new JSONObject();
                            fileInfo.put(DebugLog.decodeString(""), 2);
                            // A key the loader cannot find still gets an entry, with an empty url.
                            fileInfo.put(DebugLog.decodeString(""), ResourceLoader.getInstance().find(fileKey) == null ? "" : ResourceLoader.getInstance().getUrl(fileKey));
                            entry.put(fileKey, fileInfo);
                            results.put(entry);
                        } else if (fileType == 3 && !TextUtils.isEmpty(fileKey)) {
                            String fileUrl;
                            try {
                                File file = new File(fileKey);
                                // Only files inside the SDK's own storage folder are reported.
                                String rootDir = StorageInfo.getCachedDirectory();
                                if (rootDir == null || !VideoCacheManager.isInsideDir(rootDir, fileKey)
                                        || !file.exists() || !file.isFile() || !file.canRead()) {
                                    fileUrl = "";
                                } else {
                                    DebugLogger.print(TAG, DebugLog.decodeString("") + fileKey);
                                    fileUrl = DebugLog.decodeString("") + fileKey;
                                }
                            } catch (Throwable e) {
                                // Any exception from the directory or file checks degrades this
                                // single item to an empty url, and the loop continues.
                                if (DebugConfig.debugEnabled) {
                                    e.printStackTrace();
                                }
                                fileUrl = "";
                            }
                            JSONObject localInfo = new JSONObject();
                            localInfo.put(DebugLog.decodeString(""), 3);
                            localInfo.put(DebugLog.decodeString(""), fileUrl);
                            entry.put(fileKey, localInfo);
                            results.put(entry);
                        } else if (fileType == 4 && !TextUtils.isEmpty(fileKey)) {
                            JSONObject base64Info = new JSONObject();
                            base64Info.put(DebugLog.decodeString(""), 4);
                            // As with type 2, a missing cache path still reports the entry, with
                            // an empty value.
                            base64Info.put(DebugLog.decodeString(""), ActivityLauncher.getCachePath(fileKey) == null ? "" : ActivityLauncher.getCachePath(fileKey));
                            entry.put(fileKey, base64Info);
                            results.put(entry);
                        }
                    } else {
                        fileInfo = new JSONObject();
                        CacheUtil.getInstance();
                        // A key with no cache entry produces no result entry at all, unlike types
                        // 2 to 4, which report every non-empty key.
                        CacheFile cacheFile = CacheUtil.getCacheFile(fileKey);
                        if (cacheFile != null) {
                            DebugLogger.print(TAG, DebugLog.decodeString(""));
                            fileInfo.put(DebugLog.decodeString(""), 1);
                            fileInfo.put(DebugLog.decodeString(""), cacheFile.getUrl());
                            String path = cacheFile.getPath();
                            // Both path fields receive the same value, and both are empty when the
                            // cache entry has no path.
                            if (TextUtils.isEmpty(path)) {
                                DebugLogger.print(TAG, DebugLog.decodeString(""));
                                fileInfo.put(DebugLog.decodeString(""), "");
                                fileInfo.put(DebugLog.decodeString(""), "");
                            } else {
                                DebugLogger.print(TAG, DebugLog.decodeString(""));
                                fileInfo.put(DebugLog.decodeString(""), path);
                                fileInfo.put(DebugLog.decodeString(""), path);
                            }
                            // Only status 100 maps to 1; every other status, including any
                            // intermediate one, maps to 0.
                            if (cacheFile.getStatus() == 100) {
                                fileInfo.put(DebugLog.decodeString(""), 1);
                            } else {
                                fileInfo.put(DebugLog.decodeString(""), 0);
                            }
                            entry.put(fileKey, fileInfo);
                            results.put(entry);
                        } else {
                            DebugLogger.print(TAG, DebugLog.decodeString(""));
                        }
                    }
                }
                response.put(DebugLog.decodeString(""), results);
                // The full response, results included, is Base64-encoded the same way as the init
                // payload.
                JsBridgeCallback.getInstance().callback(webImp, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
                return;
            }
            try {
                response.put(DebugLog.decodeString(""), 1);
                response.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
                JsBridgeCallback.getInstance().callback(webImp, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
            } catch (JSONException e) {
                DebugLogger.print(TAG, e.getMessage());
            }
        } catch (Throwable e) {
            try {
                // The error reply reuses the partially filled response object, so code and message
                // replace the earlier success values and any added fields stay in place.
                response.put(DebugLog.decodeString(""), 1);
                response.put(DebugLog.decodeString(""), e.getLocalizedMessage());
                JsBridgeCallback.getInstance().callback(webImp, Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP));
            } catch (JSONException e1) {
                DebugLogger.print(TAG, e1.getMessage());
            }
        }
    }


    /**
     * A null argument is ignored, so release is the only way the listener is cleared.
     */
    public final void setListener(BannerEventListener bannerImpressionListener) {
        if (bannerImpressionListener != null) {
            listener = bannerImpressionListener;
        }
    }

    public final void setCampaigns(List<Campaign> campaigns) {
        // The list is stored by reference, so later changes made by the caller are seen by every
        // handler.
        this.campaigns = campaigns;
    }

    /**
     * Returns the first campaign, or null when the list is null or empty; expand derives its
     * fallback URL from it.
     */
    @Override
    public final Campaign getMraidCampaign() {
        return (campaigns == null || campaigns.size() <= 0) ? null : campaigns.get(0);
    }


    public final void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    /**
     * Only clears the listener and dialog references, so later script calls notify no one. A
     * dialog that is already showing is left as it is.
     */
    public final void release() {
        if (listener != null) {
            listener = null;
        }
        if (expandDialog != null) {
            expandDialog = null;
        }
    }


}
