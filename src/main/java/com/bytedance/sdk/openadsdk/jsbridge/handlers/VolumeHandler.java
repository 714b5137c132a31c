/*
 * Synchronous JS bridge handler that sets the ad web view's volume, clamped to the current ad
 * model's maximum, and replies with a result code and the volume it settled on.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handlers;

import decoder.StringDecoder2;

import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge2;
import com.bytedance.sdk.component.bridge.JsHandler;
import com.bytedance.sdk.openadsdk.core.AdJsBridge;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class VolumeHandler extends JsHandler<JSONObject, JSONObject> {
    private WeakReference<AdJsBridge> webViewRef;

    public VolumeHandler(AdJsBridge webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public static void register(JsBridge2 jsBridge2, AdJsBridge webView) {
        jsBridge2.addHandler(StringDecoder2.decode(""), new VolumeHandler(webView));
    }

    @Override
    public JSONObject handle(JSONObject json, CallContext jsCallback) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // A missing or collected web view yields an empty reply object rather than an error.
        if (webViewRef == null || webViewRef.get() == null) {
            return jsonObject;
        }
        AdJsBridge webView = webViewRef.get();
        AdModel model = webView.getAdModel();
        try {
            // An absent field defaults to 1, which takes the branch that applies the volume; any
            // other value leaves the volume untouched and reports code -1.
            int mute = json.optInt(StringDecoder2.decode(""), 1);
            boolean isMute = mute == 1;
            int code = 0;
            int volume = json.optInt(StringDecoder2.decode(""), -1);
            // Without an ad model the maximum is 0, so any non-negative requested volume clamps to
            // 0.
            int max = model != null ? model.getMaxVolume() : 0;
            // Examples: volume 80 with max 50 gives 50; volume -1 (absent) with max 50 gives 50;
            // volume -1 with max -3 gives 0; volume 30 with max -3 keeps 30, because no clamp is
            // applied when max is negative.
            if (volume < 0 || max < 0) {
                if (volume < 0) {
                    volume = max >= 0 ? max : 0;
                }
            } else {
                volume = Math.min(volume, max);
            }
            if (isMute) {
                webView.setVolume(volume);
            } else {
                code = -1;
            }
            // The reply always carries both entries, even when code is -1 and the volume was not
            // applied.
            jsonObject.put(StringDecoder2.decode(""), code);
            jsonObject.put(StringDecoder2.decode(""), volume);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
