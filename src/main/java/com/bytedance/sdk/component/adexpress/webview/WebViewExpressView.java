/*
 * Base class for express ad views rendered in a web view. The constructor takes a web view from
 * WebViewPool when one is pooled (marking isCached) or creates a new one. loadAd checks its
 * preconditions and starts the load, reporting failures with numeric codes to the RenderListener.
 * render takes the page's result from any thread and validates it; renderAd then runs on the main
 * thread and either sizes the view and reports success, or destroys the web view and reports the
 * error. destroy runs at most once, returning the web view to the pool when the last render was
 * ready and destroying it otherwise.
 */
package com.bytedance.sdk.component.adexpress.webview;

import app.sync2.DebugLog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.ClickArea;
import com.bytedance.sdk.component.adexpress.ExpressView;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.adexpress.model.CacheRecord;
import com.bytedance.sdk.component.adexpress.display.DisplayUtils;
import com.bytedance.sdk.component.adexpress.theme.ThemeChangeListener;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.adexpress.timeout.ClickHandler;
import com.bytedance.sdk.component.adexpress.timeout.ExpressClickListener;
import com.bytedance.sdk.component.adexpress.timeout.RenderListener;
import com.bytedance.sdk.component.adexpress.timeout.RenderParams;
import com.bytedance.sdk.component.adexpress.timeout.RenderResult;
import com.bytedance.sdk.component.adexpress.timeout.ResultRenderer;
import com.bytedance.sdk.component.utils.ActivityUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.WebViewUtils;
import com.bytedance.sdk.component.widget.SSWebView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class WebViewExpressView implements ExpressView, ResultRenderer, ClickHandler, ThemeChangeListener {

    private Context context;

    private RenderParams adConfig;

    private String renderId;
    /**
     * True when the web view came from the pool; it picks the load path in loadAd and is passed to
     * the tracker.
     */
    private boolean isCached = false;

    public SSWebView webView;

    private RenderListener renderListener;

    private ExpressClickListener clickListener;

    private String loadUrl;

    /**
     * When set, loadAd skips the check for cached content for the ad data.
     */
    public CacheRecord interactor;

    /**
     * Taken from the last RenderResult that passed validation; destroy uses it to choose between
     * recycling and destroying the web view.
     */
    public boolean isReady;

    public int cornerRadius = 8;

    /**
     * Atomic so that destroy's body runs at most once.
     */
    public AtomicBoolean isDestroyed = new AtomicBoolean(false);

    /**
     * When true, renderAd treats any incoming result as a failure.
     */
    private boolean forceFallback;

    /**
     * Hash of the activity hosting the web view, captured in onAttach; it stays 0 when none is
     * found, and onActivityDestroyed then ignores every activity.
     */
    private int activityHash;

    private JSONObject adData;

    public WebViewExpressView(Context context, RenderParams adConfig,
                              ThemeStatusBroadcastReceiver receiver) {
        this.context = context;
        this.adConfig = adConfig;
        this.renderId = this.adConfig.getRenderId();
        this.adData = this.adConfig.getData();
        receiver.addListener(this);
        // The pool returns null when empty. If no global context exists either, webView stays
        // null, and loadAd later fails with 102.
        webView = WebViewPool.getInstance().obtainWebView();
        if (webView == null) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            if (AdExpressContext.getContext() != null) {
                webView = new SSWebView(AdExpressContext.getContext());
            }
        } else {
            isCached = true;
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        }
    }

    public void onAttach() {
        onPreAttach();

        Activity activity = ActivityUtils.getActivity(webView);

        if (activity != null) {
            activityHash = activity.hashCode();
        }
    }


    public void onPause() {
    }

    public void onResume() {
    }

    public void onPreAttach() {

    }

    public void onDetach() {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activityHash == 0 || activity == null) {
            return;
        }

        // The activity is matched only by hashCode against the value saved in onAttach.
        if (activity.hashCode() == activityHash) {
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));

            this.destroy();
            this.onDetach();
        }
    }

    public void destroy() {
        if (isDestroyed.get()) {
            return;
        }

        isDestroyed.set(true);

        // The subclass hook runs before the web view is detached from its parent.
        onRenderView();

        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }

        // Only a view whose last render succeeded is reset and put back in the pool; otherwise it
        // is destroyed.
        if (isReady) {
            WebViewPool.getInstance().recycleWebView(webView);
        } else {
            WebViewPool.getInstance().destroyWebView(webView);
        }
    }

    public void resumeWebView() {
        if (getWebView2() == null) {
            return;
        }
        try {
            // Any exception from resuming timers is swallowed.
            getWebView2().getWebView().resumeTimers();
        } catch (Exception e) {
        }
    }

    public void setLoadUrl(String template) {
        this.loadUrl = template;
    }

    public SSWebView getWebView2() {
        return webView;
    }

    public void setClickListener(ExpressClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public View getAdView() {
        return getRenderView();
    }

    @Override
    public int getDisplayType() {
        return 0;
    }

    @Override
    public void loadAd(RenderListener listener) {
        this.renderListener = listener;

        // The checks run in order. Code 102 covers a missing web view, a resource cache that is
        // not ready and an empty load URL. Code 103 means there is neither an interactor nor
        // cached content for adData.
        if (getWebView2() == null || getWebView2().getWebView() == null) {
            this.renderListener.onRenderFail(102);
            return;
        }

        if (!ResourceCache.isCacheReady()) {
            this.renderListener.onRenderFail(102);
            return;
        }

        if (TextUtils.isEmpty(loadUrl)) {
            this.renderListener.onRenderFail(102);
            return;
        }

        //数据源检查
        if (interactor == null) {
            if (!ResourceCache.hasContent(adData)) {
                this.renderListener.onRenderFail(103);
                return;
            }
        }

        // The tracker records which load path is taken before loading starts.
        adConfig.getTracker().setCached(isCached);

        // A pooled web view loads its URL through WebViewUtils instead of loadUrl. If that throws,
        // the view is destroyed and 102 is reported. A fresh view loads loadUrl directly.
        if (isCached) {
            try {
                String url = DebugLog.decodeString("");
                webView.prepareLoad();
                adConfig.getTracker().markLoadStart();
                WebViewUtils.loadUrl(webView.getWebView(), url);
            } catch (Exception e) {
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
                WebViewPool.getInstance().destroyWebView(webView);
                this.renderListener.onRenderFail(102);
            }
        } else {
            SSWebView webView = getWebView2();
            webView.prepareLoad();
            adConfig.getTracker().markLoadStart();
            webView.loadUrl(loadUrl);
        }
    }

    @Override
    public void render(final RenderResult result) {
        // A null result, or a zero or negative width or height, fails with 105 before isReady
        // changes.
        if (result == null) {
            renderListener.onRenderFail(105);
            return;
        }

        final boolean ready = result.isSuccess();

        final float width = (float) result.getWidth();
        final float height = (float) result.getHeight();

        if (width <= 0 || height <= 0) {
            renderListener.onRenderFail(105);
            return;
        }

        // isReady is set on the calling thread before any posting, so destroy sees it even if the
        // UI work is still queued.
        isReady = ready;

        // renderAd changes layout, so it runs inline only on the main thread; from any other
        // thread it is posted to a main-looper Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            renderAd(result, width, height);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    renderAdOnUi(result, width, height);
                }
            });
        }
    }

    private void renderAdOnUi(RenderResult result, float width, float height) {
        renderAd(result, width, height);
    }

    private void renderAd(RenderResult result, float width, float height) {
        // A render that did not succeed, or one that comes after the timeout set forceFallback,
        // destroys the web view and passes on the result's error code.
        if (!isReady || forceFallback) {
            WebViewPool.getInstance().destroyWebView(webView);

            notifyError(result.getErrorCode());

            return;
        }

        // Fix size
        setSize(width, height);

        // Set corner radius
        setCornerRadius(cornerRadius);

        // The listener is null if loadAd was never called, and then success is not reported.
        if (this.renderListener != null) {
            this.renderListener.onRenderSuccess(getWebView2(), result);
        }
    }

    public void setForceFallback(boolean forceFallback) {
        this.forceFallback = forceFallback;
    }

    private void notifyError(int errorCode) {
        if (this.renderListener != null) {
            this.renderListener.onRenderFail(errorCode);
        }
    }

    public abstract void setCornerRadius(int cornerRadius);

    public abstract void onRenderView();

    @Override
    public void onClick(View v, int checkType, ClickArea clickArea) {
        if (this.clickListener != null) {
            this.clickListener.onExpressClick(v, checkType, clickArea);
        }
    }

    @UiThread
    private void setSize(float width, float height) {
        adConfig.getTracker().markSizeSet();

        // The result's size is in dp and is converted with rounding: 320 dp at density 2 gives
        // 640.5, which truncates to 640.
        int viewWidth = (int) DisplayUtils.dpToPx(context, width);
        int viewHeight = (int) DisplayUtils.dpToPx(context, height);

        //web的宽高
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                getWebView2().getLayoutParams();

        // Existing layout params are reused and only their size is changed; new ones are created
        // only when the view has none.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        }

        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;

        getWebView2().setLayoutParams(layoutParams);
    }

    public SSWebView getRenderView() {
        return getWebView2();
    }

}
