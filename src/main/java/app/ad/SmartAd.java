/*
 * Base for ads driven by explicit calls rather than a placed view. Public methods such as showAd,
 * hideAd and setVisible route into one internal ActionCallback. That callback counts each event in
 * CounterTable and sends an analytics event keyed by the config. On load and finish it also
 * updates RouteNavigator's view tree. It then forwards to the optional listener. Subclasses supply
 * requestAd and checkReady, and startLoad marks shown before calling requestAd. A close is handled
 * in two parts: the analytics event is sent at once, while the listener is told later on the
 * host's lifecycle scope.
 */
package app.ad;

import app.sync2.DebugLog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.analytics3.AnalyticsReporter;
import app.events.AppInfo;
import app.events.DeviceInfo;
import app.model2.UserProfile;
import app.model2.KeyValue;
import app.model2.EventType;
import ads.RouteNavigator;
import app.tables.CounterTable;
import app.launcher.ServiceLauncher;

import app.util2.CoroutineUtils;
import callbacks.ActionCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.LinkedHashMap;
import java.util.Objects;

import core.util.UnitValue;

public abstract class SmartAd extends BaseAdLoader {
    /**
     * Optional. Every forward checks it for null, so metrics are still recorded when it is absent.
     */
    public ActionCallback listener;
    /**
     * The public triggers in this class call through this wrapper so metrics are recorded before
     * the listener runs.
     */
    public final ActionCallback callback;

    public SmartAd(FragmentActivity host, UserProfile adConfig, ActionCallback listener) {
        super(host, adConfig);
        this.listener = listener;
        callback = new ActionCallback() {
            // Counts UPDATE against the constructor's adConfig and reports the message's toString
            // as the only field. It is reached from onError2.
            @Override
            public final void onRecord(KeyValue message) {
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
                ActionCallback callback = SmartAd.this.listener;
                if (callback != null) {
                    callback.onRecord(message);
                }
            }

            // Restamps shownAt and counts and reports STEP on every call. The listener hears it
            // once per listener object, since the active flag is stored on the listener itself; a
            // listener shared by two ads hears it only once.
            @Override
            public final void onStart(UserProfile config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                BaseAdLoader loader = SmartAd.this;
                loader.shownAt = System.currentTimeMillis();
                CounterTable.Companion.getInstance().record(config, EventType.STEP);
                ServiceLauncher.Holder.getInstance().tracker.sendEvent(config.buildKey(), AppInfo.CATEGORY_APP, DeviceInfo.ACTION_STEP, null);
                ActionCallback callback = SmartAd.this.listener;
                // The listener hears about the first request only.
                if (callback != null && !callback.active) {
                    callback.active = true;
                    callback.onStart(config);
                }
            }

            // Only sends the ADVANCE analytics event. Unlike the other events it records no
            // counter and does not forward; setVisible notifies the listener separately on the
            // lifecycle scope.
            @Override
            public final void onFailure(UserProfile config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                ServiceLauncher.Holder.getInstance().tracker.sendEvent(config.buildKey(), AppInfo.CATEGORY_APP, DeviceInfo.ACTION_ADVANCE, null);
            }

            // Counts DONE and reports it with the shown flag set by startLoad. It passes the
            // config to handleAction and removes the config from the view tree, reversing the
            // attach made in onRequest. It is reached through hideAd.
            @Override
            public final void onComplete(UserProfile config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                CounterTable.Companion.getInstance().record(config, EventType.DONE);
                AnalyticsReporter tracker = ServiceLauncher.Holder.getInstance().tracker;
                String adUnit = config.buildKey();
                AppInfo appInfo = AppInfo.CATEGORY_APP;
                DeviceInfo show = DeviceInfo.ACTION_DONE;
                LinkedHashMap map = new LinkedHashMap<>();
                String status = String.valueOf(SmartAd.this.shown);
                map.put(DebugLog.decodeString(""), status);
                tracker.sendEvent(adUnit, appInfo, show, map);
                ServiceLauncher.Holder.getInstance().tracker.handleAction(config);
                RouteNavigator.Companion.getInstance().viewTree.remove(config);
                ActionCallback callback = SmartAd.this.listener;
                if (callback != null) {
                    callback.onComplete(config);
                }
            }

            // Counts and reports BEGIN without fields, then forwards. It is reached through
            // showAd.
            @Override
            public final void onStateChange(UserProfile config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                CounterTable.Companion.getInstance().record(config, EventType.BEGIN);
                ServiceLauncher.Holder.getInstance().tracker.sendEvent(config.buildKey(), AppInfo.CATEGORY_APP, DeviceInfo.ACTION_BEGIN, null);
                ActionCallback callback = SmartAd.this.listener;
                if (callback != null) {
                    callback.onStateChange(config);
                }
            }

            // Unlike the banner version, this has no first-time guard. Every call restamps
            // loadedAt, counts RESPONSE, re-attaches this ad to the view tree and forwards to the
            // listener.
            @Override
            public final void onRequest(SmartAd ad) {
                DebugLog.decodeString("");
                Objects.toString(adConfig);
                DebugLog.decodeString("");
                BaseAdLoader loader = SmartAd.this;
                loader.loadedAt = System.currentTimeMillis();
                CounterTable.Companion.getInstance().record(adConfig, EventType.RESPONSE);
                AnalyticsReporter tracker = ServiceLauncher.Holder.getInstance().tracker;
                String adUnit = adConfig.buildKey();
                AppInfo appInfo = AppInfo.CATEGORY_APP;
                DeviceInfo request = DeviceInfo.ACTION_RESPONSE;
                LinkedHashMap map = new LinkedHashMap<>();
                String age = SmartAd.this.describeAge();
                map.put(DebugLog.decodeString(""), age);
                tracker.sendEvent(adUnit, appInfo, request, map);
                RouteNavigator.Companion.getInstance().viewTree.attach(adConfig, SmartAd.this);
                ActionCallback callback = SmartAd.this.listener;
                if (callback != null) {
                    callback.onRequest(ad);
                }
            }
        };
    }

