/*
 * Defers a list fetch: when run, it prepares the owner's reporter and submits a ListFetchTask
 * built from the captured arguments.
 */
package app.sync2;

import java.util.concurrent.atomic.AtomicReference;

public final class FetchRunnable implements Runnable {

    public final EventManager owner;

    public final AtomicReference reference;

    public final String name;

    public final String origin;

    public final boolean flag;

    public FetchRunnable(
            EventManager manager, AtomicReference reference, String str, String str2, boolean z) {
        this.owner = manager;
        this.reference = reference;
        this.name = str;
        this.origin = str2;
        this.flag = z;
    }

    @Override
    public final void run() {
        BatchUploader uploader = owner.appCore.getReporter();
        AtomicReference reference = this.reference;
        String name = this.name;
        String origin = this.origin;
        boolean flag = this.flag;

        // The uploader is initialized and checked before params are built and the task submitted.
        // The reference, name, origin and flag pass to the task unchanged.
        uploader.ensureInitialized();
        uploader.checkPreconditions();
        ParcelableRecord params = uploader.createParams(false);
        uploader.submit(new ListFetchTask(uploader, reference, name, origin, params, flag));
    }
}
