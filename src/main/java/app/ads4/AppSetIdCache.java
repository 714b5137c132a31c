/*
 * Keeps one process-wide App Set ID client and the latest lookup task, both guarded by a shared
 * lock. fetchAppSetId creates the client lazily from the first context passed in, then replaces
 * the task only when the condition below holds. A task that is still running is reused even when a
 * refresh is forced.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.Task;

import javax.annotation.concurrent.GuardedBy;

public final class AppSetIdCache {
    public static final Object lock = new Object();
    @GuardedBy("lock")
    public static AppSetIdClient appSetIdClient = null;
    @GuardedBy("lock")
    public static Task appSetIdTask = null;

    public static void fetchAppSetId(Context context, boolean forceRefresh) {
        synchronized (lock) {
            if (appSetIdClient == null) {
                // Once the client exists, the context passed to later calls is not used.
                appSetIdClient = AppSet.getClient(context);
            }

            // Start a new request if there is none, the last one failed, or a refresh is forced.
            if (appSetIdTask == null
                    || (appSetIdTask.isComplete() && !appSetIdTask.isSuccessful())
                    || (forceRefresh && appSetIdTask.isComplete())) {

                AppSetIdClient client = appSetIdClient;
                ApiUtils.Preconditions.checkNotNullWithMessage(
                        client,
                        StringTable.StringLookup.decodeString("")
                );
                appSetIdTask = client.getAppSetIdInfo();
            }
        }
    }
}
