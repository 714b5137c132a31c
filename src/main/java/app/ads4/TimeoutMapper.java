/*
 * Stateless step that turns a TimeoutException into a future already failed with Delay(5). Its
 * single shared INSTANCE can serve every caller.
 */
package app.ads4;

import java.util.concurrent.TimeoutException;

public final class TimeoutMapper implements AsyncStep {
    public static final TimeoutMapper INSTANCE = new TimeoutMapper();

    @Override
    public final ExecutableFuture apply(Object input) {
        TimeoutException timeout = (TimeoutException) input;
        return new FailedFuture(new Delay(5));
    }
}
