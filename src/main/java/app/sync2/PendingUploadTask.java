/*
 * Sends one record through the uploader's current service, then asks the uploader to refresh its
 * schedule.
 */
package app.sync2;

import app.util.Checks;

public final class PendingUploadTask implements Runnable {

    public final BatchUploader owner;
    public final ParcelableRecord request;
    public final boolean skipOutcome;
    public final CacheOutcome outcome;

    public PendingUploadTask(BatchUploader uploader, ParcelableRecord params, boolean skipOutcome,
                             CacheOutcome outcome) {
        this.owner = uploader;
        this.request = params;
        this.skipOutcome = skipOutcome;
        this.outcome = outcome;
    }

    @Override
    public final void run() {
        BatchUploader uploader = this.owner;
        EventPayload payload = uploader.service;
        // With no service yet, the task logs and returns without uploading or rescheduling.
        if (payload == null) {
            uploader.appCore.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
            return;
        }
        Checks.checkNotNull(this.request);
        BatchUploader up = this.owner;
        // When skipOutcome is true, null is passed, so the stored outcome plays no part in this
        // upload.
        CacheOutcome outcome = this.skipOutcome ? null : this.outcome;
        up.uploadBatch(payload, outcome, this.request);
        this.owner.refreshSchedule();
    }
}
