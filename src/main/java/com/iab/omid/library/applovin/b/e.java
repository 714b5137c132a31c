/*
 * Builds script strings and loads them into a WebView, or logs when the view is null. Most public
 * methods take a fixed command name from DebugLog.decodeString and pass their values to a(WebView,
 * String, Object...). That method frames the command and formats the arguments through
 * a(StringBuilder, Object[]). It then hands the text to a(WebView, StringBuilder), which loads it
 * on the view's own thread. A single shared instance is created when the class loads and is
 * returned by a().
 */
package com.iab.omid.library.applovin.b;

import app.sync2.DebugLog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.iab.omid.library.applovin.adsession.ErrorType;

import org.json.JSONObject;

public class e {
    private static e a = new e();

    private e() {}

    public static final e a() {
        return a;
    }

    /** Builds a call from the command and its arguments and loads it into the WebView;
     * without a WebView only a log message is written.
     *  */
    public void a(WebView webView, String jsCommand, Object... jsonArgs) {
        if (webView != null) {
            StringBuilder stringBuilder = new StringBuilder(128);
            stringBuilder.append(DebugLog.decodeString(""));
            stringBuilder.append(jsCommand);
            stringBuilder.append(DebugLog.decodeString(""));
            a(stringBuilder, jsonArgs);
            stringBuilder.append(DebugLog.decodeString(""));
            a(webView, stringBuilder);
        } else {
            // Without a view nothing is loaded, and the command text goes only to c.a.
            com.iab.omid.library.applovin.d.c.a(DebugLog.decodeString("") + jsCommand);
        }
    }

    /** Returns true if a string is not empty, and the WebView is non-null.
     *
     *  如果字符串不为空且WebView为非空，则返回true。
     *  */
    public boolean a(WebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return false;
        }
        webView.loadUrl(DebugLog.decodeString("") + url);
        return true;
    }

    public void a(WebView webView) {
        a(webView, DebugLog.decodeString(""), new Object[0]);
    }

    public void b(WebView webView) {
        a(webView, DebugLog.decodeString(""), new Object[0]);
    }

    public void b(WebView webView, String message) {
        a(webView, DebugLog.decodeString(""), new Object[]{message});
    }

    public void a(WebView webView, JSONObject jsonObject) {
        a(webView, DebugLog.decodeString(""), new Object[]{jsonObject});
    }

    public void b(WebView webView, JSONObject jsonObject) {
        a(webView, DebugLog.decodeString(""), new Object[]{jsonObject});
    }

    public void a(WebView webView, float value) {
        a(webView, DebugLog.decodeString(""), Float.valueOf(value));
    }

    public void a(WebView webView, String key, JSONObject jsonObject) {
        // With a null object only the key is sent, as a one-argument call.
        if (jsonObject != null) {
            a(webView, DebugLog.decodeString(""), key, jsonObject);
        } else {
            a(webView, DebugLog.decodeString(""), new Object[]{key});
        }
    }

    public void a(WebView webView, String key, String value) {
        // A null key or an empty value skips the call with no sign. Otherwise both are spliced
        // into a fixed template with String.replace, which replaces every occurrence of each
        // placeholder.
        if (key != null && !TextUtils.isEmpty(value)) {
            String url = DebugLog.decodeString("")
                    .replace(DebugLog.decodeString(""), key)
                    .replace(DebugLog.decodeString(""), value);
            a(webView, url);
        }
    }

    public void c(WebView webView, String value) {
        a(webView, DebugLog.decodeString(""), new Object[]{value});
    }

    public void a(WebView webView, String str, JSONObject jsonObject, JSONObject jsonObject2, JSONObject jsonObject3) {
        a(webView, DebugLog.decodeString(""), str, jsonObject, jsonObject2, jsonObject3);
    }

    public void c(WebView webView) {
        a(webView, DebugLog.decodeString(""), new Object[0]);
    }

    public void a(WebView view, ErrorType errorType, String message) {
        a(view, DebugLog.decodeString(""), errorType.toString(), message);
    }

    /** Appends the arguments, each followed by a separator that is removed after the last one.
     *  Null becomes an empty quoted string; strings are quoted unless they start with a given prefix.
     * */
    public void a(StringBuilder stringBuilder, Object[] jsonArgs) {
        // Null or empty arguments append nothing and skip the trim below. For example, the
        // arguments null, 1.5f and "x" append "", 1.5 and "x", each followed by the separator.
        // setLength then drops one character, so the trim holds only while the separator is a
        // single character.
        if (jsonArgs != null && jsonArgs.length > 0) {
            for (Object arg : jsonArgs) {
                if (arg == null) {
                    stringBuilder.append('"');
                    stringBuilder.append('"');
                } else if (!(arg instanceof String)) {
                    // Non-strings such as numbers, JSONObjects and Booleans are appended in their
                    // toString form, without quotes.
                    stringBuilder.append(arg);
                } else {
                    String jsonArg = arg.toString();
                    // A string starting with the prefix is inserted as raw script; any other
                    // string is wrapped in double quotes, with its characters appended unchanged.
                    if (jsonArg.startsWith(DebugLog.decodeString(""))) {
                        stringBuilder.append(jsonArg);
                    } else {
                        stringBuilder.append('"');
                        stringBuilder.append(jsonArg);
                        stringBuilder.append('"');
                    }
                }
                stringBuilder.append(DebugLog.decodeString(""));
            }
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
    }

    public void a(final WebView webView, StringBuilder str) {
        // The text is copied out of the builder first, so the posted Runnable uses it as it was at
        // this call.
        final String script = str.toString();
        Handler handler = webView.getHandler();
        // loadUrl runs on the view's handler thread. Calls from another thread are posted there,
        // while calls on that thread, or with no handler (for example a detached view), load at
        // once.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(script);
                }
            });
        } else {
            webView.loadUrl(script);
        }
    }
}
