/*
 * Routes traffic from an ad WebView to native handlers, click tracking and overlay launches. URIs
 * whose scheme and host match configured values, whether navigations or subresource loads, go to
 * `dispatchUri`, which looks up handlers by path in `listenersByPath`; `initialize` fills that map
 * and stores the listeners, and `reset` empties both. Other navigations in the ad view become ad
 * clicks, or are handed to the overlay controller or an overlay launch. Resource requests go
 * through `interceptRequest`, which may short-circuit, resolve, serve cached ad data, or fetch
 * with hand-followed redirects. Page-finish, error and close flags decide when and how
 * `fireLoadCallback` reports the load outcome.
 */
package app.ads4;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.TrafficStats;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.overlay.zzz;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.ads.internal.zzt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.GuardedBy;

@ParametersAreNonnullByDefault
public class AdWebViewClient extends WebViewClient implements zza, AdLifecycleCallbacks {

    /**
     * Passed as the second constructor argument to `MapEventHandler`, `GmsjsActionHandler` and
     * `ActionRunner` in `initialize`; the context-based `GmsjsActionHandler` gets 1 instead.
     */
    public static final int DEFAULT_FLAG = 0;
    public final AdSession2 session;
    /**
     * Host served by this client. It supplies the context, the ad WebView and the click helper,
     * and it is cast to `View` to add and remove attach-state listeners.
     */
    public final AdOverlayHolder webViewHost;
    /**
     * Maps a URI path to a `CopyOnWriteArrayList` of `CommandHandler`. `addPathListener` writes it
     * under `lock` and `reset` clears it under `lock`; `dispatchUri` reads it when a matching URI
     * arrives.
     */
    public final HashMap listenersByPath;
    /**
     * Gets `onAdClicked` the first time a qualifying click navigation happens, and is then set to
     * null, so it fires at most once per `initialize`.
     */
    public zza adListener;
    public zzo overlayListener;
    public ActionCallback eventCallback;
    public EventListener clickListener;
    /**
     * When true, navigations in the ad WebView whose scheme matches one of two configured values
     * are treated as ad clicks.
     */
    public boolean adClickEnabled;
    public zzz overlayCallback;
    /**
     * After `initialize`, this is either the caller's controller or one built there. Navigations
     * go to it when it is non-null and its `zzc()` returns false.
     */
    public zzb overlayController;
    /**
     * Receives forwarded `onAdClosed` and `onAdPaused` calls. It is also cleared after a click
     * navigation reports a close.
     */
    public AdLifecycleCallbacks delegate;
    /**
     * Built in the constructor and registered as a path handler by `initialize` only while
     * non-null. `reset` nulls it, so a later `initialize` does not register it again.
     */
    public ScreenMetricsReporter jsBridge;
    public boolean forceDebug;
    /**
     * One-shot callback: `fireLoadCallback` invokes it with the success flag and then clears it.
     */
    public BooleanListener loadCallback;
    public final Object lock = new Object();
    @GuardedBy("lock")
    public boolean interstitial;
    @GuardedBy("lock")
    public boolean pendingReload;
    @GuardedBy("lock")
    public boolean lockedFlag;
    /**
     * Paths that may use the asynchronous dispatch in `dispatchUri`. Built by splitting a
     * configured setting, so a repeated entry counts once.
     */
    public final HashSet allowedPaths;
    /**
     * Receives clicked and overlay URLs and drives the view polling in `pollImpression`; `reset`
     * calls `zze()` on it and drops it.
     */
    public AdOptions impressionTracker;
    /**
     * Created in `initialize`. `launchOverlay` checks its `pendingOverlay` under its own lock, and
     * `reset` dismisses it.
     */
    public OverlayController closeTracker;
    /**
     * At most one listener is kept registered on the host; `trackWhenAttached` removes the old one
     * before adding a new one.
     */
    public AttachStateListener attachListener;
    /**
     * When set and the flag is on, `interceptRequest` hands it requests for one configured scheme.
     */
    public Preloader urlHandler;
    /**
     * `retryCount`, `pageFinished`, `closeRequested` and `receivedError` together decide whether
     * `fireLoadCallback` fires and with what result.
     */
    public int retryCount;
    public boolean pageFinished;
    public boolean closeRequested;
    public boolean receivedError;
    /**
     * Invoked once when a page finishes, then cleared.
     */
    public NavigationListener navigationCallback;

