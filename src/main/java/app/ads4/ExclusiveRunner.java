/*
 * Ties a future task to an owning thread. setOwner records the thread in the synchronizer's
 * exclusive-owner slot, run does nothing, and toString reports the task.
 */
package app.ads4;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class ExclusiveRunner extends AbstractOwnableSynchronizer implements Runnable {
    public final AbstractFutureTask owner;

    public ExclusiveRunner(AbstractFutureTask abstractFutureTask) {
        this.owner = abstractFutureTask;
    }

    public static void setOwner(ExclusiveRunner exclusiveRunner, Thread thread) {
        exclusiveRunner.setExclusiveOwnerThread(thread);
    }

    @Override // java.lang.Runnable
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.owner.toString();
    }
}
