/*
 * Reports ad revenue to Adjust and AppsFlyer, using a JSON config stored on the placement's cached
 * settings. trackRevenue loads the PlacementConfig for the ad's placement and parses
 * getSubPlacementName as JSON. For each of two nested objects that is present, it sends an event
 * to the matching SDK. Every exception is caught, so revenue tracking never throws to the caller.
 */
package com.anythink.core.common;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.anythink.core.cache.AdCache;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.bidding.AdInfo2;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 收益追踪器
 * 负责收益事件的上报和追踪
 */
public class RevenueTracker {

    private static volatile RevenueTracker instance;
    
    private final String adjustKey = DebugLog.decodeString("");
    private final String appsFlyerKey = DebugLog.decodeString("");

    private RevenueTracker() {
    }

    public static RevenueTracker getInstance() {
        if (instance == null) {
            synchronized (RevenueTracker.class) {
                if (instance == null) {
                    instance = new RevenueTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 追踪广告收益
     */
    public static void trackRevenue(AdInfo2 ad) {
        if (ad == null) {
            return;
        }
        try {
            // Without a cached config for the placement, nothing is sent to either SDK.
            PlacementConfig cache = AdCache.getInstance(InitManager.getInstance().getContext()).loadAd(ad.getPlacementId());
            if (cache == null) {
                return;
            }
            String cfg = cache.getSubPlacementName();
            if (TextUtils.isEmpty(cfg)) {
                return;
            }
            
            JSONObject c = new JSONObject(cfg);
            
            // Adjust 收益上报
            JSONObject adCfg = c.optJSONObject(DebugLog.decodeString(""));
            if (adCfg != null) {
                String adjustToken = adCfg.optString(DebugLog.decodeString(""));
                if (!TextUtils.isEmpty(adjustToken)) {
                    String currency = ad.getCurrency();
                    // eCPM is revenue per thousand impressions, so dividing by 1000 gives revenue
                    // for this one impression; for example, 2.5 becomes 0.0025.
                    double revenue = ad.getEcpm() / 1000.0;
                    String subChannel = ad.getImpressionId();
                    
                    trackAdjustRevenue(adjustToken, revenue, currency, subChannel);
                }
            }
            
            // AppsFlyer 收益上报
            JSONObject flyerCfg = c.optJSONObject(DebugLog.decodeString(""));
            if (flyerCfg != null) {
                // optInt returns 0 when the key is missing.
                int cfgValue = flyerCfg.optInt(DebugLog.decodeString(""));
                HashMap<String, Object> params = new HashMap<>();
                
                params.put(DebugLog.decodeString(""), ad.getImpressionId());
                params.put(DebugLog.decodeString(""), ad.getPlacementId());
                params.put(DebugLog.decodeString(""), ad.getAdSourceId());
                
                // A config value of 2 sends eCPM unchanged; any other value, including a missing
                // key, divides by 1000. For example, an eCPM of 4.0 gives 4.0 or 0.004.
                double revenue = cfgValue == 2 ? ad.getEcpm() : ad.getEcpm() / 1000.0;
                params.put(DebugLog.decodeString(""), revenue);
                params.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
                
                AppsFlyerLib.getInstance().trackEvent(
                    InitManager.getInstance().getContext(), 
                    DebugLog.decodeString(""), 
                    params
                );
            }
        } catch (Throwable ignored) {
        }
    }
    
    private static void trackAdjustRevenue(String token, double revenue, String currency, String orderId) {
        // Errors are caught here so that a failed Adjust call does not stop the AppsFlyer report
        // that follows.
        try {
            AdjustEvent event = new AdjustEvent(token);
            event.setRevenue(revenue, currency);
            event.setOrderId(orderId);
            Adjust.trackEvent(event);
        } catch (Throwable ignored) {
        }
    }
}
