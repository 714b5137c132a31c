/*
 * Passes telephony display-info changes to the owning network listener as a network type code.
 */
package app.ads4;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkStateListener owner;

    public DisplayInfoCallback(NetworkStateListener networkStateListener) {
        this.owner = networkStateListener;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        // Override types 3, 4 or 5 map to 10, and every other value maps to 5; for example, an
        // override of 0 reports 5.
        NetworkStateListener.onNetworkType(this.owner, 1 != ((overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5) ? 1 : 0) ? 5 : 10);
    }
}
