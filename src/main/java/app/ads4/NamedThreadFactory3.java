/*
 * Creates threads named by LogMessageBuilder.appendInt from a counter that starts at 1; the
 * AtomicInteger gives each thread a distinct number even when threads are created concurrently, so
 * the third call gets 3.
 */
package app.ads4;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory3 implements ThreadFactory {
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger atomicInteger = this.threadNumber;
        int andIncrement = atomicInteger.getAndIncrement();
        StringBuilder sb = new StringBuilder();
        String appendInt = app.ui.LogMessageBuilder.appendInt("", sb, andIncrement);
        return new Thread(runnable, appendInt);
    }
}
