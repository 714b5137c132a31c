/*
 * Keeps one process-wide session for a WindVane web view bridge and answers the page's calls with
 * Base64-encoded JSON envelopes. initSession accepts a new session value only when the caller
 * presents the current id, or when both are empty. release clears the session only for a matching
 * id; otherwise either method replies with a callback carrying the current id. sessionId, token
 * and webView live on the shared singleton, so every caller sees the same session. Replies go
 * through sendResponse (type 0) or sendCallback (type 1), and both hand the encoded string to
 * WindVaneManager.
 */
package com.anythink.expressad.atsignalcommon.jsbridge;

import decoder.StringDecoder2;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneManager;
import com.anythink.expressad.foundation.util.DebugLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalSender {
    /**
     * Left at its default 0, which marks envelopes sent by sendResponse.
     */
    private static int defaultMsgType;
    /**
     * Type 1 marks envelopes sent by sendCallback, which tells them apart from sendResponse's 0.
     */
    private static int msgType = 1;
    private String logTag = StringDecoder2.decodeString("");
    private String sessionId;
    private String token;
    private WindVaneWebView webView;

    /**
     * The holder class is loaded on the first getInstance call, so the singleton is created lazily
     * and only once.
     */
    public static final class InstanceHolder {
        public static SignalSender instance = new SignalSender((byte) 0);

        private InstanceHolder() {
        }
    }

    /**
     * Lets the holder create the instance while the no-argument constructor stays private.
     */
    public SignalSender(byte ignored) {
        this();
    }

    private SignalSender() {
    }

    public static SignalSender getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Replies with the current sessionId; if the JSON put fails, the exception message goes back
     * through sendCallback instead.
     */
    public final void sendSession(Object obj) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder2.decodeString(""), this.sessionId);
            sendResponse(obj, jSONObject);
        } catch (JSONException e) {
            sendCallback(obj, e.getMessage(), new JSONObject());
        }
    }

    public final void initSession(Object obj, WindVaneWebView windVaneWebView, String str, String str2) {
        // Accepts when str equals a non-empty current id, or when both are empty. For example,
        // sessionId "" with str null is accepted, while sessionId "a" with str "b" is rejected.
        if ((!TextUtils.isEmpty(this.sessionId) && this.sessionId.equals(str)) || (TextUtils.isEmpty(this.sessionId) && TextUtils.isEmpty(str))) {
            this.sessionId = str2;
            if (!TextUtils.isEmpty(str2)) {
                try {
                    // token is read from a field of str2 parsed as JSON; if str2 is not valid
                    // JSON, token keeps its old value while sessionId is still replaced.
                    this.token = new JSONObject(str2).optString(StringDecoder2.decodeString(""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.webView = windVaneWebView;
            sendResponse(obj, new JSONObject());
            return;
        }
        // On rejection, a callback carrying the current id is sent only when a web view is
        // supplied.
        String str3 = this.sessionId;
        String decodeString = StringDecoder2.decodeString("");
        if (windVaneWebView != null) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecoder2.decodeString(""), str3);
                sendCallback(obj, decodeString, jSONObject);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void release(Object obj, WindVaneWebView windVaneWebView, String str) {
        // Only the holder of the current id can release it; resetting to "" lets the next
        // initSession with an empty str succeed.
        if (!TextUtils.isEmpty(this.sessionId) && this.sessionId.equals(str)) {
            this.sessionId = "";
            this.webView = null;
            notifyView(obj, windVaneWebView);
            sendResponse(obj, new JSONObject());
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder2.decodeString(""), this.sessionId);
            sendCallback(obj, StringDecoder2.decodeString(""), jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void verifyAndSend(Object obj, WindVaneWebView windVaneWebView, String str, String str2, String str3) {
        // The three parts are joined and compared with the token stored by initSession; a null
        // token never matches.
        if ((str + str2 + str3).equals(this.token)) {
            notifyView(obj, windVaneWebView);
        }
    }

    /**
     * Does nothing without a web view, and the event goes to the passed object rather than to the
     * stored webView.
     */
    private static void notifyView(Object obj, WindVaneWebView windVaneWebView) {
        if (windVaneWebView != null) {
            WindVaneManager.getInstance().sendEvent(obj, StringDecoder2.decodeString(""), "");
        }
    }

    private void sendMessage(Object obj, WebView webView2, String str, String str2) {
        if (webView2 != null) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecoder2.decodeString(""), str);
                sendCallback(obj, str2, jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The envelope holds a type, an empty message and the payload, and is Base64-encoded with flag
     * 2 (NO_WRAP, no line breaks). A failure falls back to sendCallback and is logged.
     */
    private void sendResponse(Object obj, JSONObject jSONObject) {
        try {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder2.decodeString(""), defaultMsgType);
            jSONObject2.put(StringDecoder2.decodeString(""), "");
            jSONObject2.put(StringDecoder2.decodeString(""), jSONObject);
            WindVaneManager.getInstance().sendMessage(obj, Base64.encodeToString(jSONObject2.toString().getBytes(), 2));
        } catch (Exception e) {
            sendCallback(obj, e.getMessage(), new JSONObject());
            DebugLogger.logInfo(this.logTag, e.getMessage());
        }
    }

    /**
     * Same layout with msgType and the caller's message; failures are only logged, so there is no
     * further fallback.
     */
    private void sendCallback(Object obj, String str, JSONObject jSONObject) {
        try {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder2.decodeString(""), msgType);
            jSONObject2.put(StringDecoder2.decodeString(""), str);
            jSONObject2.put(StringDecoder2.decodeString(""), jSONObject);
            WindVaneManager.getInstance().sendMessage(obj, Base64.encodeToString(jSONObject2.toString().getBytes(), 2));
        } catch (Exception e) {
            DebugLogger.logInfo(this.logTag, e.getMessage());
        }
    }

    private void sendEmpty(Object obj) {
        sendResponse(obj, new JSONObject());
    }
}
