/*
 * Runnable holding a type code and two untyped operands, which each branch casts to its own types.
 * Type 0 reports an IOException to a request client's error handler. Type 1 copies a count read
 * under a lock into a target. Type 2 upserts a record into a cache owner after thread and
 * initialization checks. Any other type runs a store query and hands the result to a waiting
 * thread through the AtomicReference's monitor.
 */
package app.ads4;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable3 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable3(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                final RequestListener listener = ((RequestTask) this.first).listener;
                final IOException ex = (IOException) this.second;
                RequestClient client = (RequestClient) listener;
                ErrorHandler errorHandler = client.errorHandler;
                // With no error handler, the IOException is dropped.
                if (errorHandler != null) {
                    // A silent client reports only the exception. Otherwise a decoded message is
                    // passed along with it.
                    if (client.options.silent) {
                        StringDecoder.DebugLog.decodeString("");
                        errorHandler.report(ex);
                    } else
                        errorHandler.reportWithMessage(StringDecoder.DebugLog.decodeString(""), ex);
                }
                return;
            }
            case 1: {
                final CountHolder holder = (CountHolder) this.second;
                CountTarget countTarget = (CountTarget) this.first;
                int n;
                // Only the read is done under the lock. CountUpdater.apply runs after the lock is
                // released.
                synchronized (holder.lock) {
                    n = holder.count;
                }
                CountUpdater.apply(countTarget.target, n);
                return;
            }
            case 2: {
                final StringDecoder.CacheResponse cacheResponse = (StringDecoder.CacheResponse)this.first;
                // prepare runs before the storage thread check and the initialization check.
                cacheResponse.owner.prepare();
                final StringDecoder.CacheResponseHandler owner = cacheResponse.owner;
                final StringDecoder.ParcelableRecord parcelableRecord = (StringDecoder.ParcelableRecord)this.second;
                owner.getStorage().verifyThread();
                owner.checkInitialized();
                // The record id must pass checkNotEmpty before the upsert.
                Guards.Strings.checkNotEmpty(parcelableRecord.id);
                owner.upsert(parcelableRecord);
                return;
            }
            default: {
                // The result is set and notify is called while holding the reference's monitor.
                // The finally block wakes the waiter even when the query throws, and in that case
                // the reference is left unset.
                synchronized ((AtomicReference)this.second) {
                    try {
                        ((AtomicReference)this.second).set(((StringDecoder.EventManager)this.first).service.store.query(((StringDecoder.EventManager)this.first).service.getSettings().getName(), StringDecoder.CacheSettings.DEFAULT_KEY));
                    }
                    finally {
                        ((AtomicReference)this.second).notify();
                    }
                }
            }
        }
    }

    /**
     * Shortcut that fixes type 1. Its parameters come in the order (second, first), the reverse of
     * the three-argument constructor.
     */
    public TaskRunnable3(CountHolder second, CountTarget first) {
        this.type = 1;
        this.second = second;
        this.first = first;
    }
}
