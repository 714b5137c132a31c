/*
 * Runnable that, when run, takes the uploader from the service's nlLVWt field, readies and checks
 * it, then submits an UploadTask carrying the stored app id, event name, fresh parameters and
 * listener.
 */
package app.sync2;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.core3.BinderInterface;

public final class AppMeasurementTask implements Runnable {
   public final AppMeasurementDynamiteService service;
   public final BinderInterface listener;
   public final String appId;
   public final String eventName;

   @Override
   public final void run() {
      BatchUploader uploader = this.service.nlLVWt.getUploader();
      BinderInterface listener = this.listener;
      String appId = this.appId;
      String eventName = this.eventName;
      // prepare and verifyState are called in this order before createParams, and the task is
      // submitted only after both return.
      uploader.prepare();
      uploader.verifyState();
      ParcelableRecord params = uploader.createParams(false);
      UploadTask task = new UploadTask(uploader, appId, eventName, params, listener);
      uploader.submit(task);
   }

   public AppMeasurementTask(AppMeasurementDynamiteService service, BinderInterface listener, String appId, String eventName) {
      this.service = service;
      this.listener = listener;
      this.appId = appId;
      this.eventName = eventName;
   }
}
