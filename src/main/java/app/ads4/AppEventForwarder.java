/*
 * Adapts an AppEventListener to the zzca base: each zzc call passes its name and data strings
 * straight to onAppEvent, unchanged.
 */
package app.ads4;

import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.internal.client.zzca;

public final class AppEventForwarder extends zzca {

    public final AppEventListener listener;

    public AppEventForwarder(AppEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void zzc(String name, String data) {
        listener.onAppEvent(name, data);
    }
}
