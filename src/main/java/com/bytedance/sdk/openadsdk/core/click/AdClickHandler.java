/*
 * Turns a finished touch gesture into an ad click. The parent BaseTouchListener records the
 * gesture and calls onTouchResult, which either hands the gesture to an express listener or builds
 * a ClickInfo record. It then decides whether the click may proceed, asks AdRenderHelper to render
 * the ad, and reports the click through AdEventReporter. The setters fill in the context, views,
 * listeners, activity and extra report data before touches arrive, and views and the activity are
 * held only through weak references. In standalone mode express dispatch, the click callback and
 * rendering are skipped and only the report is sent.
 */
package com.bytedance.sdk.openadsdk.core.click;

import app.sync2.DebugLog;

import device.DeviceUtils;

import listener.PlayerController;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.core.AdConfig;
import com.bytedance.sdk.openadsdk.core.AdRenderHelper;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdClickInfo;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.model.ClickInfo;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressListener;
import com.bytedance.sdk.openadsdk.device.AdTypeUtils;
import com.bytedance.sdk.openadsdk.device.DisplayUtils;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.report.SourceWhitelist;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class AdClickHandler extends BaseTouchListener {

    public final AdModel adInfo;
    public Context context;
    public final String slotId;
    public final int adType;
    public PAGNativeAd pangleNativeAd;

    public PangleAd pangleAd;

    public boolean allowClick = false;

    public int index = 0;

    /**
     * Only the five-argument constructor sets this; when true, onTouchResult does nothing after
     * building ClickInfo except report the click.
     */
    private boolean standalone = false;
    public callback.AdClickExtra adListener;
    public PlayerController interactionListener;
    private String tag;
    public ClickCallback clickListener;
    public ExpressListener expressListener;

    /**
     * Stays null until setActivity gets a non-null activity; getActivityView and getContentView
     * return null while it is unset or its activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    public WeakReference<View> view;
    /**
     * When set, its clickType and extraJson are copied into each ClickInfo; without it they become
     * -1 and null.
     */
    public AdClickInfo model;
    public Map<String, Object> extraData;
    public WeakReference<View> touchView;
    /**
     * Rebuilt on every onTouchResult that is not taken over by the express listener, so it
     * describes the latest click only.
     */
    public ClickInfo clickInfo;

    /**
     * Called with position -1 on every non-standalone click before the validity check, so it also
     * fires for clicks that are then rejected.
     */
    public interface ClickCallback {

        void onClicked(View clickView, int position);
    }

    public AdClickHandler(Context context, AdModel ad, String slotId, int adType) {
        this.context = context;
        this.adInfo = ad;
        this.slotId = slotId;
        this.adType = adType;
    }

    public void setAdClickExtra(callback.AdClickExtra adListener) {
        this.adListener = adListener;
    }

    /**
     * A null view is ignored, so the previously stored touch view is kept.
     */
    public void setTouchView(View v) {
        if (v == null) {
            return;
        }
        this.touchView = new WeakReference<>(v);
    }

    public void setToolType(int toolType) {
        this.toolType = toolType;
    }

    public void setAllowClick(boolean allowClick) {
        this.allowClick = allowClick;
    }

    public View getActivityView() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get().findViewById(ResourceUtils.getId(AppContextHolder.getContext(), DebugLog.decodeString("")));
        }
        return null;
    }

    /**
     * True when the view's id equals any of six resource ids resolved by name; isValidClick and
     * BaseTouchListener's hit test both use it to tell click-area views apart.
     */
    public static boolean isClickAreaView(View v) {
        if (ResourceUtils.getId(v.getContext(), DebugLog.decodeString("")) == v.getId() ||
                ResourceUtils.getId(v.getContext(), DebugLog.decodeString("")) == v.getId() ||
                ResourceUtils.getId(v.getContext(), DebugLog.decodeString("")) == v.getId() ||
                ResourceUtils.getId(v.getContext(), DebugLog.decodeString("")) == v.getId()
                || ResourceUtils.getId(v.getContext(), DebugLog.decodeString("")) == v.getId()
                || ResourceUtils.getId(v.getContext(), DebugLog.decodeString("")) == v.getId()) {
            return true;
        }
        return false;
    }

    public void setExpressListener(ExpressListener expressListener) {
        this.expressListener = expressListener;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public View getContentView() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get().findViewById(android.R.id.content);
        }
        return null;
    }

    public void setNativeAd(PAGNativeAd pangleNativeAd) {
        this.pangleNativeAd = pangleNativeAd;
    }

    public void setPangleAd(PangleAd pangleAd) {
        this.pangleAd = pangleAd;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAdListener(PlayerController adListener) {
        this.interactionListener = adListener;
    }

    public void setClickListener(ClickCallback clickListenerList) {
        this.clickListener = clickListenerList;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * When a map is already stored, both maps are mutated into the union of their entries and the
     * new map is stored; for shared keys the new values win, e.g. old {a:1, b:2} plus new {b:3}
     * leaves {a:1, b:3}.
     */
    public void setExtraData(Map<String, Object> extraData) {
        if (this.extraData != null) {
            this.extraData.putAll(extraData);
            extraData.putAll(this.extraData);
        }
        this.extraData = extraData;
    }

    public void setActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activityRef = new WeakReference<>(activity);
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setView(View view) {
        if (view == null) {
            return;
        }
        this.view = new WeakReference<>(view);
    }

    /**
     * Marks the handler standalone so touches are only reported, never rendered.
     */
    public AdClickHandler(Context context, AdModel ad, String slotId, int adType, boolean isStandalone) {
        this(context, ad, slotId, adType);
        this.standalone = isStandalone;
    }

    @Override
    public void onTouchResult(View view, float downX, float downY, float upX, float upY, SparseArray<TouchEvent> touchEventList, boolean isValid) {
        // Falls back to the application context so the express dispatch and reporting below still
        // have one.
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        // An express listener, when present, takes the whole gesture and nothing else runs here.
        if (!standalone && dispatchToExpressListener(view, 1, downX, downY, upX, upY, touchEventList,
                isValid)) {
            return;
        }

        // Still null if the holder had no context either; nothing can be measured or reported
        // then.
        if (context == null) {
            return;
        }

        AdClickInfo adClickInfo = model;
        int clickType = -1;
        JSONObject extraJson = null;
        if (adClickInfo != null) {
            clickType = adClickInfo.clickType;
            extraJson = adClickInfo.extraJson;
        }
        // Combines the gesture arguments, downTime and upTime recorded by the parent, the weakly
        // held view and touch view, and the display metrics of the context.
        this.clickInfo =
                buildClickInfo(downX, downY, upX, upY, touchEventList, downTime, upTime,
                        (View) (this.view == null ? null : this.view.get()),
                        (View) (touchView == null ? null : touchView.get()), getTag(),
                        DisplayUtils.getDensity(context), DisplayUtils.getDensityDpi(context),
                        DisplayUtils.getScaledDensity(context), clickType, extraJson);

        // Standalone clicks are reported as rendered; the last argument is 1 for a valid gesture
        // and 2 for one that moved too far.
        if (standalone) {
            AdEventReporter.reportClick(context, DebugLog.decodeString(""), adInfo, clickInfo, slotId, true, extraData, isValid ? 1 : 2);
            return;
        }

        if (clickListener != null) {
            clickListener.onClicked(view, -1);
        }

        if (!checkClickAllowed(view, isValid)) {
            return;
        }

        boolean isInteractive = AdTypeChecker.isInteractive(adInfo);
        String slotTag = isInteractive ? slotId : AdTypeUtils.getPlatformName(adType);

        // If the view has a true flag under this tag key, rendering is marked active for the
        // render call. A missing tag fails the boolean unboxing and a non-Boolean tag fails the
        // cast, and the catch then leaves the flag unchanged.
        if (view != null) {
            try {
                if ((boolean) view.getTag(ResourceUtils.getId(AppContextHolder.getContext(),
                        DebugLog.decodeString("")))) {
                    AdRenderHelper.setRendering(true);
                }
            } catch (Exception ignored) {
            }
        }

        // The rendering flag is cleared right after rendering so a later click does not inherit
        // it.
        boolean isRendered = AdRenderHelper.renderAd(context, adInfo,
                adType, pangleNativeAd, pangleAd, slotTag, adListener, isInteractive);
        AdRenderHelper.setRendering(false);

        // An ad whose meta type is 2 that could not be rendered ends here without being reported.
        if (!isRendered && adInfo != null && adInfo.getMeta() != null && adInfo.getMeta().getType() == 2) {
            return;
        }
        // Falls back to a loader only when rendering failed, the ad has no landing URL and the
        // slot passes SourceWhitelist.
        if (adInfo != null && !isRendered && TextUtils.isEmpty(adInfo.getLandingUrl()) && SourceWhitelist.isAllowed(slotId)) {
            DeviceUtils.createLoader(context, adInfo, slotId).execute();
        }

        AdEventReporter.reportClick(context, DebugLog.decodeString(""), adInfo, clickInfo, slotId, isRendered, extraData, isValid ? 1 : 2);
    }

    /**
     * Judges the click against this handler's own ad.
     */
    public boolean checkClickAllowed(View view, boolean isValid) {
        return isValidClick(view, adInfo, isValid);
    }

    /**
     * A non-empty click tag on the view decides first: a tag equal to the marker string follows
     * the gesture validity, and any other tag allows the click. Without a tag, click-area views
     * obey interaction mode and other views obey click mode, where mode 1 requires a valid
     * gesture. For example, a plain view whose ad has click mode 1 and whose finger moved past the
     * threshold returns false. A null view or ad always allows the click.
     */
    public static boolean isValidClick(View view, AdModel ad, boolean isValidClick) {
        if (view != null && ad != null) {
            String clickTag =
                    String.valueOf(view.getTag(ResourceUtils.getId(AppContextHolder.getContext(),
                            DebugLog.decodeString(""))));
            // The null check is needed because String.valueOf turns a missing tag into the
            // non-empty text "null".
            if (view.getTag(ResourceUtils.getId(AppContextHolder.getContext(),
                    DebugLog.decodeString(""))) != null && !TextUtils.isEmpty(clickTag)) {
                if (DebugLog.decodeString("").equals(clickTag)) {
                    return isValidClick;
                } else {
                    return true;
                }
            }

            if (isClickAreaView(view)) {
                if (ad.getInteractionMode() == 1 && !isValidClick) {
                    return false;
                }
            } else {
                if (ad.getClickMode() == 1 && !isValidClick) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * toolType, deviceId and source come from the parent's fields set in onTouch. Locations come
     * from getViewLocationIfVisible and sizes from getViewSize for both views.
     */
    public ClickInfo buildClickInfo(float downX, float downY, float upX, float upY,
                                    SparseArray<TouchEvent> touchEvents, long downTime, long upTime, View downView,
                                    View upView, String slotTag, float density, int densityDpi, float scaledDensity, int clickType, JSONObject extraJson) {
        ClickInfo.ClickInfoBuilder builder =
                new ClickInfo.ClickInfoBuilder().setDownX(downX).setDownY(downY).setUpX(upX).setUpY(upY)
                        .setDownTime(downTime).setUpTime(upTime)
                        .setDownLocation(DisplayUtils.getViewLocationIfVisible(downView))
                        .setUpLocation(DisplayUtils.getViewLocationIfVisible(upView))
                        .setDownSize(DisplayUtils.getViewSize(downView))
                        .setUpSize(DisplayUtils.getViewSize(upView)).setToolType(toolType).setDeviceId(deviceId).
                        setSource(source).setTouchEvents(touchEvents);

        // Network type is 1 when AdConfig reports enabled and 2 otherwise.
        if (AdConfig.getInstance().isEnabled()) {
            builder = builder.setNetworkType(1);
        } else {
            builder = builder.setNetworkType(2);
        }
        builder.setSlotTag(slotTag).setDensity(density).setDensityDpi(densityDpi).setScaledDensity(scaledDensity);
        builder.setClickType(clickType);
        builder.setExtraJson(extraJson);
        return builder.build();
    }

    /**
     * Returns true whenever an express listener is set, which stops onTouchResult. Without a touch
     * view the location and size sent stay {0, 0}, and isClickAllowed carries the gesture's
     * validity, not a checked click.
     */
    public boolean dispatchToExpressListener(View view, int eventType, float downX, float downY, float upX, float upY,
                                             SparseArray<TouchEvent> touchEvents,
                                             boolean isClickAllowed) {
        if (expressListener != null) {
            int[] downViewLocation = new int[]{0, 0};
            int[] downViewSize = new int[]{0, 0};

            if (touchView != null) {
                downViewLocation = DisplayUtils.getViewLocationIfVisible(touchView.get());
                downViewSize = DisplayUtils.getViewSize(touchView.get());
            }
            AdClickInfo adClickInfo = new AdClickInfo.AdClickInfoBuilder().setDownX(downX).setDownY(downY).
                    setUpX(upX).setUpY(upY).setDownTime(downTime).setUpTime(upTime).
                    setDownLocX(downViewLocation[0]).
                    setDownLocY(downViewLocation[1]).setUpLocX(downViewSize[0]).setUpLocY(downViewSize[1]).setTouchEvents(touchEvents)
                    .setClickAllowed(isClickAllowed)
                    .build();

            expressListener.onExpressClick(view, eventType, adClickInfo);
            return true;
        }
        return false;
    }
}
