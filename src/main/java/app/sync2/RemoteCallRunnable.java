/*
 * Forwards a bundle and a callback record to the uploader's remote service on whatever thread runs
 * it. Either a missing service or a RemoteException from the dispatch is written to the error log
 * instead of leaving run.
 */
package app.sync2;

import android.os.Bundle;
import android.os.RemoteException;

import app.checks.Checks;

public final class RemoteCallRunnable implements Runnable {
    public final BatchUploader service;
    public final Bundle bundle;
    public final ParcelableRecord callback;

    public RemoteCallRunnable(BatchUploader batchUploader, ParcelableRecord parcelableRecord, Bundle bundle2) {
        this.service = batchUploader;
        this.callback = parcelableRecord;
        this.bundle = bundle2;
    }

    @Override
    public final void run() {
        BatchUploader batchUploader = this.service;
        EventPayload remoteService = batchUploader.service;
        // The service is read when run executes, not when the runnable is built. If it is null at
        // that point, the call is dropped after one error log entry.
        if (remoteService == null) {
            batchUploader.component.getLogs().errorLog.logInfo(DebugLog.decodeString(""));
            return;
        }
        try {
            Checks.checkNotNull(this.callback);
            remoteService.dispatch(this.bundle, this.callback);
        } catch (RemoteException e) {
            this.service.component.getLogs().errorLog.logDebug(e, DebugLog.decodeString(""));
        }
    }
}
