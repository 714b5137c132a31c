/*
 * Represents one ad measurement session tied to a tracker's WebView. The constructor picks a
 * tracker by ad format, adds the session to the WebViewRegistry and sends session metadata to the
 * WebView through JsBridge. start adds the session to the active set; for the first active session
 * it also turns on foreground tracking, polling and volume observation. destroy removes the
 * session and turns those off when the last active session leaves. registerSlot and attachView
 * record the slot layouts and the main view, held in a ViewWeakReference, which ViewabilityPoller
 * reads on each pass.
 */
package app.ads4;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class WebAdSession extends AdSessionBase {

    public static final Pattern pattern = Pattern.compile(StringDecoder.DebugLog.decodeString(""));
    public final AdSessionConfig config;

    /**
     * LayoutTracker entries; registerSlot adds at most one per FrameLayout, and destroy empties
     * the list.
     */
    public final ArrayList slots;

    /**
     * Set by start; together with destroyed it decides whether the poller examines this session.
     */
    public boolean started;

    public boolean destroyed;

    public ViewWeakReference viewRef;
    public ViewTracker tracker;
    public final String sessionId;

    public WebAdSession(AdSessionInfo info, AdSessionConfig config) {
        this.slots = new ArrayList();
        this.started = false;
        this.destroyed = false;
        this.config = config;
        // A random UUID per instance; it is the key used in the poller's sets and maps.
        this.sessionId = UUID.randomUUID().toString();
        // Starts with no view, which the poller treats as hidden once the session is started.
        this.viewRef = new ViewWeakReference(null);
        // The two listed formats get a tracker built from the config's values; every other format
        // gets one built from a read-only view of its properties map.
        if (config.format == AdFormat3.FORMAT_ONE || config.format == AdFormat3.FORMAT_TWO) {
            this.tracker = new ListViewTracker(config.values);
        } else {
            Map map = config.properties;
            this.tracker = new MapViewTracker(Collections.unmodifiableMap(map));
        }
        this.tracker.init();
        WebViewRegistry registry = WebViewRegistry.INSTANCE;
        // Joins the registry's full session list here; it joins activeSessions only in start.
        registry.sessions.add(this);
        WebView webView = this.tracker.getWebView();
        JSONObject json = new JSONObject();
        // Partner metadata and customData from info, plus a fixed true flag, are sent to the
        // WebView as a single JSON argument.
        JsonHelper.put(json, StringDecoder.DebugLog.decodeString(""), info.partner);
        JsonHelper.put(json, StringDecoder.DebugLog.decodeString(""), info.partnerVersion);
        JsonHelper.put(json, StringDecoder.DebugLog.decodeString(""), info.sourceUrl);
        JsonHelper.put(json, StringDecoder.DebugLog.decodeString(""), info.customData);
        JsonHelper.put(json, StringDecoder.DebugLog.decodeString(""), Boolean.TRUE);
        Object[] args = new Object[]{json};
        JsBridge.invoke(
                webView,
                StringDecoder.DebugLog.decodeString(""),
                args);
    }

    @Override
    public final void registerSlot(FrameLayout frameLayout, SlotListener listener) {
        // Slots are ignored once the session is destroyed.
        if (this.destroyed) {
            return;
        }
        // A failed match throws IllegalArgumentException before any slot is added.
        if (!pattern.matcher(StringDecoder.DebugLog.decodeString("")).matches()) {
            throw new IllegalArgumentException(StringDecoder.DebugLog.decodeString(""));
        }

        LayoutTracker tracker = null;
        // Linear search by FrameLayout identity; registering the same layout again keeps the first
        // tracker and its listener.
        Iterator iterator = this.slots.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            LayoutTracker candidate = (LayoutTracker) iterator.next();
            if (candidate.viewReference.get() == frameLayout) {
                tracker = candidate;
                break;
            }
        }

        if (tracker == null) {
            ArrayList slotList = this.slots;
            StringDecoder.DebugLog.decodeString("");
            slotList.add(new LayoutTracker(frameLayout, listener));
        }
    }

    @Override
    public final void start() {
        float f;
        // Repeat calls return here, so the session is added to activeSessions only once.
        if (this.started) {
            return;
        }
        this.started = true;
        WebViewRegistry registry = WebViewRegistry.INSTANCE;
        // Checked before adding, so the shared services below start only when this becomes the
        // first active session.
        boolean hasActive = registry.activeSessions.size() > 0;

        registry.activeSessions.add(this);
        if (!hasActive) {
            VolumeState volumeState = VolumeState.getInstance();
            AppForegroundTracker foregroundTracker = AppForegroundTracker.INSTANCE;
            foregroundTracker.listener = volumeState;
            foregroundTracker.registered = true;
            foregroundTracker.foreground = false;
            foregroundTracker.updateWebViews();

            // Polling starts for the first active session and is stopped in destroy when the last
            // one leaves.
            ViewVisitor.startPolling();

            VolumeObserver observer = volumeState.observer;
            // The volume is sampled and pushed to the WebViews before the observer is registered
            // on Settings.System, including descendant URIs.
            observer.lastVolume = observer.getVolume();
            observer.notifyWebViews();
            observer.context.getContentResolver().registerContentObserver(
                    Settings.System.CONTENT_URI, true, observer
            );
        }

        // Every first start of a session, not just the first active one, sends the current volume
        // to this session's WebView before tracking begins.
        f = VolumeState.getInstance().volume;

        Object[] args = new Object[]{Float.valueOf(f)};
        JsBridge.invoke(
                this.tracker.getWebView(),
                StringDecoder.DebugLog.decodeString(""),
                args);
        this.tracker.trackSession(this, this.config);
    }

    @Override
    public final void attachView(View view) {
        if (this.destroyed) {
            return;
        }
        View currentView = (View) this.viewRef.get();
        // Attaching the same view again is a no-op, so the tracker's startTime and state are kept.
        if (currentView == view) {
            return;
        }
        this.viewRef = new ViewWeakReference(view);
        ViewTracker viewTracker = this.tracker;
        // A new view restarts the tracker's timing and sets its state to 1.
        viewTracker.startTime = System.nanoTime();
        viewTracker.state = 1;
        WebViewRegistry registry = WebViewRegistry.INSTANCE;
        Collection sessions = Collections.unmodifiableCollection(registry.sessions);
        if (sessions == null) {
            return;
        }
        if (sessions.isEmpty()) {
            return;
        }
        Iterator iterator = sessions.iterator();
        // A view belongs to one session at a time: any other session holding this view has its
        // reference cleared, so the poller then treats that session as having no view.
        while (iterator.hasNext()) {
            WebAdSession otherSession = (WebAdSession) iterator.next();
            if (otherSession == this) {
                continue;
            }
            View otherViews = (View) otherSession.viewRef.get();
            if (otherViews == view) {
                otherSession.viewRef.clear();
            }
        }
    }

    @Override
    public final void destroy() {
        if (this.destroyed) {
            return;
        }
        // The view and slots are cleared before the session is marked destroyed, so a later pass
        // finds neither.
        this.viewRef.clear();
        if (!this.destroyed) {
            this.slots.clear();
        }
        this.destroyed = true;
        JsBridge.invoke(this.tracker.getWebView(),
                StringDecoder.DebugLog.decodeString(""));
        WebViewRegistry registry = WebViewRegistry.INSTANCE;
        // Measured before removal, so shutdown runs only when this call removes the last active
        // session; a never-started session destroyed while others are active triggers nothing
        // extra.
        boolean hadActive = registry.activeSessions.size() > 0;

        registry.sessions.remove(this);
        registry.activeSessions.remove(this);
        if (hadActive && registry.activeSessions.size() <= 0) {
            VolumeState volumeState = VolumeState.getInstance();
            ViewVisitor visitor = ViewVisitor.INSTANCE;

            // Stops the scheduled poll and drops pending signal sources so that none fire after
            // shutdown.
            Handler handler = ViewVisitor.handler;
            if (handler != null) {
                handler.removeCallbacks(ViewVisitor.pollRunnable);
                ViewVisitor.handler = null;
            }
            visitor.pending.clear();

            ViewVisitor.mainHandler.post(
                    new ViewVisitorRunnable(visitor, 2)
            );

            // Undoes the foreground tracker setup made in start.
            AppForegroundTracker foregroundTracker = AppForegroundTracker.INSTANCE;
            foregroundTracker.registered = false;
            foregroundTracker.foreground = false;
            foregroundTracker.listener = null;

            VolumeObserver observer = volumeState.observer;
            Context context = observer.context;
            ContentResolver resolver = context.getContentResolver();
            // Unregisters the volume observer that start registered.
            resolver.unregisterContentObserver(observer);
        }
        // The tracker is released on every destroy, whether or not other sessions stay active; the
        // field is null afterwards.
        this.tracker.release();
        this.tracker = null;
    }
}
