/*
 * Binder callback that holds the TaskCompletionSource that AppSetIdCallbackStub completes when the
 * result arrives.
 */
package app.appset;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppSetIdTaskCallback extends AppSetIdCallbackBase {
    public final TaskCompletionSource taskSource;

    public AppSetIdTaskCallback(TaskCompletionSource task) {
        super();
        this.taskSource = task;
    }
}
