/*
 * Adapts an AdServiceInterface to the DisplayOpenMeasurement interface. The constructor calls
 * pause, setView wraps the view in an Events.EventType and sends it, and start reports isReady.
 * Every RemoteException is logged and swallowed, so none of these methods throws it.
 */
package app.ads4;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class DisplayMeasurementWrapper implements NativeCustomFormatAd.DisplayOpenMeasurement {
    public final AdServiceInterface delegate;

    public DisplayMeasurementWrapper(AdServiceInterface adServiceInterface) {
        this.delegate = adServiceInterface;
        try {
            // A failure here is only logged, so the wrapper is still built and usable.
            adServiceInterface.pause();
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }

    @Override // com.google.android.gms.ads.nativead.NativeCustomFormatAd.DisplayOpenMeasurement
    public final void setView(View view) {
        try {
            delegate.sendEvent(new Events.EventType<>(view));
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }

    @Override // com.google.android.gms.ads.nativead.NativeCustomFormatAd.DisplayOpenMeasurement
    public final boolean start() {
        try {
            return delegate.isReady();
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
            // A failed remote call reads as not started instead of propagating.
            return false;
        }
    }
}
