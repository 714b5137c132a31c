/*
 * Receives ad events for the blood sugar history screen and places or hides the banner in its
 * header layout. onToken logs an event, then either binds the loaded ad into the header container
 * right away or, while the activity is paused, stores it in the activity's bannerAd field.
 * onFinish only logs. log forwards to the base class and hides the header container when its flag
 * is false.
 */
package app.bloodsugar.ads;

import app.sync2.DebugLog;
import android.view.View;
import android.widget.RelativeLayout;

import app.ad.FullScreenAdLoader;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventTarget;
import app.base.BaseActivity;
import app.binding.ListPanelBinding;
import app.binding.RelativeLayoutBinding;
import app.model2.UserProfile;
import callbacks.StateCallback;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarHistoryActivity;
import kotlin.reflect.KProperty;

public final class BloodSugarHistoryCallback extends StateCallback {

    public final BloodSugarHistoryActivity activity;

    public BloodSugarHistoryCallback(BloodSugarHistoryActivity bloodSugarHistoryActivity) {
        this.activity = bloodSugarHistoryActivity;
    }

    @Override
    public final void onToken(FullScreenAdLoader fullScreenAdLoader) {
        EventLogger eventLogger = EventLogger.instance;
        String decodeString = DebugLog.decodeString("");
        EventCategory eventCategory = EventCategory.GENERAL;
        EventAction eventAction = EventAction.CLICK;
        EventTarget eventTarget = EventTarget.DEFAULT;
        // getClass here only throws if the logger singleton is null; the logging call itself is
        // static.
        eventLogger.getClass();
        EventLogger.logDeleteEvent(decodeString, eventCategory, eventAction, eventTarget);
        BloodSugarHistoryActivity bloodSugarHistoryActivity = this.activity;
        KProperty<Object>[] kPropertyArr = BloodSugarHistoryActivity.delegatedProperties;
        // While the activity is paused the ad is not attached and is kept in bannerAd instead.
        // While it is running, every link from binding to header layout must be non-null, or the
        // ad is neither bound nor stored.
        if (!bloodSugarHistoryActivity.paused) {
            ListPanelBinding listPanelBinding = bloodSugarHistoryActivity.binding;
            if (listPanelBinding != null) {
                RelativeLayoutBinding relativeLayoutBinding = listPanelBinding.headerBinding;
                if (relativeLayoutBinding != null) {
                    RelativeLayout bannerAdContainer = relativeLayoutBinding.layout;
                    if (bannerAdContainer != null) {
                        AdManager.Companion.getClass();
                        AdManager.Companion.getInstance().getClass();
                        // The singleton lookup before this call is only a null check, because
                        // bindAdView is called statically with the ad and its container.
                        AdManager.bindAdView(fullScreenAdLoader, bannerAdContainer);
                    }
                }
            }
            return;
        }
        bloodSugarHistoryActivity.bannerAd = fullScreenAdLoader;
    }

    @Override
    public final void onFinish(UserProfile userProfile) {
        EventLogger eventLogger = EventLogger.instance;
        String decodeString = DebugLog.decodeString("");
        EventCategory eventCategory = EventCategory.GENERAL;
        EventAction eventAction = EventAction.CLICK;
        EventTarget eventTarget = EventTarget.DEFAULT;
        eventLogger.getClass();
        EventLogger.logDeleteEvent(decodeString, eventCategory, eventAction, eventTarget);
    }

    @Override
    public final void log(String str, boolean z) {
        super.log(str, z);
        if (!z) {
            BaseActivity baseActivity = this.activity;
            KProperty<Object>[] kPropertyArr = BloodSugarHistoryActivity.delegatedProperties;
            // The activity's generic binding is cast to ListPanelBinding. The chain down to the
            // header layout yields null at any missing link.
            ListPanelBinding listPanelBinding = (ListPanelBinding) baseActivity.binding;
            RelativeLayoutBinding relativeLayoutBinding;
            View bannerAdContainer;
            if (listPanelBinding != null && (relativeLayoutBinding = listPanelBinding.headerBinding) != null) {
                bannerAdContainer = relativeLayoutBinding.layout;
            } else {
                bannerAdContainer = null;
            }
            if (bannerAdContainer != null) {
                // Visibility 8 is View.GONE, so the empty banner area takes no layout space; a
                // true flag leaves the container untouched.
                bannerAdContainer.setVisibility(8);
            }
        }
    }
}
