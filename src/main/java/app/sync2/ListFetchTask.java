/*
 * Runs a remote entry fetch and publishes the list through a shared AtomicReference. While holding
 * that reference's monitor it sets the result, and it calls notify on every exit path. With no
 * bound service, or on a RemoteException, it logs and publishes an immutable empty list instead.
 */
package app.sync2;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import checks.Checks;

public final class ListFetchTask implements Runnable {
    public final BatchUploader uploader;
    public final AtomicReference result;
    public final boolean flag;
    public final ParcelableRecord record;
    public final String key;
    public final String tag;

    public ListFetchTask(BatchUploader batchUploader0, AtomicReference atomicReference0, String s, String s1, ParcelableRecord nPPN, boolean z) {
        super();
        this.uploader = batchUploader0;
        this.result = atomicReference0;
        this.key = s;
        this.tag = s1;
        this.record = nPPN;
        this.flag = z;
    }

    @Override
    public final void run() {
        // Holding the reference's monitor is what allows notify() to be called in the finally
        // block without an IllegalMonitorStateException.
        synchronized(this.result) {
            try {
                BatchUploader batchUploader = this.uploader;
                EventPayload iInterfacePPN = batchUploader.service;
                if(iInterfacePPN == null) {
                    batchUploader.context.getAuthClient().logger.logFormatted(null, DebugLog.decodeString(""), this.key, this.tag);
                    this.result.set(Collections.emptyList());
                    // This early return still passes through the finally block, so the waiter is
                    // woken.
                    return;
                }

                if(TextUtils.isEmpty(null)) {
                    // fetchEntries needs the record, so a null one fails here instead of being
                    // passed over the binder.
                    Checks.checkNotNull(this.record);
                    this.result.set(iInterfacePPN.fetchEntries(this.key, this.tag, this.flag, this.record));
                }
                else {
                    this.result.set(iInterfacePPN.fetchEntriesByApp(null, this.key, this.tag, this.flag));
                }

                // Called only after a fetch returns, not on the failure paths.
                this.uploader.checkAvailability();
            }
            catch(RemoteException remoteException) {
                this.uploader.context.getAuthClient().logger.logFormatted(null, DebugLog.decodeString(""), this.key, remoteException);
                // A RuntimeException isn't caught here and propagates, but the finally block still
                // notifies.
                this.result.set(Collections.emptyList());
            }
            finally {
                // 결과를 기다리는 쪽을 항상 깨움
                this.result.notify();
            }
        }
    }
}
