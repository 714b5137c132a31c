/*
 * Tracks views for impressions: trackView builds one ViewState per view on first sight, registers
 * this tracker as its listener and sets its timer interval. Viewability updates from any ViewState
 * are passed to the inherited listeners as a SwitchingAdapter with code 5. All methods synchronize
 * on this, which guards viewStates.
 */
package app.ads4;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

public final class ViewImpressionTracker extends EventDispatcher2 implements TrackerListener {
    public final Context context;

    @GuardedBy("this")
    public final WeakHashMap viewStates = new WeakHashMap(1);
    public final AdConfig3 context_config;

    public ViewImpressionTracker(Context context, Set listeners, AdConfig3 config) {
        super(listeners);
        this.context = context;
        this.context_config = config;
    }

    public final synchronized void trackView(View view) {
        ViewState viewState = (ViewState) this.viewStates.get(view);
        // Only the first call for a view creates state; later calls reuse it and only set the
        // interval again.
        if (viewState == null) {
            viewState = new ViewState(this.context, view);
            viewState.listeners.add(this);
            viewState.setTrackingMode(3);
            this.viewStates.put(view, viewState);
        }
        long intervalMs = ViewState.DEFAULT_INTERVAL_MS;
        // The custom interval needs both the config flag and the remote flag; otherwise the
        // ViewState default stays.
        if (this.context_config.useCustomInterval && ((Boolean) zzba.zzc().get(AdFlags.disabledFlagThirtyFive)).booleanValue()) {
            intervalMs = (Long) zzba.zzc().get(AdFlags.thirtyThreeMillis);
        }
        viewState.timer.zza(intervalMs);
    }

    @Override
    public final synchronized void onEventReceived(ViewabilityState viewabilityState) {
        dispatch(new SwitchingAdapter(viewabilityState, 5));
    }
}
