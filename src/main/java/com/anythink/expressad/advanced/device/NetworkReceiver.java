/*
 * Listens for broadcasts, works out the current connection type and pushes it to a WebView as a
 * WindVane event. Each onReceive maps the connectivity state to a code and hands it to
 * notifyNetworkType: 0 for unavailable or disabled, 9 for Wi-Fi, and otherwise the telephony type
 * converted by ThreadUtils. notifyNetworkType Base64-encodes a one-key JSON payload for the
 * bridge. After clearWebView runs, notifications do nothing.
 */
package com.anythink.expressad.advanced.device;

import app.sync2.DebugLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.webkit.WebView;

import com.anythink.expressad.atsignalcommon.windvane.WindVaneBridge;
import com.anythink.expressad.foundation.common.AdConstants;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.ThreadUtils;

import org.json.JSONObject;

public class NetworkReceiver extends BroadcastReceiver {

    private static final String TAG = "";

    /**
     * This view is the only target for events; it is set at construction and nulled by
     * clearWebView.
     */
    private WebView webView;

    /**
     * 当前网络类型
     */
    private int networkType;

    public NetworkReceiver(WebView webView) {
        this.webView = webView;
    }

    /**
     * Dropping the reference makes later broadcasts dispatch nothing, because notifyNetworkType
     * skips a null view.
     */
    public final void clearWebView() {
        this.webView = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(DebugLog.decodeString(""));
            if (cm == null) {
                notifyNetworkType(this.webView, 0);
                return;
            }
            // When the AdConstants flag is off, no network state is queried and 0 is reported.
            boolean netEnabled = AdConstants.networkInfoEnabled;
            if (netEnabled) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                // While the active network is connecting or disconnecting, no event is sent at
                // all, so the page keeps its previous value.
                if (info == null) {
                    notifyNetworkType(this.webView, 0);
                } else if ((info.getState() != NetworkInfo.State.CONNECTING) && (info.getState() != NetworkInfo.State.DISCONNECTING)) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        notifyNetworkType(this.webView, 9);
                        return;
                    }
                    TelephonyManager telephonyManager = (TelephonyManager)
                            context.getSystemService(DebugLog.decodeString(""));
                    if (telephonyManager == null) {
                        notifyNetworkType(this.webView, 0);
                    } else {
                        // The raw telephony type is stored, then replaced by its converted code
                        // before dispatch.
                        this.networkType = telephonyManager.getNetworkType();
                        this.networkType = ThreadUtils.toNetworkCode(this.networkType);
                        notifyNetworkType(this.webView, this.networkType);
                    }
                }
            } else {
                notifyNetworkType(this.webView, 0);
            }
        } catch (Throwable e) {
            // Any Throwable during the lookup is logged and no event is sent.
            DebugLogger.logInfo(TAG, e.getMessage());
        }
    }

    private static void notifyNetworkType(WebView webView, int networkType) {
        if (webView != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(DebugLog.decodeString(""), networkType);
                // The bridge is initialized before every dispatch. The payload is the JSON text's
                // bytes in the platform default charset, Base64-encoded without line wraps.
                WindVaneBridge.init();
                WindVaneBridge.dispatchEvent(webView, DebugLog.decodeString(""),
                        Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP));
            } catch (Throwable e) {
                DebugLogger.logInfo(TAG, e.getMessage());
            }
        }
    }
}
