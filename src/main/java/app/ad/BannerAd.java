package app.ad;

import app.sync2.DebugLog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.fragment.app.Lz_2;

import app.analytics3.AnalyticsReporter;
import app.events.AppInfo;
import app.events.DeviceInfo;
import app.model2.AdConfig;
import app.model2.AdMessage;
import app.model2.EventType;
import app.registry.AdActionHandler;
import app.registry.AdContentPack;
import app.stats.CounterTable;
import app.tracking.TrackingContainer;

import callbacks.InternalCallback;

import java.util.LinkedHashMap;
import java.util.Objects;

public abstract class BannerAd extends BaseAdLoader {
    public View adView;
    public boolean hasNotifiedListener;
    public InternalCallback _requesterCallback;
    public final InternalCallback requesterCallback;

    public BannerAd(Lz_2 host, AdConfig adConfig, InternalCallback listener) {
        super(host, adConfig);
        _requesterCallback = listener;
        requesterCallback = new InternalCallback() {
            @Override
            public final void onRequest(BannerAd banner) {
                DebugLog.decodeString("");
                Objects.toString(adConfig);
                DebugLog.decodeString("");
                BannerAd current = BannerAd.this;
                // Only the first request is timed and counted.
                if (!current.hasNotifiedListener) {
                    current.adLoadTimestamp = System.currentTimeMillis();
                    CounterTable.Companion.getInstance().track(adConfig, EventType.REQUESTED);
                }
                AnalyticsReporter tracker = TrackingContainer.Companion.getInstance().tracker;
                String adUnit = adConfig.getAdUnit();
                AppInfo appInfo = AppInfo.INSTANCE;
                DeviceInfo request = DeviceInfo.REQUEST;
                LinkedHashMap map = new LinkedHashMap<>();
                BannerAd reported = BannerAd.this;
                String age = reported.describeAge();
                map.put(DebugLog.decodeString(""), age);
                String notified = String.valueOf(reported.hasNotifiedListener);
                map.put(DebugLog.decodeString(""), notified);
                tracker.report(adUnit, appInfo, request, map);
                AdActionHandler.Companion.getInstance().query.register(adConfig, BannerAd.this);
                BannerAd owner = BannerAd.this;
                if (!owner.hasNotifiedListener) {
                    owner.hasNotifiedListener = true;
                    InternalCallback callback = owner._requesterCallback;
                    if (callback != null) {
                        callback.onRequest(banner);
                    }
                }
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
                String status = String.valueOf(BannerAd.this.status);
                map.put(DebugLog.decodeString(""), status);
                tracker.report(adUnit, appInfo, show, map);
                TrackingContainer.Companion.getInstance().tracker.close(config);
                AdActionHandler.Companion.getInstance().query.remove(config);
                InternalCallback callback = BannerAd.this._requesterCallback;
                if (callback != null) {
                    callback.onShow(config);
                }
            }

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
                InternalCallback callback = BannerAd.this._requesterCallback;
                if (callback != null) {
                    callback.onLoadFailed(message);
                }
            }

            @Override
            public final void onClick(AdConfig config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                CounterTable.Companion.getInstance().track(config, EventType.CLICKED);
                TrackingContainer.Companion.getInstance().tracker.report(config.getAdUnit(), AppInfo.INSTANCE, DeviceInfo.CLICK, null);
                InternalCallback callback = BannerAd.this._requesterCallback;
                if (callback != null) {
                    callback.onClick(config);
                }
            }

            @Override
            public final void onLoaded(AdConfig config) {
                DebugLog.decodeString("");
                Objects.toString(config);
                DebugLog.decodeString("");
                BaseAdLoader loader = BannerAd.this;
                loader.loadedTimestamp = System.currentTimeMillis();
                CounterTable.Companion.getInstance().track(config, EventType.LOADED);
                TrackingContainer.Companion.getInstance().tracker.report(config.getAdUnit(), AppInfo.INSTANCE, DeviceInfo.LOAD, null);
                InternalCallback callback = BannerAd.this._requesterCallback;
                // The listener hears about the first load only.
                if (callback != null && !callback.loadedNotified) {
                    callback.loadedNotified = true;
                    callback.onLoaded(config);
                }
            }
        };
    }

    public void bindAdContainer(LinearLayout layout) {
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
            if (!shown) {
                shown = true;
                requesterCallback.onShow(config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract Object doRequestBanner(ViewGroup container, AdContentPack content);
}
