/*
 * Wires an ad's web view to the ad components. bindAd gives the view's controller forwarders that
 * point back to this binder, together with the stored components. It then sets touch and click
 * handlers, attaches a signal collector when a flag allows it, and registers the view for
 * impression tracking. Last, it adds a JavaScript interface and records the view weakly in
 * viewRegistry. createFuture loads HTML into a view and returns a FutureResult that is completed
 * through the controller's pageLoadListener.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzb;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class ViewBinder {
    public final AdComponentA adComponent;
    public final ListenerNotifier listenerNotifier;
    public final BundleCollector bundleCollector;
    public final OverlayEventForwarder overlayForwarder;
    public final SyncedPairSet syncedPairs;
    public final Executor executor;
    public final ViewImpressionTracker impressionTracker;
    public final ViewRegistry viewRegistry;
    public final zzb connectionGate;
    public final AdOptions adOptions;
    public final ClickUrlHelper clickUrlHelper;
    public final AdLoader2 adLoader;
    public final AdListener2 adListener;
    public final Preloader preloader;
    public final ConfigBuilder5 configBuilder;
    public final Dispatcher2 dispatcher;
    public final AdEventListenerSet eventListenerSet;

    public ViewBinder(AdComponentA adComponent, ListenerNotifier listenerNotifier, BundleCollector bundleCollector, OverlayEventForwarder overlayForwarder, SyncedPairSet syncedPairs, Executor executor, ViewImpressionTracker impressionTracker, ViewRegistry viewRegistry, zzb connectionGate, AdOptions adOptions, ClickUrlHelper clickUrlHelper, AdLoader2 adLoader, AdListener2 adListener, Preloader preloader, ConfigBuilder5 configBuilder, Dispatcher2 dispatcher, AdEventListenerSet eventListenerSet) {
        this.adComponent = adComponent;
        this.listenerNotifier = listenerNotifier;
        this.bundleCollector = bundleCollector;
        this.overlayForwarder = overlayForwarder;
        this.syncedPairs = syncedPairs;
        this.executor = executor;
        this.impressionTracker = impressionTracker;
        this.viewRegistry = viewRegistry;
        this.connectionGate = connectionGate;
        this.adOptions = adOptions;
        this.clickUrlHelper = clickUrlHelper;
        this.adLoader = adLoader;
        this.adListener = adListener;
        this.preloader = preloader;
        this.configBuilder = configBuilder;
        this.dispatcher = dispatcher;
        this.eventListenerSet = eventListenerSet;
    }

    public final void bindAd(WebViewHost host, boolean overlayUrl, AdRequestParams extras) {
        // The forwarders wrap this binder, so controller callbacks reach its components. The slots
        // passed as null are left unset.
        host.getController().initialize(new ClickForwarder(this), bundleCollector, overlayForwarder, new EventForwarder2(this), new OverlayEventForwarder2(this), overlayUrl, extras, connectionGate, new OverlayHost(this, 2), adOptions,
                adListener, preloader, configBuilder, dispatcher, null, eventListenerSet, null, null);
        host.setOnTouchListener(new TouchHandler(this));
        host.setOnClickListener(new ClickDelegate(this));
        BooleanFlag flag = AdFlags.attachSignalCollector;
        // The signal collector is attached only when the flag is true and clickUrlHelper has a
        // measurementHelper.
        if ((Boolean) zzba.zzc().FNpy(flag)) {
            SignalCollector5 measurementInjector = clickUrlHelper.measurementHelper;
            if (measurementInjector != null) {
                measurementInjector.attach(host);
            }
        }
        // The same executor serves two listener registrations, one on the host and one on a
        // ViewWrapper around it, before the host is tracked.
        impressionTracker.registerListener(host, executor);
        impressionTracker.registerListener(new ViewWrapper(host), executor);
        impressionTracker.trackView(host);
        JsInterface javascriptInterface = new JsInterface(this, host);
        // The interface name is decoded at bind time; the JsInterface gets both this binder and
        // the host.
        host.addJsInterface(StringDecoder.DebugLog.decodeString(""), javascriptInterface);
        ViewRegistry registry = viewRegistry;
        // getClass() acts as a null check on the registry. The host is stored weakly, so the
        // registry does not keep the view alive.
        registry.getClass();
        registry.webView = new WeakReference<>(host);
    }

    public static final FutureResult createFuture(WebViewHost host, String data, String mimeType) {
        FutureResult result = new FutureResult();
        // The listener is set before loadData so that a load which completes at once still
        // completes the future.
        host.getController().pageLoadListener = new FutureCompleter(result, 2);
        host.loadData(data, mimeType);
        return result;
    }
}
