/*
 * Stateless Runnable singleton; each run calls incrementAndGet on the shared ConfigFlag.generation
 * counter.
 */
package app.core3;

public final class CounterIncrementTask implements Runnable {
    public static final CounterIncrementTask INSTANCE = new CounterIncrementTask();

    @Override
    public final void run() {
        ConfigFlag.generation.incrementAndGet();
    }
}
