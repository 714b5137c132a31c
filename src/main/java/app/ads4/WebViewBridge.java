/*
 * Wraps a hidden WebView host, created in the constructor, that lets callers register JavaScript
 * event listeners, run scripts and send strings, JSON or maps to the page. Script execution goes
 * through runOnUiThread, and the dispatch methods delegate to AdUtils3. Map payloads are converted
 * to JSON first and then follow the JSON path.
 */
package app.ads4;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONException;
import org.json.JSONObject;

@ParametersAreNonnullByDefault
public final class WebViewBridge implements JsBridge, JsMessageSink {
    public final WebViewHost webView;

    public WebViewBridge(Context context, AdConfiguration adConfig) throws ClientException2 {
        zzt.zzz();
        AdSize2 adSize = new AdSize2(0, 0, 0);
        AdSession2 adSession = new AdSession2();
        // The host is created at zero size, and setWillNotDraw(true) means it does no drawing.
        this.webView = StrictModeWebViewFactory.createWebView(
            context, adSize, "", false, false, null, null,
            adConfig, null, null, adSession, null, null);
        this.webView.setWillNotDraw(true);
    }

    /**
     * Runs the runnable inline when already on the main looper; otherwise it posts the runnable to
     * zzs.zza and returns without waiting.
     */
    public static final void runOnUiThread(Runnable runnable) {
        zzay.zzb();
        CharsetType charsetType = AdUtils.mainHandler;
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (onMainThread) {
            runnable.run();
        } else {
            zzs.zza.post(runnable);
        }

    }

    @Override
    public final void addOnceListener(String event, EventHandler handler) {
        webView.addJavascriptListenerOnce(
            event, new ListenerFactory.OnceAdapter(handler, 1));
    }

    @Override
    public final void addListener(String event, EventHandler handler) {
        this.webView.addJavascriptListener(event, new JsListenerAdapter(this, handler));
    }

    @Override
    public final void executeScript(String script) {
        // RequestTask kind 1 carries this bridge and the script, so the script runs on the main
        // thread, or later if called from another thread.
        runOnUiThread(new RequestTask(1, this, script));
    }

    @Override
    public final void dispatchString(String event, String payload) {
        AdUtils3.sendLogLine(this, event, payload);
    }

    @Override
    public final void dispatchJsonString(String event, JSONObject payload) {
        AdUtils3.sendLogLine(this, event, payload.toString());
    }

    @Override
    public final void dispatchMap(String event, Map map) {
        JSONObject payload;
        try {
            // If the map cannot be converted to JSON, a warning is logged and the event is
            // dropped, not sent.
            payload = zzay.zzb().GB4ZAWr(map);
        } catch (JSONException e) {
            AdLog.logWarning(StringTable.StringLookup.decodeString(""));
            return;
        }
        dispatchJson(event, payload);

    }

    @Override
    public final void dispatchJson(String event, JSONObject payload) {
        AdUtils3.sendJson(this, event, payload);
    }

    @Override
    public final void destroy() {
        this.webView.destroy();
    }

    @Override
    public final boolean isDestroyed() {
        return this.webView.isDestroyed();
    }

    @Override
    public final JsEventDispatcher getEventDispatcher() {
        // Creates a new dispatcher on every call, each bound to this bridge.
        return new JsEventDispatcher(this);
    }
}
