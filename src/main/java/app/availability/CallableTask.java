/*
 * Adapts a string callable into a TaskResult whose run() calls it and discards the returned value.
 * Any Exception thrown is rethrown wrapped in a RuntimeException.
 */
package app.availability;

import java.util.concurrent.Callable;

public final class CallableTask extends TaskResult {
    public final Callable<String> callable;

    public CallableTask(StringCallable callable) {
        super(null, null, false);
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            this.callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
