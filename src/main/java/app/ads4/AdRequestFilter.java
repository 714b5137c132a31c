/*
 * Decides whether an ad settings item passes. It reads the manager's flags and helper under the
 * manager's lock so they are seen together. Items pass outright when the feature is off,
 * overridden, or the refresh rate is 2 or less. Otherwise a spatialization check on the helper
 * decides, with a looser rule for four fixed placements.
 */
package app.ads4;

public final class AdRequestFilter implements ItemFilter {
    public final Flags manager;

    @Override
    public final boolean accept(Object o) {
        AdSettings2 item = (AdSettings2) o;
        synchronized (this.manager.lock) {
            // For example, refreshRate 2 returns true here before any placement or helper check
            // runs.
            if (!this.manager.config.enabled || this.manager.overridden || item.refreshRate <= 2) {
                return true;
            }
            String placement = item.placement;
            if (placement != null
                    && (placement.equals(Strings.StringDecoder.decodeString(""))
                    || placement.equals(Strings.StringDecoder.decodeString(""))
                    || placement.equals(Strings.StringDecoder.decodeString(""))
                    || placement.equals(Strings.StringDecoder.decodeString("")))) {
                // For the listed placements, an older SDK or a missing or non-immersive helper
                // leads to acceptance, not rejection.
                if (Util.sdkInt < 32) {
                    return true;
                }
                if (this.manager.helper == null || !this.manager.helper.immersive) {
                    return true;
                }
            }
            // Every helper condition must hold, so on SDK below 32 or with no helper this yields
            // false.
            return Util.sdkInt >= 32 && this.manager.helper != null && this.manager.helper.immersive && this.manager.helper.isAvailable() && this.manager.helper.isEnabled() && this.manager.helper.canSpatialize(this.manager.audioAttributes, item);
        }
    }

    public AdRequestFilter(Flags manager) {
        this.manager = manager;
    }
}
