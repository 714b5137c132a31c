/*
 * FutureChainBase subclass that adds nothing; it passes the executor, the scheduled executor and
 * the dispatcher straight to the superclass.
 */
package app.ads4;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledRequest extends FutureChainBase {
    public ScheduledRequest(Executor2 executor2, ScheduledExecutorService scheduledExecutorService, EventDispatcher3 dispatcher) {
        super(executor2, scheduledExecutorService, dispatcher);
    }
}
