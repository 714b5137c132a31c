/*
 * Reacts to the outcome of a banner request for the chart page. Both outcomes log a record, click
 * and goal event, and only a delivered banner is attached to the page's chart container.
 */
package app.bloodsugar.ads;

import app.ad.BannerAd;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventTarget;
import app.binding.ChartPageBinding2;
import callbacks.ErrorCallback;
import app.model2.UserProfile;
import app.sync2.DebugLog;

public final class GoalReportingCallback extends ErrorCallback {
    public final ChartPageBinding2 source;

    @Override
    public final void onStatus(final BannerAd bannerAd) {
        EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.RECORD, EventAction.CLICK, EventTarget.GOAL);
        // Logging comes first, so the event is recorded even if attaching throws.
        bannerAd.attachToLayout(this.source.chartContainer);
    }

    @Override
    public final void onWarning(final UserProfile userProfile) {
        EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.RECORD, EventAction.CLICK, EventTarget.GOAL);
    }

    public GoalReportingCallback(final ChartPageBinding2 source) {
        super();
        this.source = source;
    }
}
