/*
 * Handles clicks for two screens, chosen by kind. Kind 0 treats the target as a GuideActivity: it
 * advances the pager one page, and on the last page logs an event and either starts the activity's
 * navigator or opens the main activity. Any other kind treats the target as a SettingsFragment,
 * logs a click and opens AboutUsActivity when the fragment has a context.
 */
package app.bloodsugar.ads;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ad.SmartAd;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.binding.ActionPagerBinding;
import app.sync2.DebugLog;
import app.ui2.SettingsFragment;
import com.pritevik.healthly.lifestyle.view.activity.AboutUsActivity;
import com.pritevik.healthly.lifestyle.view.activity.GuideActivity;
import core.util.UnitValue;

public final class ClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        ViewPager2 pager = null;
        Object obj = null;
        if (i != 0) {
            SettingsFragment settingsFragment = (SettingsFragment) target;
            int defaultIndex = SettingsFragment.DEFAULT_INDEX;
            EventLogger eventLogger = EventLogger.instance;
            String decodeString = DebugLog.decodeString("");
            EventCategory eventCategory = EventCategory.GENERAL;
            EventAction eventAction = EventAction.CLICK;
            eventLogger.getClass();
            EventLogger.sendEvent(null, eventCategory, eventAction, decodeString);
            // A detached fragment has no context, so after logging the click does nothing else.
            if (settingsFragment.getContext() != null) {
                settingsFragment.startActivity(new Intent(settingsFragment.getContext(), AboutUsActivity.class));
                return;
            }
            return;
        }
        GuideActivity guideActivity = (GuideActivity) target;
        int i2 = GuideActivity.defaultIndex;
        ActionPagerBinding actionPagerBinding = guideActivity.binding;
        ViewPager2 currentPager;
        int currentItem;
        // With no binding or pager, the current item counts as 0. A one-page guide then takes the
        // finish path, while a longer guide tries to advance and does nothing.
        if (actionPagerBinding != null && (currentPager = actionPagerBinding.pager) != null) {
            currentItem = currentPager.getCurrentItem();
        } else {
            currentItem = 0;
        }
        // The last page is itemCount - 1. With 3 pages, items 0 and 1 advance, and item 2
        // finishes.
        if (currentItem != guideActivity.pagerAdapter.getItemCount() - 1) {
            ActionPagerBinding actionPagerBinding2 = guideActivity.binding;
            if (actionPagerBinding2 != null) {
                pager = actionPagerBinding2.pager;
                obj = pager;
            }
            if (obj != null) {
                pager.setCurrentItem(currentItem + 1);
                return;
            }
            return;
        }
        EventLogger eventLogger2 = EventLogger.instance;
        String decodeString2 = DebugLog.decodeString("");
        EventCategory eventCategory2 = EventCategory.GENERAL;
        EventAction eventAction2 = EventAction.CLICK;
        eventLogger2.getClass();
        EventLogger.sendEvent(null, eventCategory2, eventAction2, decodeString2);
        SmartAd navigator = guideActivity.navigator;
        if (navigator != null) {
            navigator.startLoad(guideActivity);
            // obj becomes non-null only when the navigator was started, which keeps
            // openMainActivity from also running. With no navigator, the main activity opens
            // directly.
            obj = UnitValue.INSTANCE;
        }
        if (obj == null) {
            guideActivity.openMainActivity();
        }
    }

}
