/*
 * Performs one of two deferred actions chosen by kind: kind 0 clears a StateHolder's pending flag
 * and every entry of its state flags, and any other kind schedules a new SyncRunnable on the
 * components' scheduler. The constructor takes target before kind.
 */
package app.core4;

import java.util.Arrays;

import app.sync3.SyncComponents;
import app.sync.SyncRunnable;

public final class ResetRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ResetRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                StateHolder task = (StateHolder) target;
                // The holder lock is taken before the flags lock, so other code that locks both
                // must use the same order to avoid deadlock; dirty is set inside the same flags
                // lock as the fill, so anyone locking flags sees both changes together.
                synchronized (task) {
                    task.pending = false;
                    StateHolder.Flags flags = task.flags;
                    synchronized (flags) {
                        Arrays.fill(flags.states, false);
                        flags.dirty = true;
                    }
                }

                break;
            default:
                SyncComponents components = (SyncComponents) target;
                components.scheduler.schedule(new SyncRunnable(components));
                break;
        }
    }
}
