/*
 * Turns a placement's settings JSON into a PlacementConfig, whose other fields live in
 * SettingsBase and are filled through its setters. parse() reads each key with optInt, optLong or
 * optString and shifts several one-based server codes down to zero-based values. Some keys are
 * applied only when present, so an absent one leaves the SettingsBase value in place; a few others
 * get fixed defaults when absent. showType and sortMode are the two fields held here, and only
 * parse() can set them.
 */
package com.anythink.core.common.bidding;

import app.sync2.DebugLog;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlacementConfig extends SettingsBase{

    private int showType;
    private int sortMode;

    /**
     * Returns null for null or empty input; for text that is not valid JSON the exception is
     * printed and an instance with no setters applied is returned.
     */
    public static PlacementConfig parse(String jsonresult){

        if(TextUtils.isEmpty(jsonresult)){
            return null;
        }

        PlacementConfig rm = new PlacementConfig();

        if (!TextUtils.isEmpty(jsonresult)) {
            try {


                JSONObject jo = new JSONObject(jsonresult);



                // optInt yields 0 for a missing or non-numeric key, so every field read without a
                // has() check becomes 0 when absent.
                rm.setCacheSize(jo.optInt(DebugLog.decode("")));

                int cacheMode = jo.optInt(DebugLog.decode(""));

                // 服务端取值 1/2 转换为 0/1，其他值保持不变
                if (cacheMode == 1) {
                    cacheMode = 0;
                } else if (cacheMode == 2) {
                    cacheMode = 1;
                }
                // A missing key (0) and a server value of 1 both end up as 0 here.
                rm.setCacheCount(cacheMode);
                rm.setCacheDays(jo.optInt(DebugLog.decode("")));

                // Guarded by has(), so an absent key keeps whatever SettingsBase already holds
                // instead of 0.
                if (jo.has(DebugLog.decode(""))) {
                    rm.setAdType(jo.optInt(DebugLog.decode("")));
                }

                // Server values 1, 2 and 3 become 0, 1 and 2; 4 stays 4, and a missing key stays
                // 0, the same as a raw 1.
                int layoutType = jo.optInt(DebugLog.decode(""));
                if (layoutType == 1) {
                    layoutType = 0;
                } else if (layoutType == 2) {
                    layoutType = 1;
                } else if (layoutType == 3) {
                    layoutType = 2;
                }
                rm.setLayoutType(layoutType);

                int videoWidth = jo.optInt(DebugLog.decode(""));

                // Same 1/2 to 0/1 shift as the cache mode; other values pass through.
                if (videoWidth == 1) {
                    videoWidth = 0;
                } else if (videoWidth == 2) {
                    videoWidth = 1;
                }

                rm.setVideoWidth(videoWidth);


                rm.setSortIndex(jo.optInt(DebugLog.decode("")));

                // Same 1/2 to 0/1 shift, stored in this class's own sortMode field.
                int sortM = jo.optInt(DebugLog.decode(""));

                if (sortM == 1) {
                    sortM = 0;
                } else if (sortM == 2) {
                    sortM = 1;
                }
                rm.setSortMode(sortM);

                rm.setLoadTimeout(jo.optInt(DebugLog.decode("")));
                rm.setShowTimeout(jo.optInt(DebugLog.decode("")));
                rm.setPacing(jo.optInt(DebugLog.decode("")));

                // Unlike the sort mode, the show type is stored exactly as received.
                int showtype = jo.optInt(DebugLog.decode(""));

                rm.setShowType(showtype);

                rm.setUnitCount(jo.optInt(DebugLog.decode("")));


                rm.setOrientation(jo.optInt(DebugLog.decode("")));
                rm.setClickArea(jo.optInt(DebugLog.decode("")));

                rm.setCloseDelay(jo.optInt(DebugLog.decode("")));

                rm.setCacheDuration(jo.optLong(DebugLog.decode("")));

                rm.setBatchSize(jo.optInt(DebugLog.decode("")));
                rm.setBatchLimit(jo.optInt(DebugLog.decode("")));
                rm.setBatchWait(jo.optInt(DebugLog.decode("")));

                // From here on, each key is applied only when present, so absent keys do not
                // overwrite existing values with 0.
                if (jo.has(DebugLog.decode(""))) {
                    rm.setSourceType(jo.optInt(DebugLog.decode("")));
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setSubType(jo.optInt(DebugLog.decode("")));
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setPriority(jo.optInt(DebugLog.decode("")));
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setWeight(jo.optInt(DebugLog.decode("")));
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setPosition(jo.optInt(DebugLog.decode("")));
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setPacingMode(jo.optInt(DebugLog.decode("")));
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setStockMode(jo.optInt(DebugLog.decode("")));
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setUserAgent(jo.optString(DebugLog.decode("")));
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setLoadMode(jo.optInt(DebugLog.decode("")));
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setMinPoolSize(jo.optInt(DebugLog.decode("")));
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setExpireTime(jo.optLong(DebugLog.decode("")));
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setBidTimeout(jo.optInt(DebugLog.decode("")));
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setBidMode(jo.optInt(DebugLog.decode("")));
                }

                // Absent keys get fixed defaults: network timeout 1 and media timeout 2.
                if (jo.has(DebugLog.decode(""))) {
                    rm.setNetworkTimeout(jo.optInt(DebugLog.decode("")));
                }else {
                    rm.setNetworkTimeout(1);
                }

                if (jo.has(DebugLog.decode(""))) {
                    rm.setMediaTimeout(jo.optInt(DebugLog.decode("")));
                }else {
                    rm.setMediaTimeout(2);
                }

                // The fallback argument gives -1 instead of 0 when the key is missing or not a
                // number.
                rm.setSelectedIndex(jo.optInt(DebugLog.decode(""), -1));

                // Defaults when absent: daily cap 100, hourly cap 0, order mode 2.
                if (jo.has(DebugLog.decode(""))) {
                    rm.setDailyCap(jo.optInt(DebugLog.decode("")));
                }else {
                    rm.setDailyCap(100);
                }
                if (jo.has(DebugLog.decode(""))) {
                    rm.setHourlyCap(jo.optInt(DebugLog.decode("")));
                }else {
                    rm.setHourlyCap(0);
                }
                if (jo.has(DebugLog.decode(""))) {
                    rm.setOrderMode(jo.optInt(DebugLog.decode("")));
                }else {
                    rm.setOrderMode(2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return rm;

    }

    /**
     * Private, so values come only from parse().
     */
    private void setShowType(int type) {
        this.showType = type;
    }

    private void setSortMode(int type) {
        this.sortMode = type;
    }

    public final int getShowType() {
        return showType;
    }

    public final int getSortMode() {
        return sortMode;
    }

}
