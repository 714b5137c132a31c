package app.ad;

import app.sync2.DebugLog;
import GzGq.OySf_2;

import androidx.fragment.app.Lz_2;

import app.analytics3.AnalyticsReporter;
import app.events.AppInfo;
import app.events.DeviceInfo;
import app.model2.AdConfig;
import app.model2.AdMessage;
import app.model2.EventType;
import app.registry.AdActionHandler;
import app.stats.CounterTable;
import app.tracking.TrackingContainer;

import callbacks.ActionCallback;

import f291TL1.fQ_2;

import java.util.LinkedHashMap;
import java.util.Objects;

import core.util.s9CVfn_2;

public abstract class SmartAd extends BaseAdLoader {
    public ActionCallback listener;
    public final ActionCallback requesterCallback;

    public SmartAd(Lz_2 host, AdConfig adConfig, ActionCallback listener) {
        super(host, adConfig);
        this.listener = listener;
        requesterCallback = new ActionCallback() {
            @Override
            public final void onLoadFailed(AdMessage message) {
                DebugLog.decodeString("");
                Objects.toString(message);
                DebugLog.decodeString("");
                CounterTable.Companion.getInstance().track(adConfig, EventType.LOAD_FAILED);
                AnalyticsReporter tracker = TrackingContainer.Companion.getInstance().tracker;
                String adUnit = adConfig.getAdUnit();
                AppInfo appInfo = AppInfo.INSTANCE;
                DeviceInfo error = DeviceInfo.ERROR;
                LinkedHashMap map = new LinkedHashMap<>();
                String description = message.toString();
                map.put(DebugLog.decodeString(""), description);
                tracker.report(adUnit, appInfo, error, map);
                ActionCallback callback = SmartAd.this.listener;
                if (callback != null) {
                    callback.onLoadFailed(message);
                }
            }

            @Override
            public final void onLoaded(AdConfig config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                BaseAdLoader loader = SmartAd.this;
                loader.loadedTimestamp = System.currentTimeMillis();
                CounterTable.Companion.getInstance().track(config, EventType.LOADED);
                TrackingContainer.Companion.getInstance().tracker.report(config.getAdUnit(), AppInfo.INSTANCE, DeviceInfo.LOAD, null);
                ActionCallback callback = SmartAd.this.listener;
                // The listener hears about the first load only.
                if (callback != null && !callback.loadedNotified) {
                    callback.loadedNotified = true;
                    callback.onLoaded(config);
                }
            }

            @Override
            public final void onClose(AdConfig config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                TrackingContainer.Companion.getInstance().tracker.report(config.getAdUnit(), AppInfo.INSTANCE, DeviceInfo.CLOSE, null);
            }

            @Override
            public final void onShow(AdConfig config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                CounterTable.Companion.getInstance().track(config, EventType.SHOWN);
                AnalyticsReporter tracker = TrackingContainer.Companion.getInstance().tracker;
                String adUnit = config.getAdUnit();
                AppInfo appInfo = AppInfo.INSTANCE;
                DeviceInfo show = DeviceInfo.SHOW;
                LinkedHashMap map = new LinkedHashMap<>();
                String status = String.valueOf(SmartAd.this.status);
                map.put(DebugLog.decodeString(""), status);
                tracker.report(adUnit, appInfo, show, map);
                TrackingContainer.Companion.getInstance().tracker.close(config);
                AdActionHandler.Companion.getInstance().query.remove(config);
                ActionCallback callback = SmartAd.this.listener;
                if (callback != null) {
                    callback.onShow(config);
                }
            }

            @Override
            public final void onClick(AdConfig config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                CounterTable.Companion.getInstance().track(config, EventType.CLICKED);
                TrackingContainer.Companion.getInstance().tracker.report(config.getAdUnit(), AppInfo.INSTANCE, DeviceInfo.CLICK, null);
                ActionCallback callback = SmartAd.this.listener;
                if (callback != null) {
                    callback.onClick(config);
                }
            }

            @Override
            public final void onRequest(SmartAd ad) {
                DebugLog.decodeString("");
                Objects.toString(adConfig);
                DebugLog.decodeString("");
                BaseAdLoader loader = SmartAd.this;
                loader.adLoadTimestamp = System.currentTimeMillis();
                CounterTable.Companion.getInstance().track(adConfig, EventType.REQUESTED);
                AnalyticsReporter tracker = TrackingContainer.Companion.getInstance().tracker;
                String adUnit = adConfig.getAdUnit();
                AppInfo appInfo = AppInfo.INSTANCE;
                DeviceInfo request = DeviceInfo.REQUEST;
                LinkedHashMap map = new LinkedHashMap<>();
                String age = SmartAd.this.describeAge();
                map.put(DebugLog.decodeString(""), age);
                tracker.report(adUnit, appInfo, request, map);
                AdActionHandler.Companion.getInstance().query.register(adConfig, SmartAd.this);
                ActionCallback callback = SmartAd.this.listener;
                if (callback != null) {
                    callback.onRequest(ad);
                }
            }
        };
    }

    public final void notifyClicked() {
        requesterCallback.onClick(config);
    }

    public final void notifyShown() {
        requesterCallback.onShow(config);
    }

    public final void show(Lz_2 owner) {
        shown = true;
        doShow(owner);
    }

    public final void callBackAdClosed(boolean reportClose) {
        if (reportClose) {
            requesterCallback.onClose(config);
        }
        // Tells the listener on the host's lifecycle scope that the ad was closed.
        @GzGq.z4_2(c = "com.pritevik.healthly.lifestyle.health.ad.core.SmartApiAd$callBackAdClosed$1", f = "SmartApiAd.kt", l = {}, m = "invokeSuspend")
        final class CloseNotifier extends OySf_2 implements fQ_2 {
            @Override
            public final Object fQ(Object result) {
                GFCOVw.Kpw_2.GB4ZAWr(result);
                SmartAd ad = SmartAd.this;
                ActionCallback callback = ad.listener;
                if (callback != null) {
                    callback.onClose(ad.config);
                }
                return s9CVfn_2.FNpy;
            }

            public CloseNotifier(aT4R.Kpw_2<?> continuation) {
                super(2, (aT4R.Kpw_2) continuation);
            }

            @Override
            public final aT4R.Kpw_2<s9CVfn_2> FNpy(Object value, aT4R.Kpw_2<?> continuation) {
                return (aT4R.Kpw_2<s9CVfn_2>) (aT4R.Kpw_2) new CloseNotifier(continuation);
            }

            @Override
            public final Object d7kZk(Object scope, Object continuation) {
                return ((CloseNotifier) (Object) FNpy(scope, (aT4R.Kpw_2) continuation)).fQ(s9CVfn_2.FNpy);
            }
        }
        NLTZ.Kpw_2.Kpw(host).MYTYb1x(new CloseNotifier(null));
    }

    public abstract void doShow(Lz_2 owner);

    public final void notifyLoadFailed(AdMessage message) {
        requesterCallback.onLoadFailed(message);
    }

    public abstract Object checkReady(aT4R.Kpw_2<? super Boolean> continuation);

    public final void notifyRequested() {
        requesterCallback.onRequest(this);
    }
}
