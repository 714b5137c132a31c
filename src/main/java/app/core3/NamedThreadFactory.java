/*
 * Thread factory that lets the default factory build each thread, then gives every thread the same
 * fixed name.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate = Executors.defaultThreadFactory();

    @Override
    public final Thread newThread(Runnable task) {
        Thread thread = this.delegate.newThread(task);
        thread.setName(DebugLog.decodeString(""));
        return thread;
    }
}
