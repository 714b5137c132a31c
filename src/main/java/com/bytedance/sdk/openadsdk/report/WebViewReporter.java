/*
 * Reports the load, progress and dwell of one ad WebView page, plus optional screenshots. WebView
 * client callbacks update shared timing fields and pageType: 1 at start, 3 once onPageInfo flags
 * an error, 2 once onPageFinished runs without an error. Every event passes through report, which
 * sends nothing unless setEnableReport(true) was called and a model exists. A JsBridge lets page
 * script push a percent value that reportDwell includes. onPageFinished and onDestroy share the
 * reported flag, so only the first of the two sends its event.
 */
package com.bytedance.sdk.openadsdk.report;

import MessageFormat.ColorMath;

import app.sync2.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.bytedance.sdk.component.download.cache.BaseRequest;
import com.bytedance.sdk.component.download.cache.UrlRequest;
import com.bytedance.sdk.component.net.CacheResponse;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.WebViewUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.settings.ScriptConfig;
import com.bytedance.sdk.openadsdk.core.video.cache.VideoCacheManager;
import com.bytedance.sdk.openadsdk.device.DisplayUtils;
import com.bytedance.sdk.openadsdk.device.NetworkUtils;
import com.bytedance.sdk.openadsdk.info.DownloadManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewReporter {
    /**
     * Progress thresholds in percent. stepIndex ensures each is reported at most once per
     * instance, in ascending order.
     */
    private static final int[] PROGRESS_STEPS = {10, 30, 50, 75, 100};

    private final Context context;
    private final AdModel model;
    private AdEventTracker listener;
    private WebView webView;

    /**
     * Index of the next threshold in PROGRESS_STEPS not yet reported; equals the array length once
     * all are done.
     */
    private int stepIndex = 0;
    private long sessionTime = -1;
    /**
     * 1 means not finished, 2 means loaded successfully and 3 means an error was seen. Only 2
     * leads to the dwell and load-time reports.
     */
    private int pageType = 1;

    /**
     * Despite its name, this flag guards the one-time report in onPageStarted.
     */
    private AtomicBoolean pageFinished = new AtomicBoolean(false);
    /**
     * Claimed by whichever of onPageFinished and onDestroy runs first; the other then skips its
     * report.
     */
    private AtomicBoolean reported = new AtomicBoolean(false);

    private int errorCode = -1;
    private String templateId;
    private String sourceUrl;
    private String pageState = StringDecoder2.decodeString("");
    private long lastTime = 0;
    private long endTime = 0;
    private long dwellBase = 0;
    private long firstProgressTime = 0;
    private long fullProgressTime = 0;
    private long startTime = 0;
    private boolean screenshotDone = false;
    private boolean loaded = false;
    /**
     * Atomic because JsBridge writes it on the WebView's JavaScript bridge thread.
     */
    private AtomicInteger jsPercent = new AtomicInteger(0);
    private boolean enableReport = false;
    private String pageUrl = "";
    private boolean hasVideo = false;

    public WebViewReporter(Context context, AdModel model, WebView webView) {
        // The passed context is not stored; the application context from AppContextHolder is
        // stored instead.
        this.context = AppContextHolder.getContext();
        this.model = model;
        this.webView = webView;
        // With no WebView, no bridge is registered and sessionTime stays -1.
        if (webView == null) {
            return;
        }
        webView.addJavascriptInterface(new JsBridge(), StringDecoder2.decodeString(""));
        if (model != null && model.getExtraJson() != null) {
            // -1 when the key is absent, which leaves sessionTime out of the progress reports.
            sessionTime = model.getExtraJson().optLong(StringDecoder2.decodeString(""), -1);
        }
    }

    public void onPageStart() {
        Logger2.debug(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        // startTime keeps the first start for the session-end duration, while lastTime moves
        // forward on every start.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        lastTime = System.currentTimeMillis();
    }

    public void reportDwell() {
        Logger2.debug(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        // Proceeds only when pageState equals one of four decoded constants. onProgressChanged and
        // capture use the same gate.
        if (!StringDecoder2.decodeString("").equals(pageState) && !StringDecoder2.decodeString("").equals(pageState) && !StringDecoder2.decodeString("").equals(pageState) && !StringDecoder2.decodeString("").equals(pageState)) {
            return;
        }
        boolean ok = pageType == 2;
        if (!ok) {
            return;
        }
        // A video page with no dwell base set yet reports nothing.
        if (dwellBase <= 0 && isVideoPage()) {
            return;
        }
        endTime = System.currentTimeMillis();
        // Dwell counts from the later of the last start or finish time and dwellBase. For example,
        // lastTime 1000, dwellBase 4000 and endTime 10000 give 6000 ms.
        long start = Math.max(lastTime, dwellBase);
        long time = endTime - start;
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder2.decodeString(""), pageType);
            obj.put(StringDecoder2.decodeString(""), jsPercent.get());
            obj.putOpt(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            obj.putOpt(StringDecoder2.decodeString(""), 0);
        } catch (JSONException e) {
        }
        // Caps the duration at 600000 ms, which is ten minutes.
        long safeDuration = Math.min(time, 600000);
        report(StringDecoder2.decodeString(""), obj, safeDuration);
    }

    public void onDestroy() {
        Logger2.debug(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        webView = null;
        // Sends a session end only if onPageFinished has not already claimed the shared flag.
        if (reported.compareAndSet(false, true)) {
            long elapsed = System.currentTimeMillis() - startTime;
            AdEventReporter.reportSessionEnd(context, model, pageState, elapsed);
        }
    }

    public AdEventTracker getListener() {
        return listener;
    }

    public AdModel getModel() {
        return model;
    }

    public void setDwellBase(long dwellBase) {
        this.dwellBase = dwellBase;
    }

    public void setPageState(String pageState) {
        // A null or empty state is ignored, so the earlier state stays in place.
        if (TextUtils.isEmpty(pageState)) {
            return;
        }
        this.pageState = pageState;
    }

    public void setListener(AdEventTracker listener) {
        this.listener = listener;
    }

    public WebViewReporter setEnableReport(boolean enable) {
        this.enableReport = enable;
        return this;
    }

    public boolean isVideoPage() {
        return hasVideo;
    }

    public void onProgressChanged(WebView webView, int newProgress) {
        if (webView == null) {
            return;
        }
        Logger2.debug(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + newProgress);
        // Because of the else-if, a first callback at 100 sets only firstProgressTime.
        // fullProgressTime then waits for a later callback at 100.
        if (firstProgressTime == 0 && newProgress > 0) {
            firstProgressTime = System.currentTimeMillis();
        } else if (fullProgressTime == 0 && newProgress == 100) {
            fullProgressTime = System.currentTimeMillis();
        }
        if (stepIndex == PROGRESS_STEPS.length) {
            return;
        }
        if (!StringDecoder2.decodeString("").equals(pageState) && !StringDecoder2.decodeString("").equals(pageState) && !StringDecoder2.decodeString("").equals(pageState) && !StringDecoder2.decodeString("").equals(pageState)) {
            return;
        }
        int i = stepIndex;
        // One call can cross several thresholds. For example, with stepIndex 0 and progress 60, it
        // reports 10, 30 and 50 and leaves stepIndex at 3.
        while (i < PROGRESS_STEPS.length) {
            if (newProgress < PROGRESS_STEPS[i]) {
                break;
            }
            stepIndex = i + 1;
            JSONObject obj = new JSONObject();
            try {
                obj.put(StringDecoder2.decodeString(""), webView.getUrl());
                if (sessionTime != -1) {
                    obj.put(StringDecoder2.decodeString(""), sessionTime);
                }
                obj.putOpt(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
                obj.putOpt(StringDecoder2.decodeString(""), 0);
                obj.put(StringDecoder2.decodeString(""), PROGRESS_STEPS[i]);
            } catch (Exception e) {
            }
            report(StringDecoder2.decodeString(""), obj);
            i++;
        }
    }

    public void onPageStarted(WebView webView, String url, Bitmap icon) {
        if (listener != null) {
            listener.reportLocal();
        }
        // Only the first page start on this instance sends this report.
        if (pageFinished.compareAndSet(false, true)) {
            JSONObject obj = new JSONObject();
            try {
                obj.putOpt(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
                obj.putOpt(StringDecoder2.decodeString(""), 0);
            } catch (Exception e) {
            }
            report(StringDecoder2.decodeString(""), obj);
        }
    }

    public void onPageFinished(WebView webView, String url, boolean isReload) {
        if (listener != null) {
            listener.reportResume();
        }
        // Injects one decoded script at most once, and only while reporting is enabled.
        if (webView != null && !screenshotDone && enableReport) {
            screenshotDone = true;
            WebViewUtils.loadJs(webView, StringDecoder2.decodeString(""));
        }
        // Everything below runs at most once, and never runs if onDestroy already claimed the
        // flag.
        if (!reported.compareAndSet(false, true)) {
            return;
        }
        // An error state of 3 is kept; any other value becomes 2.
        if (pageType != 3) {
            pageType = 2;
        }
        lastTime = System.currentTimeMillis();
        boolean ok = pageType == 2;
        if (ok) {
            // Milliseconds from the first non-zero progress to the first progress of 100. This is
            // negative if fullProgressTime was never set.
            long loadTime = fullProgressTime - firstProgressTime;
            JSONObject obj = new JSONObject();
            try {
                obj.put(StringDecoder2.decodeString(""), errorCode);
                obj.put(StringDecoder2.decodeString(""), templateId);
                obj.put(StringDecoder2.decodeString(""), sourceUrl);
                obj.putOpt(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
                obj.putOpt(StringDecoder2.decodeString(""), 0);
            } catch (Exception e) {
            }
            try {
                ScriptConfig config = AppContextHolder.getSettings().getScriptConfig();
                // A remote script is fetched only on a reload, with the config enabled and a
                // non-empty url.
                if (isReload && !TextUtils.isEmpty(config.url) && config.enabled) {
                    String sourceLogTemplate = config.url;
                    BaseRequest request = DownloadManager.getInstance().getClient().newRequest();
                    request.setUrl(sourceLogTemplate);
                    Map<String, String> headers;
                    headers = new HashMap<>();
                    headers.put(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
                    request.setHeaders(headers);
                    request.enqueue(new DownloadListener2() {
                        @Override
                        public void onSuccess(UrlRequest task, CacheResponse response) {
                            JSONObject params = new JSONObject();
                            try {
                                params.putOpt(StringDecoder2.decodeString(""), getModel().getIdentifier());
                                params.putOpt(StringDecoder2.decodeString(""), getModel().getIdentifier());
                                params.put(StringDecoder2.decodeString(""), getModel().getExtra());
                                String raw = response.getBody();
                                // The body's decoded placeholder is replaced with a JSON object
                                // holding the model identifier twice and its extra.
                                String processed = raw.replace(StringDecoder2.decodeString(""), params.toString());
                                if (!TextUtils.isEmpty(processed)) {
                                    String script = decorateJs(processed);
                                    if (!TextUtils.isEmpty(script) && WebViewReporter.this.webView != null) {
                                        // loadJs is deferred through NetworkUtils.post rather than
                                        // called on the download callback thread.
                                        NetworkUtils.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                WebViewUtils.loadJs(WebViewReporter.this.webView, script);
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                Logger2.error(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""), e);
                            }
                        }

                        @Override
                        public void onFailure(UrlRequest task, IOException exception) {
                            Logger2.debug(StringDecoder2.decodeString(""), exception.toString());
                        }
                    });
                }
            } catch (Throwable t) {
            }
            // Only the upper bound is capped. A duration that is zero or negative is later left
            // out by report.
            long safeDuration = Math.min(loadTime, 600000);
            report(StringDecoder2.decodeString(""), obj, safeDuration);
        } else {
            JSONObject obj = new JSONObject();
            try {
                obj.put(StringDecoder2.decodeString(""), errorCode);
                obj.put(StringDecoder2.decodeString(""), templateId);
                obj.put(StringDecoder2.decodeString(""), sourceUrl);
                obj.putOpt(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
                obj.putOpt(StringDecoder2.decodeString(""), 0);
            } catch (Exception e) {
            }
            report(StringDecoder2.decodeString(""), obj);
        }
    }

    private String decorateJs(String source) {
        return ColorMath.concat("", new StringBuilder(), source);
    }

    public void onPageInfo(WebView webView, int errorCode, String templateId, String sourceUrl, String url) {
        if (listener != null) {
            listener.reportStop();
        }
        // A url that does not start with the decoded prefix marks the page as an error, unless it
        // has already loaded as type 2.
        boolean ok = url != null && url.startsWith(StringDecoder2.decodeString(""));
        if (!ok && pageType != 2) {
            this.pageType = 3;
        }
        // Stored here and sent with the next onPageFinished report.
        this.errorCode = errorCode;
        this.templateId = templateId;
        this.sourceUrl = sourceUrl;
    }

    public void onResourceRequest(WebView webView, WebResourceRequest request) {
        if (request == null) {
            return;
        }
        TextUtils.isEmpty(request.getUrl().toString());
    }

    public void capture(SSWebView ssWebView) {
        if (!StringDecoder2.decodeString("").equals(pageState) && !StringDecoder2.decodeString("").equals(pageState) && !StringDecoder2.decodeString("").equals(pageState) && !StringDecoder2.decodeString("").equals(pageState)) {
            return;
        }
        // The rate is a percentage, and val is uniform from 1 to 100. For example, a rate of 30
        // captures about 30% of calls, and a rate of 100 or more captures every call.
        int rate = AppContextHolder.getSettings().getScreenshotRate();
        if (rate == 0) {
            return;
        }
        Random rnd = new Random();
        int val = rnd.nextInt(100) + 1;
        boolean pick = val <= rate;
        if (!pick) {
            return;
        }
        // Only a visible SSWebView that has an inner WebView is captured.
        boolean ok = ssWebView != null && ssWebView.getWebView() != null && (ssWebView.getVisibility() == View.VISIBLE);
        if (!ok) {
            return;
        }
        Bitmap bitmap = DisplayUtils.captureBitmap(ssWebView);
        if (bitmap == null) {
            return;
        }
        boolean pass = model != null;
        if (pass) {
            DisplayUtils.reportImageInfoAsync(model, pageState, StringDecoder2.decodeString(""), bitmap, ssWebView.getUrl(), sessionTime);
        }
    }

    private void report(String eventTag, JSONObject data) {
        report(eventTag, data, -1);
    }

    private void report(String eventTag, JSONObject data, long duration) {
        // This is the single gate for every event this class sends.
        if (!enableReport) {
            return;
        }
        if (model == null || TextUtils.isEmpty(eventTag)) {
            return;
        }
        JSONObject extra = null;
        if (data != null) {
            try {
                String typeKey = StringDecoder2.decodeString("");
                boolean typeMatched = AdTypeChecker.check(model);
                // Two 0/1 flags are added to the caller's JSON. The whole object is then nested in
                // extra as a string.
                data.put(typeKey, typeMatched ? 1 : 0);
                String videoKey = StringDecoder2.decodeString("");
                boolean videoCached = VideoCacheManager.getInstance().isCached(model);
                data.put(videoKey, videoCached ? 1 : 0);
            } catch (JSONException e) {
            }
            extra = new JSONObject();
            try {
                extra.put(StringDecoder2.decodeString(""), data.toString());
                // The one-argument overload passes -1, so its events never carry a duration.
                if (duration > 0) {
                    extra.put(StringDecoder2.decodeString(""), duration);
                }
            } catch (JSONException e) {
            }
        }
        // When data is null, extra stays null and the event is sent without extra fields.
        AdEventReporter.reportEvent(context, model, pageState, eventTag, extra);
    }

    /**
     * An inner class, so page script can write the outer instance's jsPercent.
     */
    public class JsBridge {

        private JsBridge() {
        }

        @JavascriptInterface
        public void readPercent(String percent) {
            // Values that fail to parse, or are 0 or below, give 0. Values above 100 give 100, and
            // fractions are truncated. For example, "42.7" gives 42 and "150" gives 100.
            int val = 0;
            try {
                float raw = Float.valueOf(percent);
                if (raw > 0 && raw <= 100) {
                    val = (int) raw;
                } else if (raw > 100) {
                    val = 100;
                }
            } catch (Throwable t) {
            }
            WebViewReporter.this.jsPercent.set(val);
        }

        @JavascriptInterface
        public String getUrl() {
            return pageUrl;
        }
    }
}
