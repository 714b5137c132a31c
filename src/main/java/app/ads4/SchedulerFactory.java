/*
 * Builds a fresh ScheduledRunner on each get, pulling a ScheduledExecutorService and a Clock from
 * the two suppliers at call time; if either supplier returns another type, ClassCastException is
 * thrown.
 */
package app.ads4;

import app.device.security.Clock;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerFactory implements Supplier2 {
    public final Supplier3 executorFactory;
    public final Supplier3 configFactory;

    public SchedulerFactory(Supplier3 executorFactory, Supplier3 configFactory) {
        this.executorFactory = executorFactory;
        this.configFactory = configFactory;
    }

    @Override
    public final ScheduledRunner get() {
        ScheduledExecutorService service = (ScheduledExecutorService) executorFactory.get();
        Clock clock = (Clock) configFactory.get();
        return new ScheduledRunner(service, clock);
    }
}
