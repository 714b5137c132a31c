/*
 * Links the history screen's header area to the state reports of a full-screen ad loader. A
 * delivered loader is logged as a history click event and bound into the header layout. A finish
 * report only logs the same event. A log call with a false flag hides the header. Every path
 * reaches the header through the activity's binding, so nothing changes while that binding or its
 * header part is null.
 */
package app.bloodsugar.ads;

import android.view.View;
import android.widget.RelativeLayout;

import app.ad.FullScreenAdLoader;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventTarget;
import app.binding.LocationsBindingBase;
import app.binding.RelativeLayoutBinding;
import callbacks.StateCallback;
import com.pritevik.healthly.lifestyle.view.activity.HistoryActivity;
import app.model2.UserProfile;
import app.sync2.DebugLog;

public final class HistoryCallback extends StateCallback {
    public final HistoryActivity activity;

    @Override
    public final void log(final String s, final boolean b) {
        // The base class handles the message first, and the header is hidden only when the flag is
        // false.
        super.log(s, b);
        if (!b) {
            final int defaultIndex = HistoryActivity.defaultIndex;
            final LocationsBindingBase binding = (LocationsBindingBase) this.activity.binding;
            RelativeLayoutBinding headerBinding;
            final View view;
            if (binding != null && (headerBinding = binding.headerBinding) != null) {
                view = headerBinding.layout;
            } else {
                view = null;
            }
            if (view != null) {
                // 8 is View.GONE, so the header stops taking up space as well as becoming
                // invisible.
                view.setVisibility(8);
            }
        }
    }

    @Override
    public final void onFinish(final UserProfile userProfile) {
        EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.RECORD, EventAction.CLICK, EventTarget.HISTORY);
    }

    @Override
    public final void onToken(final FullScreenAdLoader fullScreenAdLoader) {
        EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.RECORD, EventAction.CLICK, EventTarget.HISTORY);
        final int defaultIndex = HistoryActivity.defaultIndex;
        final LocationsBindingBase binding = (LocationsBindingBase) this.activity.binding;
        if (binding != null) {
            final RelativeLayoutBinding headerBinding = binding.headerBinding;
            if (headerBinding != null) {
                final RelativeLayout root = headerBinding.layout;
                if (root != null) {
                    AdManager.Companion.getInstance();
                    // Binding happens only when the whole chain from binding to header layout is
                    // present; otherwise the loader is left unbound.
                    AdManager.bindAdView(fullScreenAdLoader, root);
                }
            }
        }
    }

    public HistoryCallback(final HistoryActivity activity) {
        super();
        this.activity = activity;
    }
}
