/*
 * Holds a success flag and an optional exception. SUCCESS is a shared successful instance, while
 * failure and fromMessage build unsuccessful ones, the first with an exception. run() does nothing
 * here and CallableTask overrides it.
 */
package app.availability;

import javax.annotation.Nullable;

public class TaskResult {
    public static final TaskResult SUCCESS = new TaskResult(null, null, true);
    public final boolean success;
    @Nullable
    public final Throwable exception;

    public TaskResult(@Nullable Exception exception, @Nullable String str, boolean z) {
        this.success = z;
        this.exception = exception;
    }

    public static TaskResult failure(String str, Exception exception) {
        return new TaskResult(exception, str, false);
    }

    public static TaskResult fromMessage(String str) {
        return new TaskResult(null, str, false);
    }

    @Nullable
    public void run() {
    }
}
