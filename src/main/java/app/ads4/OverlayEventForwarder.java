/*
 * Hands each overlay callback from the zzo interface to the inherited dispatch, which is built
 * with the given set, as a callback object. All six methods are synchronized on this forwarder, so
 * two of these callbacks never run dispatch at the same time. zzf wraps its int in a new
 * IntConsumer, while the other five reuse shared instances.
 */
package app.ads4;

import com.google.android.gms.ads.internal.overlay.zzo;

import java.util.Set;

public final class OverlayEventForwarder extends EventDispatcher2 implements zzo {
    public OverlayEventForwarder(Set set) {
        super(set);
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzo
    public final synchronized void zzb() {
        dispatch(StringTable.OverlayCallbacks.INSTANCE);
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzo
    public final synchronized void zzbE() {
        dispatch(NoopCallbacks.INSTANCE);
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzo
    public final synchronized void zzbM() {
        dispatch(BoxParser.INSTANCE);
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzo
    public final synchronized void zzbs() {
        dispatch(SharedUtils.INSTANCE);
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzo
    public final synchronized void zze() {
        dispatch(KeysetUtil.INSTANCE_B);
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzo
    public final synchronized void zzf(int i) {
        dispatch(new IntConsumer(i));
    }
}
