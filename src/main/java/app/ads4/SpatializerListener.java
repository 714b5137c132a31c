/*
 * Refreshes the owning Flags whenever the platform spatializer's availability or enabled state
 * changes. Both callbacks ignore the spatializer and the new boolean and simply call refresh().
 */
package app.ads4;

import android.media.Spatializer;

public final class SpatializerListener implements Spatializer.OnSpatializerStateChangedListener {
    public final Flags owner;

    @Override
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean z) {
        Flags flags = this.owner;
        SharedState sharedState = Flags.sharedState;
        flags.refresh();
    }

    @Override
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean z) {
        Flags flags = this.owner;
        SharedState sharedState = Flags.sharedState;
        flags.refresh();
    }

    public SpatializerListener(Flags flags) {
        this.owner = flags;
    }
}
