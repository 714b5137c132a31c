/*
 * Runnable that sends one ParcelableRecord through BatchUploader's service. It then refreshes the
 * upload schedule, or only logs an error when no service is set.
 */
package app.sync2;

import app.preconditions.Checks;

public final class LoadTask implements Runnable {
    public final ParcelableRecord request;
    public final EventParcel listener;
    public final BatchUploader presenter;
    public final boolean skipListener;

    public LoadTask(BatchUploader batchUploader, ParcelableRecord parcelableRecord, boolean z, EventParcel eventParcel) {
        this.presenter = batchUploader;
        this.request = parcelableRecord;
        this.skipListener = z;
        this.listener = eventParcel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BatchUploader batchUploader = this.presenter;
        VosQuery2 vosQuery2 = batchUploader.service;
        // The service is read once into a local, so the null check and the upload use the same
        // instance.
        if (vosQuery2 != null) {
            Checks.checkNotNull(this.request);
            // When skipListener is true, null is passed in place of the listener, so no
            // EventParcel receives this upload's callbacks.
            this.presenter.uploadBatch(vosQuery2, this.skipListener ? null : this.listener, this.request);
            // The schedule is refreshed only after a successful hand-off to uploadBatch; the
            // null-service path does not refresh it.
            this.presenter.refreshSchedule();
            return;
        }
        batchUploader.owner.getAuthClient().errorLog.logInfo(LogKeeper.decodeString(""));
    }
}
