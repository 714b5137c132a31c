/*
 * Gets the reporter from the service's nlLVWt and runs its worker and precondition checks. It then
 * builds a fresh parameter record with createParams(false) and schedules a RequestDispatchTask
 * that pairs the record with the callback.
 */
package app.sync2;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.core3.BinderInterface;

public final class SessionRequestTask implements Runnable {

    public final AppMeasurementDynamiteService service;
    public final BinderInterface callback;

    public SessionRequestTask(AppMeasurementDynamiteService service, BinderInterface callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BatchUploader uploader = this.service.nlLVWt.getReporter();
        BinderInterface callback = this.callback;
        uploader.checkOnWorker();
        uploader.checkPreconditions();
        ParcelableRecord params = uploader.createParams(false);
        uploader.schedule(new RequestDispatchTask(uploader, params, callback));
    }
}
