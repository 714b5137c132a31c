/*
 * JavaScript-exposed bridge that receives message, token and hex values from a WebView. It
 * recomputes hashString over the message, the token and the logger's tag, and compares the result
 * with hex, ignoring case. On a match, the message and token go to the listener's FNpy method.
 * Otherwise, all three values are packed into a JSON payload and passed, through ufoLg, to the
 * controller held in the listener's FNpy field.
 */
package app.bridge;

import app.sync2.DebugLog;

import android.webkit.JavascriptInterface;

import com.ironsource.sdk.controller.x;
import com.ironsource.sdk.utils.Logger;
import com.ironsource.sdk.utils.SDKUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageBridge {

    public final com.ironsource.sdk.controller.FNpy_2 listener;
    public final AndroidLogHandler logger;

    public MessageBridge(com.ironsource.sdk.controller.FNpy_2 listener, AndroidLogHandler logSource) {
        this.listener = listener;
        this.logger = logSource;
    }

    /**
     * Each value passes through SDKUtils.encodeString before it is stored. A JSONException is only
     * printed, and the partly filled object is still returned.
     */
    public static String toJsonPayload(String message, String token, String hex) {
        JSONObject result = new JSONObject();
        try {
            result.put(DebugLog.decodeString(""), SDKUtils.encodeString(message));
            result.put(DebugLog.decodeString(""), SDKUtils.encodeString(token));
            result.put(DebugLog.decodeString(""), SDKUtils.encodeString(hex));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    @JavascriptInterface
    public final void messageHandler(String message, String token, String hex) {
        try {
            Logger.i("", DebugLog.decodeString("") + message + " " + hex + DebugLog.decodeString(""));

            boolean isCorrectHex = false;
            try {
                // The tag is also the value TokenBridge hands to JavaScript, so a sender needs it
                // to produce a matching hex.
                String expected = AndroidLogHandler.hashString(message + token + this.logger.tag);
                isCorrectHex = hex.equalsIgnoreCase(expected);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!isCorrectHex) {
                com.ironsource.sdk.controller.FNpy_2 target = this.listener;
                String payload = toJsonPayload(message, token, hex);
                x.d controller = target.FNpy;
                // When the listener's FNpy field is null, the mismatch is dropped.
                if (null != controller) {
                    String executeCommand = x.ufoLg(DebugLog.decodeString(""), payload, null, null);
                    controller.this$0.b(executeCommand);
                }
            } else {
                this.listener.FNpy(message, token);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("", DebugLog.decodeString("") + e.getMessage());
        }
    }
}
