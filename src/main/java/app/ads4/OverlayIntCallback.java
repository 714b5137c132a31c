/*
 * Callback that passes the integer fixed at construction to zzf on the zzo object it receives.
 */
package app.ads4;

import com.google.android.gms.ads.internal.overlay.zzo;

public final class OverlayIntCallback implements Callback2 {
    public final int intValue;

    public OverlayIntCallback(int i) {
        this.intValue = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.intValue;
        ((zzo) obj).zzf(i);
    }
}
