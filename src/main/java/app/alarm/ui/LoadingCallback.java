/*
 * Relays ad-loading events to a ConfirmDialog. When loading ends it hides the dialog's container,
 * and on completion it logs an event. When a FullScreenAdLoader arrives it logs an event and
 * either binds the ad into the container or stores the loader on the dialog.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.view.View;
import android.widget.RelativeLayout;

import app.ad.FullScreenAdLoader;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventTarget;
import app.model2.UserProfile;

import callbacks.StateCallback;

public final class LoadingCallback extends StateCallback {

    public final ConfirmDialog holder;

    public LoadingCallback(ConfirmDialog holder) {
        this.holder = holder;
    }

    @Override
    public void log(String tag, boolean isLoading) {
        // The superclass still receives every call; only the end of loading (isLoading false)
        // hides the container here.
        super.log(tag, isLoading);
        if (!isLoading) {
            View container = holder.container;
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFinish(UserProfile profile) {
        EventLogger.logDeleteEvent(
                DebugLog.decodeString(""),
                EventCategory.GENERAL,
                EventAction.CLICK,
                EventTarget.DEFAULT
        );
    }

    @Override
    public void onToken(FullScreenAdLoader loader) {
        EventLogger.logDeleteEvent(
                DebugLog.decodeString(""),
                EventCategory.GENERAL,
                EventAction.CLICK,
                EventTarget.DEFAULT
        );
        ConfirmDialog dialog = holder;

        // While the dialog is still shown the ad is bound right away, otherwise it is kept for later.
        if (!dialog.dismissed) {
            RelativeLayout container = dialog.container;
            if (container != null) {
                // Fetches the shared AdManager instance before the static bind call.
                AdManager.Companion.getInstance();
                AdManager.bindAdView(loader, container);
            }
        } else {
            // The loader is kept in model instead of being bound, so it is not lost while the
            // dialog is no longer shown.
            dialog.model = loader;
        }
    }
}