    /**
     * The screen-metrics reporter is created here, before `initialize`, so that `initialize` can
     * register it as a handler.
     */
    public AdWebViewClient(AdOverlayHolder webViewHost, AdSession2 session, boolean interstitial) {
        super();
        this.listenersByPath = new HashMap();
        Context appContext = webViewHost.getAppContext();
        Context context = webViewHost.getContext();
        ScreenInfoProvider screenInfo = new ScreenInfoProvider(context);
        ScreenMetricsReporter reporter = new ScreenMetricsReporter(webViewHost, appContext, screenInfo);
        this.session = session;
        this.webViewHost = webViewHost;
        this.interstitial = interstitial;
        this.jsBridge = reporter;
        this.closeTracker = null;
        StringSetting pathsSetting = AdFlags.allowedPathsSetting;
        // Splits the configured path list on a decoded separator. `split` drops trailing empty
        // strings, and the HashSet collapses duplicates.
        List paths = Arrays.asList(((String) zzba.zzc().get(pathsSetting)).split(StringDecoder.DebugLog.decodeString("")));
        this.allowedPaths = new HashSet(paths);
    }

    /**
     * Returns an empty-bodied response when the flag is on, which blocks the load. Otherwise it
     * returns null, so the WebView loads the resource itself. Used as the fallback after redirect
     * and exception failures.
     */
    public static WebResourceResponse blankResponse() {
        BooleanFlag blankFlag = AdFlags.disabledFlagEighteen;
        if ((Boolean) zzba.zzc().get(blankFlag)) {
            return new WebResourceResponse("", "", new ByteArrayInputStream(new byte[0]));
        }

        return null;
    }

    /**
     * Builds the overlay parcel and launches it. For example, for an interstitial host where
     * `isOverlayAllowed` is true, the parcel gets null for the ad listener, the overlay listener
     * and the delegate. For a non-interstitial host all three are passed, but the delegate only
     * when `allowDelegate` is true.
     */
    public final void showOverlay(zzc overlayInfo, boolean allowDelegate) {
        boolean isInterstitial = this.webViewHost.isInterstitial();
        boolean overlayAllowed = isOverlayAllowed(isInterstitial, this.webViewHost);
        // Nonzero means the delegate is left out: either the overlay is allowed, or the caller
        // asked for no delegate.
        int skipDelegate = (overlayAllowed || !allowDelegate) ? 1 : 0;
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel(overlayInfo, (overlayAllowed ? null : this.adListener), (isInterstitial ? null : this.overlayListener),
                this.overlayCallback, this.webViewHost.zzp(), this.webViewHost, (skipDelegate != 0 ? null : this.delegate));
        this.launchOverlay(parcel);
    }

    /**
     * True only for an interstitial host whose params are non-empty and whose host string differs
     * from a configured value.
     */
    public static final boolean isOverlayAllowed(boolean interstitial, AdOverlayHolder host) {
        return interstitial && !host.getParams().isEmpty()
                && !host.getHost().equals(StringDecoder.DebugLog.decodeString(""));
    }

    /**
     * Stops at once when the tracker's `zzi()` is false or no attempts remain. Otherwise it tracks
     * the view now and, while `zzi()` stays true, posts an `ImpressionPoller` that runs again
     * after 100 ms with the same view, tracker and count.
     */
    public final void pollImpression(View view, AdOptions tracker, int attemptsLeft) {
        if (!tracker.zzi() || attemptsLeft <= 0) {
            return;
        }
        tracker.trackView(view);
        if (tracker.zzi()) {
            zzs.zza.postDelayed(new ImpressionPoller(this, view, tracker, attemptsLeft), 100L);
        }
    }

