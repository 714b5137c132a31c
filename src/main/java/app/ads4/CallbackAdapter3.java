/*
 * Each method casts target to the type that callback needs, so a target of the wrong type fails
 * with ClassCastException. onSuccess2 and onFailure2 complete an AdLoadTask2's status with true or
 * false. The timed-event methods turn a start timestamp into elapsed milliseconds for an
 * ErrorLogger2. getAdInfo asks a SafeLockChecker's delegate and rewraps any Throwable as
 * WrappedException.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzs;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Adapts one target object to several callback interfaces; {@code kind} selects what
 * {@link #onResult} does.
 */
public final class CallbackAdapter3 implements
        ResultCallback3, TimedEventListener, Action, Callback2, AdInfoProvider,
        ResultCallback4, ValueProvider, ResultCallback2 {
    public final int kind;
    public final Object target;

    public CallbackAdapter3(Object outer, int kind) {
        this.kind = kind;
        this.target = outer;
    }

    @Override
    public final void onSuccess2(@NullableDecl Object value) {
        AdRequestParcel adRequestParcel = (AdRequestParcel) value;
        ((AdLoadTask2) this.target).status.complete(true);
    }

    @Override
    public final void perform() {
        ((FutureResult) this.target).zze(new ClientException(StringDecoder.DebugLog.decodeString("")));
    }

    /**
     * Elapsed time is now minus startTime in milliseconds; for example, a start of 1000 and a call
     * at 1250 records 250, with the two null details passed through unchanged.
     */
    @Override
    public final void onTimedEventWithMessage(int j, long startTime, String str) {
        ((ErrorLogger2) this.target).recordWithDetails(j, System.currentTimeMillis() - startTime, null, null, str);
    }

    @Override
    public final void onTimedEvent(int j, long startTime) {
        ((ErrorLogger2) this.target).record(j, System.currentTimeMillis() - startTime);
    }

    /**
     * Kinds 3, 4, 6, 7 and 9 hand target to obj. Every other kind, including 10 from the EventType
     * constructor, takes the default branch, which only casts obj to ConnectionListener.
     */
    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 3:
                ((ParcelReceiver) obj).onParcel((AdRequestParcel) this.target);
                return;
            case 4:
                ((LogSink) obj).onInfo((String) this.target);
                return;
            case 6:
                ((zzdg) obj).zze((zzs) this.target);
                return;
            case 7:
                ((AdCallback) obj).zzf((zze) this.target);
                return;
            case 9:
                ((CacheListener) obj).onCacheKey((CacheKey) this.target);
                return;
            default:
                ConnectionListener listener = (ConnectionListener) obj;
                return;
        }
    }

    @Override
    public final void onFailure2(Throwable th) {
        ((AdLoadTask2) this.target).status.complete(false);
    }

    /**
     * Fixes kind at 10, which onResult sends to its default branch.
     */
    public CallbackAdapter3(EventType eventType) {
        this.kind = 10;
        this.target = eventType;
    }

    @Override
    public final Object getTarget() {
        return (PlaybackController2) this.target;
    }

    @Override
    public final zzdq getAdInfo() throws WrappedException {
        // Any Throwable from zzh, checked or not, leaves as a WrappedException carrying it as the
        // cause.
        SafeLockChecker adapter = (SafeLockChecker) this.target;
        try {
            return adapter.delegate.zzh();
        } catch (Throwable e) {
            throw new WrappedException(e);
        }
    }
}
