/*
 * A single Runnable type that switches on kind. Kind 0 treats target as a DelayedTask and payload
 * as an AppComponent. Every other kind hands the payload, as a ByteArrayStreamSupplier, to the
 * database of the dynamite service held in target.
 */
package app.sync2;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.ads4.ByteArrayStreamSupplier;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        boolean pending;
        switch (this.kind) {
            // getSettings is called before the thread check, and its result is unused.
            case 0:
                AppComponent appComponent = (AppComponent) this.payload;
                appComponent.getSettings();
                // On the main thread the work is handed back to storage instead of running here.
                if (CoroutineHelper.isMainThread()) {
                    ((AppComponent) this.payload).getStorage().post(this);
                    return;
                }
                DelayedTask delayedTask = (DelayedTask) this.target;
                // A nonzero scheduledAt means the task is still scheduled.
                if (delayedTask.scheduledAt != 0) {
                    pending = true;
                } else {
                    pending = false;
                }
                // scheduledAt is cleared before execute, so a repeated or stale run of this
                // Runnable finds 0 and does nothing. Each scheduling therefore runs at most once.
                delayedTask.scheduledAt = 0;
                if (pending) {
                    ((DelayedTask) this.target).execute();
                    return;
                }
                return;
            default:
                ((AppMeasurementDynamiteService) this.target).nlLVWt.getDatabase().handle((ByteArrayStreamSupplier) this.payload);
                return;
        }
    }
}
