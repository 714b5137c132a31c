/*
 * Holds an executor and a UrlPinger callback together in final fields.
 */
package app.ads4;

import java.util.concurrent.Executor;

public final class ExecutorTask {
    public final Executor executor;
    public final UrlPinger callback;

    public ExecutorTask(Executor2 executor, UrlPinger callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
