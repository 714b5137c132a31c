/*
 * Sends a ParcelableRecord through the manager's service while holding the monitor of a shared
 * AtomicReference. The result is published to that reference and to the session. Every path ends
 * with notify(), so a thread waiting on the reference wakes whether the call succeeded, was
 * skipped or failed.
 */
package app.sync2;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

import app.common.Checks;

public final class RemoteCallRunnable2 implements Runnable {
    public final BatchUploader manager;
    public final AtomicReference resultRef;
    public final ParcelableRecord record;

    @Override
    public final void run() {
        synchronized (resultRef) {
            try {
                // Without consent, nothing is sent: the session value and the result are both
                // cleared to null.
                if (!manager.component.getConfig().getConsentState().hasFlag(ConsentType.CONSENT)) {
                    manager.component.getAuthClient().infoLogger.logInfo(DebugLog.decodeString(""));
                    manager.component.getSession().sharedValue.set(null);
                    manager.component.getConfig().debugLogger.logDebug(null);
                    resultRef.set(null);
                    return;
                }
                EventPayload service = manager.service;
                // With no service bound, the method returns without touching resultRef, so any
                // waiter sees the previous value.
                if (service == null) {
                    manager.component.getAuthClient().debugLogger.logInfo(DebugLog.decodeString(""));
                    return;
                }
                Checks.checkNotNull(record);
                resultRef.set(service.send(record));
                String value = (String) resultRef.get();
                if (value != null) {
                    manager.component.getSession().sharedValue.set(value);
                    manager.component.getConfig().debugLogger.logDebug(value);
                }
                // Rescheduling happens only after a send that completed without a RemoteException,
                // including one that returned null.
                manager.refreshSchedule();
            } catch (RemoteException e) {
                manager.component.getAuthClient().debugLogger.logDebug(e, DebugLog.decodeString(""));
            } finally {
                // notify() is legal here only because the method holds resultRef's monitor; it
                // wakes one waiting thread.
                resultRef.notify();
            }
        }
    }

    public RemoteCallRunnable2(BatchUploader manager, AtomicReference resultRef, ParcelableRecord event) {
        this.manager = manager;
        this.resultRef = resultRef;
        this.record = event;
    }
}
