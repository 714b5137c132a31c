/*
 * Adapts a remote ad service to the open-measurement display callback, logging each
 * RemoteException instead of passing it on.
 */
package app.ads4;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public final class OpenMeasurementDisplay implements NativeCustomTemplateAd.DisplayOpenMeasurement {
    public final AdServiceInterface ad;

    public OpenMeasurementDisplay(AdServiceInterface adServiceInterface) {
        this.ad = adServiceInterface;
        try {
            // Pause is sent as soon as the wrapper is built; a failure is logged and construction
            // still completes.
            adServiceInterface.pause();
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }

    @Override
    public final boolean start() {
        try {
            return this.ad.isReady();
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
            // A failed remote call reads as not ready.
            return false;
        }
    }

    @Override
    public final void setView(View view) {
        try {
            // The view is sent wrapped in a BinderWrapper.
            this.ad.sendEvent(new AdRequestTypes.BinderWrapper<>(view));
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }
}
