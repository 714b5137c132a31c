/*
 * Adapts overlay callbacks to the owning click handler: the boolean callback is ignored and the
 * integer callback is passed on as an error code.
 */
package app.ads4;

import com.google.android.gms.ads.internal.overlay.zzx;

public final class OverlayCallbackAdapter implements zzx {
    public final AdClickHandler owner;

    public OverlayCallbackAdapter(AdClickHandler adClickHandler) {
        this.owner = adClickHandler;
    }

    @Override
	public final void zza(boolean z) {
    }

    @Override
	public final void zzb(int i) {
        this.owner.reportErrorCode(i);
    }
}
