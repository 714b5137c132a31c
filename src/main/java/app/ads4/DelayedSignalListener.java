/*
 * Reacts to ad lifecycle and viewability callbacks by calling flushOnce.flush() under rules set by
 * adConfig.mode and remote boolean flags. Modes 0 and 1 flush on onReady. Any mode other than 2
 * can flush once on a visible viewability update. Mode 2 flushes on onStart, either at once or
 * after a scheduled delay. Under mode 2, onSuccess and onError complete the shared result future
 * and cancel the pending delay.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DelayedSignalListener implements Finishable, ControlListener, ViewListener, ResultListener, TrackerListener {
    public final AdConfig3 adConfig;
    public final Executor executor;
    /**
     * Starts false and is set to true by the first qualifying onViewability call, so that path
     * flushes at most once per listener.
     */
    public final AtomicBoolean flag = new AtomicBoolean();
    public final FlushOnce flushOnce;
    public final ResultFuture result = new ResultFuture();
    public final ScheduledExecutorService scheduler;
    /**
     * Written by onStart when a delay is scheduled. It stays null until then, which is why
     * onSuccess and onError check it for null before cancelling.
     */
    public ScheduledFuture timeoutFuture;

    public DelayedSignalListener(FlushOnce flushOnce, AdConfig3 adConfig, ScheduledExecutorService scheduler, ThreadPoolConfig executor) {
        this.flushOnce = flushOnce;
        this.adConfig = adConfig;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    @Override
    public final void onViewability(ViewabilityState state) {
        // All four conditions must hold: the bypass flag is on, the mode is not 2, the state is
        // visible, and no earlier call has flipped the flag. compareAndSet comes last, so it is
        // only consumed when the other conditions pass.
        if (((Boolean) zzba.zzc().FNpy(AdFlags.bypassFlag)).booleanValue() && this.adConfig.mode != 2 && state.visible && this.flag.compareAndSet(false, true)) {
            zze.zza(StringTable.StringLookup.decodeString(""));
            this.flushOnce.flush();
        }
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final synchronized void onError(com.google.android.gms.ads.internal.client.zze error) {
        // Only the first of onSuccess or onError settles the result. Both methods are
        // synchronized, so checking isDone and then completing cannot interleave between them.
        if (!this.result.isDone()) {
            ScheduledFuture scheduledFuture = this.timeoutFuture;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
            }
            // Cancels the pending delayed task before failing the result, so the scheduled task
            // does not also run after an error.
            this.result.setException(new Exception());
        }
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLeftApplication() {
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final synchronized void onSuccess() {
        // Mirrors onError, but completes the result with TRUE. A later onError or onSuccess then
        // sees isDone and does nothing.
        if (!this.result.isDone()) {
            ScheduledFuture scheduledFuture = this.timeoutFuture;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
            }
            this.result.set(Boolean.TRUE);
        }
    }

    @Override
    public final void onRewarded(RemoteInterface remoteInterface, String type, String amount) {
    }

    @Override
    public final void onStart() {
        // The delayed path applies only when its flag is enabled and the mode is 2. Every other
        // mode is handled in onReady or onViewability.
        if (((Boolean) zzba.zzc().FNpy(AdFlags.enabledFlagThirtyNine)).booleanValue() && this.adConfig.mode == 2) {
            // A delay of zero means no timer is needed, so flush runs immediately and no callback
            // is attached to result.
            if (this.adConfig.delayMillis == 0) {
                this.flushOnce.flush();
                return;
            }
            // The callback is attached to result before the timer is scheduled, so it is in place
            // for whichever completes the result first: the callback paths or the scheduled task.
            EventDispatcher4.addCallback(this.result, new ResultCallback(this), this.executor);
            this.timeoutFuture = this.scheduler.schedule(new ScheduledTask(this, 1), this.adConfig.delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onReady() {
        // Modes 0 and 1 flush here only when the bypass flag is off. When the flag is on, these
        // modes flush through onViewability instead.
        if ((this.adConfig.mode == 0 || this.adConfig.mode == 1) && !((Boolean) zzba.zzc().FNpy(AdFlags.bypassFlag)).booleanValue()) {
            this.flushOnce.flush();
        }
    }
}
