/*
 * Gates listener and event calls behind a flag that only the first zza call sets. That first call
 * flips clicked, notifies the view registry and starts tracking the given view, while later calls
 * return at once. zzb_3 forwards onAdClicked, and zzc flushes and dispatches a CLICK event, each
 * only once the flag is set.
 */
package app.ads4;

import android.view.View;

import com.google.android.gms.ads.internal.zzf;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ClickTracker2 implements zzf {
    public final AdComponentA listener;
    public final FlushOnce flusher;
    public final EventDispatcher2 session;
    public final ViewImpressionTracker adView;
    public final ViewRegistry eventBus;
    public final AtomicBoolean clicked;

    public ClickTracker2(AdComponentA listener, FlushOnce flusher,
                         EventDispatcher2 session, ViewImpressionTracker adView,
                         ViewRegistry eventBus) {
        this.clicked = new AtomicBoolean(false);
        this.listener = listener;
        this.flusher = flusher;
        this.session = session;
        this.adView = adView;
        this.eventBus = eventBus;
    }

    @Override
    public final synchronized void zza(View view) {
        // compareAndSet lets only the first call through. Any later view passed here is ignored
        // and never tracked.
        if (!this.clicked.compareAndSet(false, true)) {
            return;
        }
        this.eventBus.notifyChanged();
        this.adView.trackView(view);
    }

    @Override
    public final void zzb_3() {
        if (this.clicked.get()) {
            this.listener.onAdClicked();
        }
    }

    @Override
    public final void zzc() {
        if (this.clicked.get()) {
            this.flusher.flush();
            EventDispatcher2 eventDispatcher = this.session;
            // dispatch runs under the dispatcher's own monitor, so it is serialized with any other
            // code that synchronizes on the same EventDispatcher2.
            synchronized (eventDispatcher) {
                eventDispatcher.dispatch(EventType.CLICK);
            }
        }
    }
}