    /**
     * Reads the close tracker's pending overlay under that tracker's lock, so the check agrees
     * with other threads that set it.
     */
    public final void launchOverlay(AdOverlayInfoParcel parcel) {
        OverlayController controller = this.closeTracker;
        boolean overlayPending = false;
        if (controller != null) {
            synchronized (controller.lock) {
                if (controller.pendingOverlay != null) {
                    overlayPending = true;
                }
            }
        }

        zzt.zzi();
        // The third argument is true only when no overlay is already pending on the close tracker.
        zzm.zza(this.webViewHost.getContext(), parcel, !overlayPending);
        AdOptions tracker = this.impressionTracker;
        if (tracker != null) {
            // The tracker gets the parcel's URL. When that is null, it gets the URL of the wrapped
            // overlay info, and when both are absent it gets null.
            String url = parcel.zzl;
            if (url == null) {
                zzc overlayInfo = parcel.zza;
                if (overlayInfo != null) {
                    url = overlayInfo.zzb;
                }
            }

            tracker.zzh(url);
        }
    }

    /**
     * Registers a handler under a path. The same path may hold many handlers, which run in
     * insertion order, and adding the same handler twice makes it run twice. The copy-on-write
     * list lets `notifyListeners` iterate while handlers are still being added.
     */
    public final void addPathListener(String path, CommandHandler handler) {
        synchronized (this.lock) {
            List handlers = (List) this.listenersByPath.get(path);
            if (handlers == null) {
                handlers = new CopyOnWriteArrayList();
                this.listenersByPath.put(path, handlers);
            }

            handlers.add(handler);
        }
    }

