/*
 * Passes each event to a remote reporter. A RemoteException from that call is logged as a warning
 * through the service's AppCore when nlLVWt is set, and is dropped otherwise. The exception never
 * reaches the caller of onEvent.
 */
package app.sync2;

import android.os.Bundle;
import android.os.RemoteException;

import app.core3.RemoteReporter;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class RemoteEventForwarder implements EventListener2 {
    public final AppMeasurementDynamiteService service;
    public final RemoteReporter listener;

    public RemoteEventForwarder(AppMeasurementDynamiteService service, RemoteReporter listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String eventName, String eventValue) {
        try {
            this.listener.reportEvent(timestamp, params, eventName, eventValue);
        } catch (RemoteException error) {
            AppCore appCore = this.service.nlLVWt;
            if (appCore != null) {
                appCore.getAuthClient().warningLog.logValue(error, DebugLog.decodeString(""));
            }
        }
    }
}
