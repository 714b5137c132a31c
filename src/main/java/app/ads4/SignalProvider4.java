/*
 * Builds a combined future from two signals made by EventDispatcher4.createSignal, listed together
 * and paired. The result runs on the shared cached executor, and the reported signal version is
 * the constant 47.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

public final class SignalProvider4 implements SignalSource {
    public final ExecutorBase executor;

    public SignalProvider4(Executor2 executor2) {
        this.executor = executor2;
    }

    @Override // app.ads4.SignalSource
    public final ExecutableFuture buildSignals() {
        SignalFuture firstSignal = EventDispatcher4.createSignal(null);
        BooleanFlag booleanFlag = AdFlags.secondFlag;
        if (((Boolean) zzba.zzc().get(booleanFlag)).booleanValue()) {
            firstSignal = EventDispatcher4.createSignal(null);
        }
        SignalFuture secondSignal = EventDispatcher4.createSignal(null);
        // The list and the PairFuture both take the first signal before the second, so their
        // orders match.
        ArrayBackedList copyOf = BoxData.copyOf(new ExecutableFuture[]{firstSignal, secondSignal});
        PairFuture pairFuture = new PairFuture(firstSignal, secondSignal);
        Executor2 executor2 = ThreadPools2.cachedExecutor;
        return new ExecutingFuture(copyOf, true, executor2, pairFuture);
    }

    @Override // app.ads4.SignalSource
    public final int getSignalVersion() {
        return 47;
    }
}
