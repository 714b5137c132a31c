/*
 * Stateless shared Runnable; each run atomically adds one to the global ConfigFlag generation
 * counter.
 */
package app.sync2;

import app.core3.ConfigFlag;

public final class CounterIncrementTask implements Runnable {

    public static final CounterIncrementTask INSTANCE = new CounterIncrementTask();

    @Override
    public void run() {
        ConfigFlag.generation.incrementAndGet();
    }
}
