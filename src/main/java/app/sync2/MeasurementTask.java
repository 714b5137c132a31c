/*
 * Prepares an upload for an event parcel. After calling the reporter's checkOnWorker and
 * checkPreconditions, it asks ApiAvailability about the identity manager's context. Any result
 * other than 0 logs a message and answers the callback with an empty byte array; otherwise an
 * UploadTask carrying the parcel, app id and callback is handed to the reporter to execute.
 */
package app.sync2;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.ads4.UploadTask;
import app.availability.ApiAvailability;
import app.core3.BinderInterface;

public final class MeasurementTask implements Runnable {

    public final AppMeasurementDynamiteService service;
    public final BinderInterface callback;
    public final EventParcel parcel;
    public final String appId;

    public MeasurementTask(AppMeasurementDynamiteService service, BinderInterface callback, EventParcel parcel, String appId) {
        this.service = service;
        this.callback = callback;
        this.parcel = parcel;
        this.appId = appId;
    }

    @Override
    public final void run() {
        BatchUploader reporter = service.nlLVWt.getReporter();
        BinderInterface callback2 = this.callback;
        EventParcel parcel2 = this.parcel;
        String appId2 = this.appId;
        reporter.checkOnWorker();
        reporter.checkPreconditions();
        BaseComponent component = reporter.app.getIdentityManager();
        ApiAvailability apiAvailability = ApiAvailability.INSTANCE;
        if (apiAvailability.getApkAvailability(component.app.context, 12451000) != 0) {
            reporter.app.getAuthClient().warnLog.logInfo(DebugLog.decodeString(""));
            component = reporter.app.getIdentityManager();
            byte[] emptyResult = new byte[0];
            // An empty array is sent rather than no reply, so the caller still receives a response
            // when the availability check fails.
            component.respond(callback2, emptyResult);
            return;
        }
        reporter.execute(new UploadTask(reporter, parcel2, appId2, callback2));
    }

}
