/*
 * Builds the ad web view for the ad pipeline, using the injected Scheduler to create it and
 * AdSignalsManager to subscribe it to signals. createAdView creates the view and hides it before
 * wiring anything to it. It then registers two message handlers and three signal callbacks, each
 * built around this factory, so the callbacks can reach the shared binder and visibility handler
 * fields.
 */
package app.ads4;

import android.view.View;

import com.google.android.gms.ads.internal.client.zzq;

import java.lang.ref.WeakReference;

/**
 * Holds the collaborators that the handlers and callbacks created in createAdView reach back into
 * through this instance.
 */
public final class AdViewFactory {
    public final Scheduler viewFactory;
    public final AdSignalsManager signalsManager;
    public final ViewBinder viewBinder;
    public final ImpressionTracker visibilityHandler;

    public AdViewFactory(Scheduler scheduler, AdSignalsManager adSignalsManager, ViewBinder binder, NativeAdSignals nativeAdSignals) {
        this.viewFactory = scheduler;
        this.signalsManager = adSignalsManager;
        this.viewBinder = binder;
        this.visibilityHandler = nativeAdSignals;
    }

    // Creates a hidden web view and wires its handlers and signal callbacks.
    public final View createAdView() throws ClientException2 {
        WebViewHost webView = this.viewFactory.createWebView(zzq.zzc(), null, null);
        // 8 is View.GONE, so the view takes no layout space until something makes it visible.
        webView.setVisibility(8);
        ParamsListener paramsListener = new ParamsListener(this);
        webView.registerHandler(StringTable.StringLookup.decodeString(""), paramsListener);
        EventHandlerAdapter eventHandlerAdapter = new EventHandlerAdapter(this);
        webView.registerHandler(StringTable.StringLookup.decodeString(""), eventHandlerAdapter);
        // Each subscription gets its own WeakReference, so the signals manager does not keep the
        // web view alive by itself.
        this.signalsManager.fetchWithCallback(new WeakReference<>(webView), StringTable.StringLookup.decodeString(""), new AdViewSignalHandler(this));
        this.signalsManager.fetchWithCallback(new WeakReference<>(webView), StringTable.StringLookup.decodeString(""), new AdViewStateHandler(this));
        this.signalsManager.fetchWithCallback(new WeakReference<>(webView), StringTable.StringLookup.decodeString(""), new AdViewEventHandler(this, 1));
        return webView;
    }
}
