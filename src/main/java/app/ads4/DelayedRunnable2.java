/*
 * Runnable whose kind, fixed at construction, selects the action: kind 0 sets a StatefulTask's
 * state to 5, and any other kind refreshes a FlagHolder2.
 */
package app.ads4;

import java.util.Map;

public final class DelayedRunnable2 implements Runnable {
    public final int kind;
    public final Object payload;

    public DelayedRunnable2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The payload must match the kind, or the cast throws ClassCastException when the task
        // runs.
        switch (kind) {
            case 0:
                ((StatefulTask) this.payload).setState(5);
                return;
            default:
                FlagHolder2 holder2 = (FlagHolder2) this.payload;
                Map map = FlagHolder2.registry;
                holder2.refresh();
                return;
        }
    }
}