    // Follows redirects by hand, at most 20 hops.
    public final WebResourceResponse fetchWithRedirects(String urlString, Map headers) throws IOException {
        // A malformed URL throws here, before the stats tag is set. `interceptRequest` catches
        // that and returns `blankResponse()`.
        URL url = new URL(urlString);

        try {
            // Tags socket traffic from this thread for network accounting. The `finally` block
            // clears the tag on every return or throw.
            TrafficStats.setThreadStatsTag(264);
            int hops = 0;
            // Pre-increment runs hops 1 through 20. After a twentieth redirect the loop exits and
            // the method throws.
            while (++hops <= 20) {
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);

                // Each hop opens a new connection, so the caller's headers are copied again every
                // time. `shouldInterceptRequest` passes an empty map, so none are added on that
                // path.
                for (Map.Entry header : (Set<Map.Entry>) headers.entrySet()) {
                    connection.addRequestProperty((String) header.getKey(), (String) header.getValue());
                }

                // Only HTTP(S) connections can follow redirects here; any other kind throws.
                if (!(connection instanceof HttpURLConnection)) {
                    throw new IOException(StringDecoder.DebugLog.decodeString(""));
                }

                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                zzt.zzp().zze(this.webViewHost.getContext(), this.webViewHost.zzp().nlLVWt, false, httpConnection, false, 60000);
                ResponseRecorder recorder = new ResponseRecorder();
                recorder.recordRequest(httpConnection, null);
                int responseCode = httpConnection.getResponseCode();
                recorder.recordResponse(httpConnection, responseCode);
                // Any code outside 300–399 is the final answer. A 200 or a 404 is returned as a
                // response, while a 302 is followed.
                if (responseCode < 300 || responseCode >= 400) {
                    zzt.zzp();
                    return zzs.zzL(httpConnection);
                }

                // A redirect without this header throws instead of being returned.
                String location = httpConnection.getHeaderField(StringDecoder.DebugLog.decodeString(""));
                if (location == null) {
                    throw new IOException(StringDecoder.DebugLog.decodeString(""));
                }

                // Locations with a configured prefix stop the fetch with null, so the WebView
                // handles the original request itself.
                if (location.startsWith(StringDecoder.DebugLog.decodeString(""))) {
                    return null;
                }

                // Resolves the location against the current URL, so a relative value such as
                // "/next" keeps the current scheme and host.
                url = new URL(url, location);
                String protocol = url.getProtocol();
                if (protocol == null) {
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                    return blankResponse();
                }

                // Only two configured protocols may be followed. Any other protocol logs a warning
                // and yields `blankResponse()`.
                if (!protocol.equals(StringDecoder.DebugLog.decodeString(""))
                        && !protocol.equals(StringDecoder.DebugLog.decodeString(""))) {
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString("") + protocol);
                    return blankResponse();
                }

                AdLog.logDebug(StringDecoder.DebugLog.decodeString("") + location);
                // Releases this hop's connection before the next one opens.
                httpConnection.disconnect();
            }
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
        // Reached only when the redirect limit is used up.
        throw new IOException(StringDecoder.DebugLog.decodeString(""));
    }

    /**
     * Starts impression polling with 10 attempts once the ad view is attached to a window. If it
     * is not attached yet, an attach listener is installed that carries the current tracker.
     */
    public final void trackWhenAttached() {
        AdOptions tracker = this.impressionTracker;
        if (tracker != null) {
            WebView adView = this.webViewHost.getAdWebView();
            String tag = UiHelpers.ViewUtils.TAG;
            if (UiHelpers.ViewUtils.Attachment.isAttachedToWindow(adView)) {
                this.pollImpression(adView, tracker, 10);
                return;
            }

            AttachStateListener oldListener = this.attachListener;
            if (oldListener != null) {
                ((View) this.webViewHost).removeOnAttachStateChangeListener(oldListener);
            }

            AttachStateListener newListener = this.attachListener = new AttachStateListener(this, tracker);
            ((View) this.webViewHost).addOnAttachStateChangeListener(newListener);
        }
    }

    /**
     * Tears down tracking, listeners and handlers so the client can be initialized again.
     */
    public final void reset() {
        AdOptions tracker = this.impressionTracker;
        if (tracker != null) {
            // The tracker is told via `zze()` and dropped before the lock is taken.
            tracker.zze();
            this.impressionTracker = null;
        }

        AttachStateListener listener = this.attachListener;
        if (listener != null) {
            ((View) this.webViewHost).removeOnAttachStateChangeListener(listener);
        }

        // The handler map, callbacks and guarded flags are cleared under `lock`, so this cannot
        // interleave with `addPathListener`.
        synchronized (this.lock) {
            this.listenersByPath.clear();
            this.adListener = null;
            this.overlayListener = null;
            this.loadCallback = null;
            this.navigationCallback = null;
            this.eventCallback = null;
            this.clickListener = null;
            this.adClickEnabled = false;
            this.interstitial = false;
            this.pendingReload = false;
            this.overlayCallback = null;
            this.overlayController = null;
            this.jsBridge = null;
            OverlayController controller = this.closeTracker;
            if (controller != null) {
                // Dismisses any overlay the close tracker holds before it is dropped.
                controller.dismiss(true);
                this.closeTracker = null;
            }

            this.urlHandler = null;
        }
    }

    /**
     * Fires the load callback once a page has finished with `retryCount` at or below zero, or on
     * close or error. Success means neither close nor error. For example, finished with count 0
     * gives true, and an error gives false even before the page finishes. The host's
     * `onLoadComplete` runs on every call, whether or not the callback fires.
     */
    public final void fireLoadCallback() {
        if (this.loadCallback != null) {
            if ((this.pageFinished && this.retryCount <= 0 || this.closeRequested) || this.receivedError) {
                BooleanFlag debugFlag = AdFlags.debugFlag;
                if ((Boolean) zzba.zzc().get(debugFlag) && this.webViewHost.zzo() != null) {
                    ExecutorUtils.addSignals((AdRequestConfig) this.webViewHost.zzo().requestConfig, this.webViewHost.zzn(),
                            StringDecoder.DebugLog.decodeString(""));
                }

                // Clearing the callback right after the call keeps later page finishes from
                // reporting again.
                this.loadCallback.zza((this.closeRequested || this.receivedError) ? false : true);
                this.loadCallback = null;
            }
        }

        this.webViewHost.onLoadComplete();
    }

    /**
     * Subresource loads that match the configured scheme and host are dispatched like navigations.
     * The load itself still proceeds.
     */
    @Override
    public final void onLoadResource(WebView view, String url) {
        zze.zza(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(url)));
        Uri uri = Uri.parse(url);
        if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(uri.getScheme())
                && StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(uri.getHost())) {
            this.dispatchUri(uri);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // If the host was destroyed, finishing the page completes the destruction and skips every
        // callback.
        synchronized (this.lock) {
            if (this.webViewHost.isDestroyed()) {
                zze.zza(StringDecoder.DebugLog.decodeString(""));
                this.webViewHost.completeDestroy();
                return;
            }
        }

        this.pageFinished = true;
        NavigationListener navigation = this.navigationCallback;
        if (navigation != null) {
            navigation.zza();
            this.navigationCallback = null;
        }

        this.fireLoadCallback();
    }

    /**
     * Runs every handler for the path with the host and the parsed params, in registration order.
     * Key/value pairs are logged only when `zze.zzc()` is true.
     */
    public final void notifyListeners(List handlers, String path, Map params) {
        if (zze.zzc()) {
            zze.zza(StringDecoder.DebugLog.decodeString("") + path);
            for (String key : (Set<String>) params.keySet()) {
                String value = (String) params.get(key);
                zze.zza("  " + key + StringDecoder.DebugLog.decodeString("") + value);
            }
        }

        for (CommandHandler handler : (List<CommandHandler>) handlers) {
            handler.onCommand(this.webViewHost, params);
        }
    }

    /**
     * Returns true, which stops the WebView's own navigation, on every path except a click
     * navigation. That path returns the base class result, so the WebView loads the URL.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        zze.zza(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(url)));
        Uri uri = Uri.parse(url);
        if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(uri.getScheme())
                && StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(uri.getHost())) {
            this.dispatchUri(uri);
        } else {
            // Counts as a click only for the ad WebView itself while clicks are enabled. The ad
            // listener and delegate fire once each and are then cleared.
            if (this.adClickEnabled && view == this.webViewHost.getAdWebView()) {
                String scheme = uri.getScheme();
                if (StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(scheme)
                        || StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(scheme)) {
                    zza listener = this.adListener;
                    if (listener != null) {
                        listener.onAdClicked();
                        AdOptions tracker = this.impressionTracker;
                        if (tracker != null) {
                            tracker.zzh(url);
                        }

                        this.adListener = null;
                    }

                    AdLifecycleCallbacks callbacks = this.delegate;
                    if (callbacks != null) {
                        callbacks.onAdClosed();
                        this.delegate = null;
                    }

                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            // When the ad view is set not to draw, the navigation is only logged and dropped.
            if (!this.webViewHost.getAdWebView().willNotDraw()) {
                try {
                    ClickUrlHelper clickHelper = this.webViewHost.getClickHelper();
                    // Only trusted hosts are rewritten into click URLs. If rewriting throws
                    // `IntentException`, the original URI is kept and a warning is logged.
                    if (clickHelper != null && clickHelper.isTrustedHost(uri)) {
                        Context context = this.webViewHost.getContext();
                        AdOverlayHolder host = this.webViewHost;
                        Activity activity = host.getActivity();
                        uri = clickHelper.getClickUrl(uri, context, (View) host, activity);
                    }
                } catch (IntentException e) {
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(url)));
                }

                zzb controller = this.overlayController;
                // The controller path gets the original URL string. The overlay path gets the
                // possibly rewritten URI.
                if (controller != null && !controller.zzc()) {
                    this.overlayController.zzb(url);
                } else {
                    this.showOverlay(new zzc(StringDecoder.DebugLog.decodeString(""), uri.toString(), null,
                            null, null, null, null, null), true);
                }
            } else {
                AdLog.logWarning(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(url)));
            }
        }

        return true;
    }

    /**
     * Parses params and runs the handlers for a URI path. With no path or no handlers, it logs and
     * may schedule a task named after the path.
     */
    public final void dispatchUri(Uri uri) {
        String encodedQuery;
        String path = uri.getPath();
        List handlers = (List) this.listenersByPath.get(path);
        if (path != null && handlers != null) {
            encodedQuery = uri.getEncodedQuery();
            BooleanFlag adClickFlag = AdFlags.adClickFlag;
            // Asynchronous dispatch needs three things: the flag on, an allowed path, and an
            // encoded query at least the configured minimum length. For example, with a minimum of
            // 100, a 40-character query is handled synchronously below.
            if ((Boolean) zzba.zzc().get(adClickFlag) && (this.allowedPaths.contains(path))
                    && ((encodedQuery != null)
                            && (encodedQuery.length() >= ((Integer) zzba.zzc().get(AdFlags.minLengthSetting))
                                    .intValue()))) {
                zze.zza(StringDecoder.DebugLog.decodeString("") + path);
                // The result of `zzt.zzp().zzb(uri)` is handed to `UriDispatchCallback` on a
                // direct executor, which runs it on the completing thread.
                EventDispatcher4.dispatch(zzt.zzp().zzb(uri),
                        new UriDispatchCallback(this, handlers, path, uri), ThreadPools2.directExecutor);
                return;
            }

            zzt.zzp();
            // Parses the query into params and runs the handlers on the calling thread.
            Map params = zzs.zzK(uri);
            this.notifyListeners(handlers, path, params);
            return;
        }

        StringBuilder message = new StringBuilder();
        message.append(StringDecoder.DebugLog.decodeString(""));
        message.append(uri);
        zze.zza(message.toString());
        BooleanFlag dispatchFlag = AdFlags.dispatchFlag;
        if ((Boolean) zzba.zzc().get(dispatchFlag)) {
            SdkState state = zzt.zzo();
            SessionInfo activeSession;
            synchronized (state.lock) {
                activeSession = state.activeSession;
            }

            if (activeSession != null) {
                // Drops the leading character of the path, so "/x" gives the task name "x". A null
                // path, or one shorter than 2 characters, uses a configured default name.
                String name = path != null && path.length() >= 2 ? path.substring(1) : StringDecoder.DebugLog.decodeString("");
                ThreadPools2.cachedExecutor.execute(new TaskWrappers.ScheduledTask(name, 1));
            }
        }
    }

    /**
     * Tries each source in order and returns the first match: the URL handler for one scheme,
     * which returns an empty body; a resolved URL that differs, fetched with redirects; cached ad
     * data; and a debug fetch. Null means the WebView loads the request itself.
     */
    public final WebResourceResponse interceptRequest(String url, Map headers) {
        try {
            if ((Boolean) FlagConfig.urlHandlerFlag.getValue() && (this.urlHandler != null)
                    && StringDecoder.DebugLog.decodeString("").equals(Uri.parse(url).getScheme())) {
                this.urlHandler.handleUrl(url, null);
                return new WebResourceResponse("", "", new ByteArrayInputStream(new byte[0]));
            }

            String resolvedUrl = UrlResolver.resolve(this.webViewHost.getContext(), url, this.forceDebug);
            // Only a URL that the resolver changed is fetched here; an unchanged URL falls through
            // to the later checks.
            if (!resolvedUrl.equals(url)) {
                return this.fetchWithRedirects(resolvedUrl, headers);
            }

            AdUrl adUrl = AdUrl.fromUri(Uri.parse(url));
            if (adUrl != null) {
                AdResponse response = zzt.zzc().getResponse(adUrl);
                // Cached ad data is served only when a response exists and reports that it has
                // data.
                if (response != null && response.hasData()) {
                    return new WebResourceResponse("", "", response.getStream());
                }
            }

            if (ResponseRecorder.isEnabled() && (Boolean) DebugFlags.fetchFlag.getValue()) {
                return this.fetchWithRedirects(url, headers);
            }

            return null;
        } catch (Exception | NoClassDefFoundError e) {
            zzt.zzo().reportException(StringDecoder.DebugLog.decodeString(""), e);
            return blankResponse();
        }
    }

    /**
     * Registers every path handler, then stores the listeners. Handlers run in registration order,
     * and some are added only when their argument is non-null or their flag is on. Call it after
     * construction or after `reset`, since it only adds to the map.
     */
    public final void initialize(zza adListener, ActionCallback eventCallback, zzo overlayListener, EventListener clickListener,
            zzz overlayCallback, boolean adClickEnabled, AdRequestParams requestParams, zzb clickController,
            OverlayHost overlayHost, AdOptions impressionTracker, AdListener2 adListener2, Preloader urlHandler,
            ConfigBuilder5 configBuilder, Dispatcher2 dispatcher, OptionalCommandHandler optionalHandler,
            AdLifecycleCallbacks delegate, ResultCallback4 resultCallback, AdCommandHandler commandHandler) {
        zzb overlayController;
        // With no click controller supplied, one is built from the host context and the impression
        // tracker.
        if (clickController == null) {
            overlayController = new zzb(this.webViewHost.getContext(), impressionTracker, null);
        } else {
            overlayController = clickController;
        }

        // The close tracker is created before the handlers that share it, so the overlay and click
        // handlers get this same instance.
        this.closeTracker = new OverlayController(this.webViewHost, overlayHost);
        this.impressionTracker = impressionTracker;
        BooleanFlag eventHandlerFlag = AdFlags.eventHandlerFlag;
        if ((Boolean) zzba.zzc().get(eventHandlerFlag)) {
            MapEventHandler eventHandler = new MapEventHandler(eventCallback, DEFAULT_FLAG);
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), eventHandler);
        }

        if (clickListener != null) {
            GmsjsActionHandler actionHandler = new GmsjsActionHandler(clickListener, DEFAULT_FLAG);
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), actionHandler);
        }

        this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.VIEW_READY);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.VIEW_STATE);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), ReadyHandlers.INSTANCE);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), PackageResolveHandler.INSTANCE);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), LoggingHandler.INSTANCE);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.LOAD_STATE);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.TOUCH_EVENT);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.LOG_MESSAGE);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.SETTINGS_UPDATE);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.PROPERTY_UPDATE);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.VISIBILITY_CHANGE);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.RESIZE_REQUEST);
        OverlayCommandHandler overlayHandler = new OverlayCommandHandler(overlayController, this.closeTracker, overlayHost);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), overlayHandler);
        if (this.jsBridge != null) {
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), this.jsBridge);
        }

        AdClickHandler clickHandler = new AdClickHandler(overlayController, this.closeTracker, adListener2, configBuilder, dispatcher);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), clickHandler);
        AdRequestHandler2 requestHandler = new AdRequestHandler2();
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), requestHandler);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), ParsedEventHandler.INSTANCE);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.MEDIA_EVENT);
        this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.PLAYBACK_EVENT);
        // With both the listener and the URL handler present, preloaded-ad handlers are
        // registered. Otherwise a plain action runner and a URL-open handler are registered.
        if (adListener2 != null && urlHandler != null) {
            PreloadedClickHandler preloadedClick = new PreloadedClickHandler(delegate, urlHandler, adListener2);
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), preloadedClick);
            PreloadedAdHandler preloadedAd = new PreloadedAdHandler(urlHandler, adListener2);
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), preloadedAd);
        } else {
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), new ActionRunner(delegate, DEFAULT_FLAG));
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), UrlOpenHandler.INSTANCE);
        }

        // Registered only when the availability check on the host context succeeds.
        if (zzt.zzn().isAvailable(this.webViewHost.getContext())) {
            GmsjsActionHandler actionHandler = new GmsjsActionHandler(this.webViewHost.getContext(), 1);
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), actionHandler);
        }

        if (requestParams != null) {
            RequestParamsHandler paramsHandler = new RequestParamsHandler(requestParams);
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), paramsHandler);
        }

        if (optionalHandler != null) {
            BooleanFlag sampleFlag = AdFlags.sampleFlag;
            if ((Boolean) zzba.zzc().get(sampleFlag)) {
                this.addPathListener(StringDecoder.DebugLog.decodeString(""), optionalHandler);
            }
        }

        BooleanFlag extraParamFlag = AdFlags.extraParamFlag;
        if ((Boolean) zzba.zzc().get(extraParamFlag) && (resultCallback != null)) {
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), resultCallback);
        }

        BooleanFlag handlerFlag = AdFlags.handlerFlag;
        if (((Boolean) zzba.zzc().get(handlerFlag)) && (commandHandler != null)) {
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), commandHandler);
        }

        BooleanFlag codecListFlag = AdFlags.codecListFlag;
        if ((Boolean) zzba.zzc().get(codecListFlag)) {
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.CODEC_QUERY);
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.CODEC_LIST);
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.CODEC_SUPPORT);
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.CODEC_INFO);
            this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.CODEC_STATE);
            BooleanFlag labelFlag = AdFlags.labelFlag;
            if ((Boolean) zzba.zzc().get(labelFlag)) {
                this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.LABEL_SET);
                this.addPathListener(StringDecoder.DebugLog.decodeString(""), HandlerRegistry.LABEL_CLEAR);
            }
        }

        // Listeners are stored only after all handlers are registered.
        this.adListener = adListener;
        this.overlayListener = overlayListener;
        this.eventCallback = eventCallback;
        this.clickListener = clickListener;
        this.overlayCallback = overlayCallback;
        this.overlayController = overlayController;
        this.delegate = delegate;
        this.adClickEnabled = adClickEnabled;
        this.urlHandler = urlHandler;
    }

    /**
     * Forwards only while the ad listener is still set. After a click navigation or `reset` it is
     * null and the call does nothing.
     */
    @Override
    public final void onAdClicked() {
        if (this.adListener != null) {
            this.adListener.onAdClicked();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.receivedError = true;
    }

    @Override
    @TargetApi(26)
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        AdOverlayHolder host = this.webViewHost;
        boolean didCrash = detail.didCrash();
        return host.handleRenderProcessGone(detail.rendererPriorityAtExit(), didCrash);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return this.interceptRequest(url, Collections.emptyMap());
    }

    // Media keys are left to the host instead of the web content.
    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Returns true for codes 79, 222, 85–91 and 126–130, and false for all others. For
        // example, 88 returns true and 92 returns false. True keeps the WebView from handling the
        // key.
        int keyCode = event.getKeyCode();
        if (keyCode != 79 && keyCode != 222) {
            switch (keyCode) {
                case 85:
                case 86:
                case 87:
                case 88:
                case 89:
                case 90:
                case 91: {
                    return true;
                }
                default: {
                    switch (keyCode) {
                        case 126:
                        case 127:
                        case 128:
                        case 129:
                        case 130: {
                            return true;
                        }
                        default: {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Forwarded only while a delegate is set; a click navigation or other teardown may already
     * have cleared it.
     */
    @Override
    public final void onAdClosed() {
        if (this.delegate != null) {
            this.delegate.onAdClosed();
        }
    }

    @Override
    public final void onAdPaused() {
        if (this.delegate != null) {
            this.delegate.onAdPaused();
        }
    }
}
