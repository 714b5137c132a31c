/*
 * Queued task that fetches user properties: it prepares the BatchUploader obtained through the
 * measurement service, builds request parameters, and stores a CallbackTask that carries the query
 * and the callback binder.
 */
package app.sync2;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.core3.BinderInterface;

public final class UserPropertyTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final BinderInterface binder;
    public final String key;
    public final String tag;
    public final boolean flag;

    public UserPropertyTask(AppMeasurementDynamiteService service, BinderInterface iGetUserPropertiesCallback0, String s, String s1, boolean z) {
        this.service = service;
        this.binder = iGetUserPropertiesCallback0;
        this.key = s;
        this.tag = s1;
        this.flag = z;
    }

    @Override
    public final void run() {
        // The uploader is looked up when the task runs, not when it is created.
        BatchUploader batchUploader = this.service.nlLVWt.getTimer();
        BinderInterface iGetUserPropertiesCallback0 = this.binder;
        String s = this.key;
        String s1 = this.tag;
        boolean z = this.flag;
        batchUploader.isReady();
        batchUploader.isVersionSupported();
        // Parameters are built with false before the request task is created, so the CallbackTask
        // receives a ready record.
        ParcelableRecord nPPN = batchUploader.createParams(false);
        // The callback binder travels inside the CallbackTask together with the key, tag, record
        // and flag.
        batchUploader.storeEvent(new CallbackTask(batchUploader, s, s1, nPPN, z, iGetUserPropertiesCallback0));
    }
}
