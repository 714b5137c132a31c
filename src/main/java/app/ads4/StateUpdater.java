/*
 * Callback whose action depends on mode. Mode 0 clears a DelayedScheduler's pending flag and
 * reschedules it with zero delay; any other mode triggers an AdMessage's callback target when one
 * exists.
 */
package app.ads4;

public final class StateUpdater implements SimpleCallback {
    public final int mode;
    public final Object target;

    @Override
    public final void onCallback() {
        switch (this.mode) {
            case 0:
                DelayedScheduler scheduler = (DelayedScheduler) this.target;
                // Holding the scheduler's monitor makes clearing pending and rescheduling one step
                // for any other code synchronized on the same scheduler.
                synchronized (scheduler) {
                    scheduler.pending = false;
                    scheduler.scheduleAfter(0L);
                }
                return;
            default:
                AdMessage adMessage = (AdMessage) this.target;
                // A null callback target skips the trigger; getCallbackTarget is called a second
                // time for the trigger itself.
                if (adMessage.getCallbackTarget() != null) {
                    adMessage.getCallbackTarget().trigger();
                    return;
                }
                return;
        }
    }

    public StateUpdater(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
