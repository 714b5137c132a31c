/*
 * Base for banner ads that loads through BaseAdLoader and reports every ad event through one
 * internal callback that wraps the caller's listener. Each event first records a counter in
 * CounterTable and sends an analytics event keyed by the config's key. Where relevant it then
 * attaches the ad to, or removes it from, RouteNavigator's view tree. Only after that does it
 * forward to the listener, if one is set. attachToLayout moves adView into a layout and fires the
 * display event once per instance, guarded by the inherited shown flag.
 */
package app.ad;

import app.sync2.DebugLog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.analytics3.AnalyticsReporter;
import app.events.AppInfo;
import app.events.DeviceInfo;
import app.model2.UserProfile;
import app.model2.KeyValue;
import app.model2.EventType;
import ads.RouteNavigator;
import app.tables.CounterTable;
import app.launcher.ServiceLauncher;

import callbacks.ErrorCallback;

import kotlin.coroutines.Continuation;

import java.util.LinkedHashMap;
import java.util.Objects;

public abstract class BannerAd extends BaseAdLoader {
    public View adView;
    /**
     * Set once onStatus has forwarded to the listener. It also gates the one-time load timestamp
     * and RESPONSE counter, and is sent as a field in every load analytics event.
     */
    public boolean hasNotifiedListener;
    /**
     * May be null. Every forward checks for it, so events are still counted and reported when no
     * listener is set.
     */
    public ErrorCallback listener;
    /**
     * Events that enter through this wrapper are counted and reported before the listener sees
     * them.
     */
    public final ErrorCallback callback;

