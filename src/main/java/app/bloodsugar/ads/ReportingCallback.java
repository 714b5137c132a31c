/*
 * Reacts to the outcome of a banner request for the entry form. Both outcomes log a record, click
 * and goal event, and only a delivered banner is attached to the form's content layout.
 */
package app.bloodsugar.ads;

import app.ad.BannerAd;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventTarget;
import app.binding.EntryFormBinding;
import callbacks.ErrorCallback;
import app.model2.UserProfile;
import app.sync2.DebugLog;

public final class ReportingCallback extends ErrorCallback {
    public final EntryFormBinding source;

    @Override
    public final void onStatus(final BannerAd bannerAd) {
        EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.RECORD, EventAction.CLICK, EventTarget.GOAL);
        // Logging comes first, so the event is recorded even if attaching throws.
        bannerAd.attachToLayout(this.source.contentLayout);
    }

    @Override
    public final void onWarning(final UserProfile userProfile) {
        EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.RECORD, EventAction.CLICK, EventTarget.GOAL);
    }

    public ReportingCallback(final EntryFormBinding source) {
        super();
        this.source = source;
    }
}
