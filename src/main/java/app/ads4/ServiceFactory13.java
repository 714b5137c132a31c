/*
 * Produces one of three objects chosen by mode, with each mode reading the three providers through
 * different types. Mode 0 creates an AdSessionState labeled with the next value of a shared
 * counter. Mode 1 returns an ExecutorEntry on the cached executor whose sink is picked by a
 * runtime flag. Any other mode builds a ScheduledRequest from the cached executor, a scheduler and
 * a dispatcher over a set of extras.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

import java.math.BigInteger;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory13 implements Supplier2 {
    public final Supplier3 firstProvider;
    public final Supplier3 secondProvider;
    public final Supplier3 thirdProvider;
    public final int mode;

    public ServiceFactory13(Supplier3 firstProvider, Supplier3 secondProvider, Supplier3 thirdProvider, int variant) {
        this.mode = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        if (this.mode != 0) {
            if (this.mode != 1) {
                ThreadPoolConfig executor = ThreadPools2.cachedExecutor;
                Preconditions.checkNotNull(executor);
                ScheduledExecutorService scheduler = (ScheduledExecutorService) this.secondProvider.get();
                // Here thirdProvider must be a SetSupplierHolder, while mode 1 reads it through a
                // plain get and mode 0 casts it to ClientProvider; a provider of the wrong type
                // throws ClassCastException.
                Set extras = ((UnionSetSupplier) ((SetSupplierHolder) this.thirdProvider).supplier).get();
                EventDispatcher3 dispatcher = new EventDispatcher3(extras);
                return new ScheduledRequest(executor, scheduler, dispatcher);
            }
            FallbackSink fallback = (FallbackSink) this.firstProvider.get();
            ThreadPoolConfig executor = ThreadPools2.cachedExecutor;
            Preconditions.checkNotNull(executor);
            LogSinkMapper mapper = (LogSinkMapper) this.thirdProvider.get();
            BooleanFlag flag = AdFlags.sinkFlag;
            // With the flag on, the mapper becomes the sink; otherwise the fallback from the first
            // provider is used.
            if (((Boolean) zzba.zzc().readFlag(flag)).booleanValue()) {
                return new ExecutorEntry(mapper, executor);
            }

            return new ExecutorEntry(fallback, executor);
        }
        CallerUtils.Clock clock = (CallerUtils.Clock) this.firstProvider.get();
        SessionHost host = ((AdInfoSupplier) this.secondProvider).get();
        String contentUrl = ((ClientProvider) this.thirdProvider).getRequestConfig().contentUrl;
        GuardedState state = host.guardedState;
        String label;
        // The counter is read, advanced and recorded as the latest label under the state's lock,
        // so concurrent calls get distinct labels; for example, counter 7 yields label 7 and
        // leaves 8, and BigInteger never overflows.
        synchronized (state) {
            label = state.counter.toString();
            state.counter = state.counter.add(BigInteger.ONE);
            state.label = label;
        }
        return new AdSessionState(clock, host, label, contentUrl);
    }
}