    /**
     * Emits only the BEGIN event through the wrapper and displays nothing by itself.
     */
    public final void showAd() {
        callback.onStateChange(config);
    }

    public final void hideAd() {
        callback.onComplete(config);
    }

    /**
     * Sets shown before requesting, so any DONE event after a startLoad call reports shown as
     * true.
     */
    public final void startLoad(FragmentActivity owner) {
        shown = true;
        requestAd(owner);
    }

    /**
     * With reportClose false, only the delayed listener notification runs and the ADVANCE
     * analytics event is skipped.
     */
    public final void setVisible(boolean reportClose) {
        if (reportClose) {
            callback.onFailure(config);
        }
        // Tells the listener on the host's lifecycle scope that the ad was closed.
        @DebugMetadata(c = "com.pritevik.healthly.lifestyle.health.ad.core.SmartApiAd$callBackAdClosed$1", f = "SmartApiAd.kt", l = {}, m = "invokeSuspend")
        final class CloseNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
            // Coroutine body: it rethrows a failed resume result, then passes config to the
            // listener's onFailure if one is set, and completes with Unit.
            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineUtils.throwOnFailure(result);
                SmartAd ad = SmartAd.this;
                ActionCallback callback = ad.listener;
                if (callback != null) {
                    callback.onFailure(ad.config);
                }
                return UnitValue.INSTANCE;
            }

            // Arity 2 matches the (scope, continuation) shape of a block launched on a coroutine
            // scope.
            public CloseNotifier(Continuation<?> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation create(Object value, Continuation<?> continuation) {
                return (Continuation) new CloseNotifier(continuation);
            }

            // Builds a fresh instance through create for each launch and runs its body with Unit
            // as the initial result.
            @Override
            public final Object invoke(Object scope, Object continuation) {
                return ((CloseNotifier) (Object) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
            }
        }
        // launchWhenResumed holds the notification until the host is at least resumed. A close
        // reported while the host is paused therefore reaches the listener only after it resumes.
        LifecycleOwnerKt.getLifecycleScope(context).launchWhenResumed(new CloseNotifier(null));
    }

    /**
     * Starts loading the ad. startLoad sets shown before delegating here.
     */
    public abstract void requestAd(FragmentActivity owner);

    /**
     * Feeds an error message into onRecord, which counts UPDATE, reports it and forwards it to the
     * listener.
     */
    public final void onError2(KeyValue message) {
        callback.onRecord(message);
    }

    /**
     * Readiness check in Kotlin suspend form: the Boolean answer arrives through the continuation.
     */
    public abstract Object checkReady(Continuation<? super Boolean> continuation);

    public final void destroy() {
        callback.onRequest(this);
    }
}
