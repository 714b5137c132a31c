/*
 * Relays the overlay's zzg callback to the host ViewBinder's overlay listener by calling its zzb.
 */
package app.ads4;

import com.google.android.gms.ads.internal.overlay.zzz;

public final class OverlayEventForwarder2 implements zzz {
    public final ViewBinder host;

    @Override
    public final void zzg() {
        this.host.overlayListener.zzb();
    }

    public OverlayEventForwarder2(ViewBinder viewBinder) {
        this.host = viewBinder;
    }
}
