/*
 * Handles clicks on video ad views. onTouchResult first offers the event to an express listener,
 * then records the clicked target and the current video progress on the ad's tracking info. After
 * that it either passes the event to the superclass or handles it here. The superclass path is
 * taken when isInterceptable accepts the ad and display type and hasClickTarget finds a matching
 * view in the tapped hierarchy, unless clicks are disabled. Its own handling builds click info,
 * branches on the ad's layout type to render the ad, open a deep link or report the click, and
 * then notifies the click listener.
 */
package com.bytedance.sdk.openadsdk.core.click;

import extra.AdDeepLinkExtra;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.SettingsManager;
import com.bytedance.sdk.openadsdk.core.AdRenderHelper;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressRenderer;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.device.DeviceUtils;
import com.bytedance.sdk.openadsdk.device.DisplayUtils;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class VideoClickHandler extends AdClickHandler {
    /**
     * Held weakly so the handler does not keep the progress source alive; when it is unset or
     * collected, clicks report progress 0.
     */
    private WeakReference<VideoProgressProvider> videoProgressRef;

    /**
     * Checks the ad's source type against the current device code. Type 1 needs code four; type 2
     * accepts four, five or six; type 5 accepts four or six; type 3 never passes. Any other type,
     * or a null ad, passes. For example, type 2 on a code-six device returns true.
     */
    public boolean isNetworkAllowed() {
        if (adInfo == null) {
            return true;
        }
        int typeCode = AppContextHolder.getAdSettings().getTypeCode(adInfo.getSourceType());
        int code = SettingsManager.getDeviceCode(AppContextHolder.getAppContext());
        switch (typeCode) {
            case 1:
                return DeviceUtils.isCodeFour(code);
            case 2:
                if (DeviceUtils.isCodeFive(code) || DeviceUtils.isCodeFour(code) || DeviceUtils.isCodeSix(code)) {
                    return true;
                }
                return false;
            case 3:
                return false;
            case 5:
                if (DeviceUtils.isCodeFour(code) || DeviceUtils.isCodeSix(code)) {
                    return true;
                }
                return false;
            default:
                return true;
        }
    }

    /**
     * When false, the render-result reports in layouts 2 and 4 and the jump report in layout 3 are
     * skipped. The layout 5 reports and the layout 2 report made before rendering do not check it.
     */
    private boolean reportEnabled = true;

    public void setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
    }

    /**
     * Makes the layout 2 report before rendering happen even when no native ad object is set.
     */
    private boolean forceShow = false;

    public void setForceShow(boolean show) {
        forceShow = show;
    }

    /**
     * Zero means unset; isInterceptable then copies the ad's display type in once and keeps it
     * from then on.
     */
    private int displayType;
    /**
     * When true, a click that would qualify for the superclass path is handled here instead.
     */
    private boolean clickDisabled = false;

    /**
     * Returns false here; when it is false, isInterceptable can keep display type 5 clicks out of
     * the superclass path.
     */
    public boolean isInterceptDisabled() {
        return false;
    }

    public void setClickDisabled(boolean disabled) {
        clickDisabled = disabled;
    }

    /**
     * Searches the view and then, depth first, its descendants for a video view or a view whose id
     * matches one of the looked-up resource ids. It returns true at the first match and false for
     * a null view.
     */
    private boolean hasClickTarget(View view) {
        if (view == null) {
            return false;
        }
        if (view instanceof NativeVideoTsView) {
            Logger2.logDebug(DebugLog.decodeString(""), DebugLog.decodeString(""));
            return true;
        }
        if (view.getId() == ResourceUtils.getIdentifier(context, DebugLog.decodeString("")) ||
                view.getId() == ResourceUtils.getIdentifier(context, DebugLog.decodeString("")) ||
                view.getId() == ResourceUtils.getIdentifier(context, DebugLog.decodeString("")) ||
                view.getId() == ResourceUtils.getIdentifier(context, DebugLog.decodeString("")) ||
                view.getId() == ResourceUtils.getIdentifier(context, DebugLog.decodeString(""))) {
            Logger2.logDebug(DebugLog.decodeString(""), DebugLog.decodeString(""));
            return true;
        }
        if (view.getId() == ResourceUtils.getIdentifier(context, DebugLog.decodeString("")) ||
                view.getId() == ResourceUtils.getIdentifier(context, DebugLog.decodeString(""))) {
            Logger2.logDebug(DebugLog.decodeString(""), DebugLog.decodeString(""));
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasClickTarget(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Allows the superclass path only for non-express handlers whose ad type is 5 or 15 and whose
     * display type is 1, 2 or 5. Display type 5 is turned away when the ad is a downloadable
     * interaction-type-1 ad, the network check passes, interception is not disabled and touches
     * are not blocked. With the defaults here, that outcome rests on the ad kind and the network
     * check.
     */
    private boolean isInterceptable() {
        if (adInfo == null) {
            return false;
        }
        if (isNativeExpress()) {
            return false;
        }
        if (adInfo.getAdType() != 5 && adInfo.getAdType() != 15) {
            return false;
        }
        if (displayType == 0) {
            displayType = adInfo.getDisplayType();
        }
        Logger2.logInfo(DebugLog.decodeString(""), DebugLog.decodeString("") + !isInterceptDisabled() + DebugLog.decodeString("") + isNetworkAllowed() + DebugLog.decodeString("") + !isTouchBlocked());
        if (displayType == 5 && isVideoAd() && isNetworkAllowed() && !isInterceptDisabled() && !isTouchBlocked()) {
            return false;
        }
        return displayType == 1 || displayType == 2 || displayType == 5;
    }

    /**
     * True only for a downloadable ad whose interaction type is 1.
     */
    private boolean isVideoAd() {
        return AdModel.isDownloadable(adInfo) && adInfo.getInteractionType() == 1;
    }

    /**
     * Express renderers are subclasses of this handler, so this instance check keeps them off the
     * superclass path.
     */
    private boolean isNativeExpress() {
        return this instanceof NativeExpressRenderer;
    }

    /**
     * Supplies the playback position that onTouchResult passes to the tracking callbacks at click
     * time.
     */
    public interface VideoProgressProvider {
        long getVideoProgress();
    }

    public VideoClickHandler(Context context, AdModel adModel, String tag, int adType) {
        super(context, adModel, tag, adType);
    }

    /**
     * Maps one of six known slot strings to a label, matching by hash code and then by equals. Any
     * other string gives an empty result, which makes layout 5 skip its extra report. A null
     * source throws on hashCode.
     */
    private String getButtonText(String source) {
        String key = source;
        switch (source.hashCode()) {
            case -1695837674:
                if (key.equals(DebugLog.decodeString(""))) {
                    return DebugLog.decodeString("");
                }
                break;
            case -1263194568:
                if (key.equals(DebugLog.decodeString(""))) {
                    return DebugLog.decodeString("");
                }
                break;
            case -712491894:
                if (key.equals(DebugLog.decodeString(""))) {
                    return DebugLog.decodeString("");
                }
                break;
            case 1844104722:
                if (key.equals(DebugLog.decodeString(""))) {
                    return DebugLog.decodeString("");
                }
                break;
            case 1912999166:
                if (key.equals(DebugLog.decodeString(""))) {
                    return DebugLog.decodeString("");
                }
                break;
            case 2091589896:
                if (key.equals(DebugLog.decodeString(""))) {
                    return DebugLog.decodeString("");
                }
                break;
        }
        return "";
    }

    /**
     * Returns false here, so it does not stop the display type 5 check in isInterceptable.
     */
    public boolean isTouchBlocked() {
        return false;
    }

    /**
     * fromTouch picks the report source code passed to every click report: 1 for a touch, 2
     * otherwise.
     */
    @Override
    public void onTouchResult(View view, float x, float y, float x2, float y2, SparseArray<BaseTouchListener.TouchEvent> touchEvents, boolean fromTouch) {
        // If the express listener consumes the event under code 2, nothing below runs, not even
        // the tracking updates.
        if (dispatchToExpressListener(view, 2, x, y, x2, y2, touchEvents, fromTouch)) {
            return;
        }
        if (adInfo != null && adInfo.isTrackable()) {
            // The target starts at a fixed default and is replaced by the view's tag only when
            // that tag is a String.
            String tag = DebugLog.decodeString("");
            if (view != null) {
                Object tagObj = view.getTag(ResourceUtils.getIdentifier(context, DebugLog.decodeString("")));
                if (tagObj instanceof String) {
                    tag = (String) tagObj;
                }
            }
            adInfo.getTrackingInfo().setTarget(tag);
            // The handler's own tag is filled only while it is empty, so the first recorded target
            // stays.
            if (TextUtils.isEmpty(getTag())) {
                setTag(tag);
            }
            long progress = 0;
            if (videoProgressRef != null && videoProgressRef.get() != null) {
                progress = videoProgressRef.get().getVideoProgress();
            }
            // The progress goes to exactly one callback chosen by target. Two known targets have
            // their own optional callbacks; any other target uses the progress callback, which is
            // called without a null check.
            if (DebugLog.decodeString("").equals(tag)) {
                if (adInfo.getTrackingInfo().getVideoClickCallback() != null) {
                    adInfo.getTrackingInfo().getVideoClickCallback().onProgress(progress);
                }
            } else if (DebugLog.decodeString("").equals(tag)) {
                if (adInfo.getTrackingInfo().getEndCardCallback() != null) {
                    adInfo.getTrackingInfo().getEndCardCallback().onProgress(progress);
                }
            } else {
                adInfo.getTrackingInfo().getVideoProgressCallback().updateProgress(progress);
            }
        }
        // A qualifying click goes to the superclass and skips everything below, including the
        // click listener.
        if (isInterceptable() && hasClickTarget(view) && !clickDisabled) {
            Logger2.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
            super.onTouchResult(view, x, y, x2, y2, touchEvents, fromTouch);
            return;
        }
        Logger2.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
        // Falls back to the application context; with no context at all, the click is dropped.
        if (context == null) {
            context = AppContextHolder.getAppContext();
        }
        if (context == null) {
            return;
        }
        // A rejected click stops here, before any click info is built or reported.
        if (!checkClickAllowed(view, fromTouch)) {
            return;
        }
        // The view's extra JSON is used only when there is no model. With a model, both the source
        // type and the extra JSON come from it; without one, the source type is -1.
        JSONObject toBeInjectedObject = NativeExpressView.extractExtraJson(view);
        int sourceType;
        if (model != null) {
            sourceType = model.sourceType;
            toBeInjectedObject = model.extraJson;
        } else {
            sourceType = -1;
        }
        // The stored content and touch view references are used when set; otherwise the current
        // views are looked up.
        clickInfo = buildClickInfo(x, y, x2, y2, touchEvents, downTime, upTime, contentView == null ? getContentView() : contentView.get(), touchView == null ? getActivityView() : touchView.get(), getTag(), DisplayUtils.getDensity(context), DisplayUtils.getDensityDpi(context), DisplayUtils.getScaledDensity(context), sourceType, toBeInjectedObject);
        // The layout type chooses the action below and is the value later given to the click
        // listener.
        int layoutType = adInfo.getLayoutType();
        String playableBtnText;
        switch (layoutType) {
            default:
                // unhandled layout types are reported to the click listener as -1
                layoutType = -1;
                break;
            case 4:
                // Layout 4 renders only an express ad that has a native or ad object, and reports
                // the render result. Otherwise it notifies the ad listener and reports success.
                // With no ad listener either, it does nothing.
                if (AdTypeChecker.isNativeExpressAd(adInfo) && (pangleNativeAd != null || pangleAd != null)) {
                    boolean render = AdRenderHelper.renderAd(context, adInfo, adType, pangleNativeAd, pangleAd, slotId, adListener, true);
                    if (reportEnabled) {
                        AdEventReporter.reportClickEvent(context, DebugLog.decodeString(""), adInfo, clickInfo, slotId, render, extraData, fromTouch ? 1 : 2);
                    }
                } else if (adListener != null) {
                    adListener.notifyClicked();
                    if (reportEnabled) {
                        AdEventReporter.reportClickEvent(context, DebugLog.decodeString(""), adInfo, clickInfo, slotId, true, extraData, fromTouch ? 1 : 2);
                    }
                }
                break;
            case 5:
                // When the slot maps to a label, layout 5 first makes an extra report with that
                // label in place of the slot id. It then opens the ad's deep link and reports
                // whether opening worked.
                playableBtnText = getButtonText(slotId);
                if (!TextUtils.isEmpty(playableBtnText)) {
                    AdEventReporter.reportClickEvent(context, DebugLog.decodeString(""), adInfo, clickInfo, playableBtnText, true, extraData, fromTouch ? 1 : 2);
                }
                boolean success = DeviceUtils.openDeepLink(view.getContext(), adInfo.getDeepLinkUrl());
                AdEventReporter.reportClickEvent(context, DebugLog.decodeString(""), adInfo, clickInfo, slotId, success, extraData, fromTouch ? 1 : 2);
                break;
            case 3:
                String webUrl = adInfo.getWebUrl();
                // Layout 3 looks for a marker in the web URL and takes the text starting four
                // characters past the marker's start as a deep link. For a marker found at index
                // 10, the link starts at index 14.
                if (!TextUtils.isEmpty(webUrl) && webUrl.contains(DebugLog.decodeString(""))) {
                    int index = webUrl.indexOf(DebugLog.decodeString("")) + 4;
                    playableBtnText = webUrl.substring(index);
                    boolean jumped = AdDeepLinkExtra.handleDeepLink(context, playableBtnText);
                    // Only a successful jump leaves the switch here; an empty URL, a missing
                    // marker or a failed jump continues into the layout 2 handling.
                    if (jumped) {
                        if (reportEnabled) {
                            AdEventReporter.reportClickEvent(context, DebugLog.decodeString(""), adInfo, clickInfo, slotId, true, extraData, fromTouch ? 1 : 2);
                        }
                        break;
                    }
                }
                // falls through to the regular click handling
            case 2:
                if (pangleNativeAd != null || forceShow) {
                    AdEventReporter.reportClickEvent(context, DebugLog.decodeString(""), adInfo, clickInfo, slotId, true, extraData, fromTouch ? 1 : 2);
                }
                try {
                    // Sets the rendering flag when the view has the looked-up id or is a video
                    // view, or when its tag under another id is true. A null view, or a missing or
                    // non-Boolean tag, throws; the empty catch swallows it and the flag stays
                    // unset.
                    if ((view != null && (view.getId() == ResourceUtils.getIdentifier(context, DebugLog.decodeString("")) || view instanceof NativeVideoTsView)) || ((Boolean) view.getTag(ResourceUtils.getIdentifier(AppContextHolder.getAppContext(), DebugLog.decodeString(""))))) {
                        AdRenderHelper.setRendering(true);
                    }
                } catch (Exception e) {
                }
                boolean render2 = AdRenderHelper.renderAd(context, adInfo, adType, pangleNativeAd, pangleAd, DeviceUtils.getPlatformName(adType), adListener, true);
                // The flag is cleared right after the render call, so it covers only this render.
                AdRenderHelper.setRendering(false);
                if (reportEnabled) {
                    AdEventReporter.reportClickEvent(context, DebugLog.decodeString(""), adInfo, clickInfo, slotId, render2, extraData, fromTouch ? 1 : 2);
                }
                break;
        }
        // Runs after every layout branch, including a successful layout 3 jump, and passes the
        // final layout type, which is -1 for unhandled layouts.
        if (clickListener != null) {
            clickListener.onClicked(view, layoutType);
        }
    }

    /**
     * Replaces any earlier provider. Passing null makes get return null, so progress falls back to
     * 0.
     */
    public void setVideoProgressProvider(VideoProgressProvider provider) {
        this.videoProgressRef = new WeakReference<>(provider);
    }
}
