/*
 * Turns calls into JavaScript URLs and loads them into an ad's WebView. Most send methods pass a
 * fixed event name and their arguments to dispatchEvent, which wraps the name and arguments in
 * fixed text, serializes each argument with appendArguments and hands the result to loadScript.
 * sendStringEvent instead fills a template and goes through evaluateScript. One instance is built
 * eagerly, shared through getInstance, and holds no state, so the same object serves every
 * WebView.
 */
package com.iab.omid.library.ironsrc.javascript;

import app.sync2.DebugLog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.iab.omid.library.ironsrc.adsession.ErrorType;
import com.iab.omid.library.ironsrc.utils.OmidLogger;

import org.json.JSONObject;

public class JavascriptExecutor {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static JavascriptExecutor instance = new JavascriptExecutor();

    private JavascriptExecutor() {
    }

    public static JavascriptExecutor getInstance() {
        return instance;
    }

    public void sendEvent(WebView webView) {
        dispatchEvent(webView,
                DebugLog.decodeString(""), new Object[0]);
    }

    public void sendFloatEvent(WebView webView, float f) {
        dispatchEvent(webView,
                DebugLog.decodeString(""), Float.valueOf(f));
    }

    public void sendErrorEvent(WebView webView, ErrorType errorType, String str) {
        dispatchEvent(webView,
                DebugLog.decodeString(""), errorType.toString(), str);
    }

    public void sendStringEvent(WebView webView, String str, String str2) {
        // str may be empty but not null, and str2 must hold at least one character; otherwise
        // nothing is sent and nothing is logged.
        if (str != null && !TextUtils.isEmpty(str2)) {
            // Each replace call substitutes every occurrence of its placeholder, first with str
            // and then with str2, so any text in str that matches the second placeholder is
            // replaced as well.
            evaluateScript(webView, DebugLog.decodeString(""
            ).replace(DebugLog.decodeString(
                    ""), str).replace(
                    DebugLog.decodeString(""), str2));
        }
    }

    public void sendNamedJsonEvent(WebView webView, String str, JSONObject jSONObject) {
        // With a null object the second argument is left out, rather than becoming the quoted
        // empty string that appendArguments writes for null.
        if (jSONObject != null) {
            dispatchEvent(webView, DebugLog.decodeString(""), str, jSONObject);
        } else {
            dispatchEvent(webView, DebugLog.decodeString(""), str);
        }
    }

    public void sendNamedJsonEvent3(WebView webView, String str, JSONObject jSONObject, JSONObject jSONObject2,
                                    JSONObject jSONObject3) {
        dispatchEvent(webView,
                DebugLog.decodeString(""), str,
                jSONObject, jSONObject2, jSONObject3);
    }

    public void dispatchEvent(WebView webView, String str, Object... objArr) {
        // Without a WebView the event is not sent; only its name goes to the debug log.
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append(DebugLog.decodeString(""));
            sb.append(str);
            sb.append(DebugLog.decodeString(""));
            appendArguments(sb, objArr);
            sb.append(DebugLog.decodeString(""));
            loadScript(webView, sb);
            return;
        }
        StringBuilder stringBuilder = new StringBuilder(
                DebugLog.decodeString(""));
        stringBuilder.append(str);
        OmidLogger.logDebug(stringBuilder.toString());
    }

    public void loadScript(final WebView webView, StringBuilder sb) {
        final String sb2 = sb.toString();
        Handler handler = webView.getHandler();
        // A null handler means the view is not attached to a window, so the URL is loaded on the
        // calling thread, as it is when the caller already runs on the view's looper. Otherwise
        // the load is posted so that the WebView is touched only from its own thread.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            webView.loadUrl(sb2);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(sb2);
                }
            });
        }
    }

    public void sendJsonEvent(WebView webView, JSONObject jSONObject) {
        dispatchEvent(webView, DebugLog.decodeString(""), jSONObject);
    }

    /**
     * A null or empty objArr appends nothing. Each argument is followed by one separator. Null
     * becomes two double quotes, and a String is quoted unless it begins with a fixed prefix, in
     * which case it is appended raw. Anything else, such as a Float or JSONObject, is appended
     * through its string form, so a JSON object becomes literal JSON text. Example: ("a", null,
     * 1.5f) gives "a", "" and 1.5, each followed by the separator.
     */
    public void appendArguments(StringBuilder sb, Object[] objArr) {
        if (objArr != null && objArr.length > 0) {
            for (Object obj : objArr) {
                if (obj == null) {
                    sb.append('"');
                    sb.append('"');
                } else if (obj instanceof String) {
                    String obj2 = obj.toString();
                    if (obj2.startsWith(DebugLog.decodeString(""))) {
                        sb.append(obj2);
                    } else {
                        sb.append('"');
                        sb.append(obj2);
                        sb.append('"');
                    }
                } else {
                    sb.append(obj);
                }
                sb.append(DebugLog.decodeString(""));
            }
            // drop the trailing separator
            sb.setLength(sb.length() - 1);
        }
    }

    /**
     * Returns false and loads nothing for a null view or a null or empty script. Unlike
     * loadScript, it calls loadUrl directly on the calling thread.
     */
    public boolean evaluateScript(WebView webView, String str) {
        if (webView == null || TextUtils.isEmpty(str)) {
            return false;
        }
        StringBuilder sb = new StringBuilder(
                DebugLog.decodeString(""));
        sb.append(str);
        webView.loadUrl(sb.toString());
        return true;
    }

    public void sendVoidEvent(WebView webView) {
        dispatchEvent(webView,
                DebugLog.decodeString(""), new Object[0]);
    }

    public void sendSingleStringEvent(WebView webView, String str) {
        dispatchEvent(webView,
                DebugLog.decodeString(""), str);
    }

    public void sendSingleJsonEvent(WebView webView, JSONObject jSONObject) {
        dispatchEvent(webView,
                DebugLog.decodeString(""), jSONObject);
    }

    public void sendSimpleEvent(WebView webView) {
        dispatchEvent(webView,
                DebugLog.decodeString(""), new Object[0]);
    }

    public void sendNamedEvent(WebView webView, String str) {
        dispatchEvent(webView,
                DebugLog.decodeString(""), str);
    }
}