    public BannerAd(FragmentActivity host, UserProfile adConfig, ErrorCallback listener) {
        super(host, adConfig);
        this.listener = listener;
        callback = new ErrorCallback() {
            // Handles a loaded banner. The first call stamps loadedAt and counts RESPONSE. Every
            // call reports RESPONSE with describeAge and the notified flag, and attaches this ad
            // to the view tree under adConfig. A second call still re-reports and re-attaches but
            // does not reach the listener again, because the first pass set hasNotifiedListener to
            // true.
            @Override
            public final void onStatus(BannerAd banner) {
                DebugLog.decodeString("");
                Objects.toString(adConfig);
                DebugLog.decodeString("");
                BannerAd current = BannerAd.this;
                // Only the first load is timed and counted.
                if (!current.hasNotifiedListener) {
                    current.loadedAt = System.currentTimeMillis();
                    CounterTable.Companion.getInstance().record(adConfig, EventType.RESPONSE);
                }
                AnalyticsReporter tracker = ServiceLauncher.Holder.getInstance().tracker;
                String adUnit = adConfig.buildKey();
                AppInfo appInfo = AppInfo.CATEGORY_APP;
                DeviceInfo request = DeviceInfo.ACTION_RESPONSE;
                LinkedHashMap map = new LinkedHashMap<>();
                BannerAd reported = BannerAd.this;
                String age = reported.describeAge();
                map.put(DebugLog.decodeString(""), age);
                // Read before the flag is flipped below, so the first report carries false and
                // every later one carries true.
                String notified = String.valueOf(reported.hasNotifiedListener);
                map.put(DebugLog.decodeString(""), notified);
                tracker.sendEvent(adUnit, appInfo, request, map);
                RouteNavigator.Companion.getInstance().viewTree.attach(adConfig, BannerAd.this);
                BannerAd owner = BannerAd.this;
                if (!owner.hasNotifiedListener) {
                    owner.hasNotifiedListener = true;
                    ErrorCallback callback = owner.listener;
                    if (callback != null) {
                        callback.onStatus(banner);
                    }
                }
            }

            // Counts DONE and reports it with the current shown flag. It then passes the config to
            // tracker.handleAction and removes the config's entry from the view tree, undoing the
            // attach made in onStatus. It forwards to the listener on every call.
            @Override
            public final void onWarning(UserProfile config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                CounterTable.Companion.getInstance().record(config, EventType.DONE);
                AnalyticsReporter tracker = ServiceLauncher.Holder.getInstance().tracker;
                String adUnit = config.buildKey();
                AppInfo appInfo = AppInfo.CATEGORY_APP;
                DeviceInfo show = DeviceInfo.ACTION_DONE;
                LinkedHashMap map = new LinkedHashMap<>();
                String status = String.valueOf(BannerAd.this.shown);
                map.put(DebugLog.decodeString(""), status);
                tracker.sendEvent(adUnit, appInfo, show, map);
                ServiceLauncher.Holder.getInstance().tracker.handleAction(config);
                RouteNavigator.Companion.getInstance().viewTree.remove(config);
                ErrorCallback callback = BannerAd.this.listener;
                if (callback != null) {
                    callback.onWarning(config);
                }
            }

            // Counts UPDATE against the constructor's adConfig, not any config carried by the
            // message, and sends the message's toString as the single event field.
            @Override
            public final void onMessage(KeyValue message) {
                DebugLog.decodeString("");
                Objects.toString(message);
                DebugLog.decodeString("");
                CounterTable.Companion.getInstance().record(adConfig, EventType.UPDATE);
                AnalyticsReporter tracker = ServiceLauncher.Holder.getInstance().tracker;
                String adUnit = adConfig.buildKey();
                AppInfo appInfo = AppInfo.CATEGORY_APP;
                DeviceInfo error = DeviceInfo.ACTION_UPDATE;
                LinkedHashMap map = new LinkedHashMap<>();
                String description = message.toString();
                map.put(DebugLog.decodeString(""), description);
                tracker.sendEvent(adUnit, appInfo, error, map);
                ErrorCallback callback = BannerAd.this.listener;
                if (callback != null) {
                    callback.onMessage(message);
                }
            }

            // Counts and reports BEGIN with no extra fields, passing a null map, before
            // forwarding.
            @Override
            public final void onTimeout(UserProfile config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                CounterTable.Companion.getInstance().record(config, EventType.BEGIN);
                ServiceLauncher.Holder.getInstance().tracker.sendEvent(config.buildKey(), AppInfo.CATEGORY_APP, DeviceInfo.ACTION_BEGIN, null);
                ErrorCallback callback = BannerAd.this.listener;
                if (callback != null) {
                    callback.onTimeout(config);
                }
            }

            // Restamps shownAt on every call and counts and reports STEP each time. It forwards to
            // the listener only once per listener object.
            @Override
            public final void onError(UserProfile config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                BaseAdLoader loader = BannerAd.this;
                loader.shownAt = System.currentTimeMillis();
                CounterTable.Companion.getInstance().record(config, EventType.STEP);
                ServiceLauncher.Holder.getInstance().tracker.sendEvent(config.buildKey(), AppInfo.CATEGORY_APP, DeviceInfo.ACTION_STEP, null);
                ErrorCallback callback = BannerAd.this.listener;
                // The listener hears about the first request only.
                if (callback != null && !callback.active) {
                    // The flag lives on the listener, not on this ad, so a listener shared by two
                    // ads hears this event from only the first of them.
                    callback.active = true;
                    callback.onError(config);
                }
            }
        };
    }

    /**
     * Detaches adView from any current parent first, because adding a view that already has a
     * parent makes addView throw. It then clears the layout so the layout holds only this banner.
     */
    public void attachToLayout(LinearLayout layout) {
        try {
            View view = adView;
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
            }
            layout.removeAllViews();
            layout.addView(adView);
            // shown guards the DONE event, so a second attachToLayout call with the same banner
            // moves the view but reports nothing more.
            if (!shown) {
                shown = true;
                callback.onWarning(config);
            }
        } catch (Exception e) {
            // Any failure, such as a null adView, is only printed. The layout may be left cleared
            // and empty.
            e.printStackTrace();
        }
    }

    /**
     * Follows the Kotlin suspend calling convention: the Boolean result arrives through the
     * continuation, or the method returns the suspension marker.
     */
    public abstract Object createView(ViewGroup container, Continuation<? super Boolean> content);
}
