/*
 * Builds one of six kinds of ad components on each get call, chosen by the type set at
 * construction, mostly wrapping the provider's instance in an ExecutorEntry on the shared cached
 * executor. Type 0 yields a set that holds a single ExecutorEntry only when two ad flags are both
 * on, and is otherwise empty. Type 3 combines two providers into a CachedResponseSource, and type
 * 4 needs a ContextProvider to build a ContextTaskRunner. Type 5, and any type outside 0 to 4,
 * wraps the sink on the inline executor.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Collections;
import java.util.Set;

public final class SwitchSupplier implements Provider {
    public final int type;
    public final InstanceProvider provider;
    public final Object secondary;

    /**
     * Sets type to 5, which get handles in its default branch; the module is kept as secondary.
     */
    public SwitchSupplier(ProviderModule module, InstanceProvider provider) {
        this.type = 5;
        this.secondary = module;
        this.provider = provider;
    }

    /**
     * n picks the get branch; provider2 is read only by branch 3.
     */
    public SwitchSupplier(InstanceProvider provider, InstanceProvider provider2, int n) {
        this.type = n;
        this.provider = provider;
        this.secondary = provider2;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0: {
                EventLogger eventLogger = (EventLogger) this.provider.get();
                ScheduledExecutorService2 executor = ThreadPools.cachedExecutor;
                Preconditions.checkNotNull(executor);
                Flag outerFlag = AdFlags.listenerSetEnabled;
                Set set;
                // Both flags must be on; the inner flag is read only when the outer one is true.
                if ((Boolean) zzba.zzc().getValue(outerFlag)) {
                    Flag innerFlag = AdFlags.listenerSetAllowed;
                    if ((Boolean) zzba.zzc().getValue(innerFlag)) {
                        set = Collections.singleton(new ExecutorEntry(eventLogger, executor));
                    } else {
                        set = Collections.emptySet();
                    }
                } else {
                    set = Collections.emptySet();
                }
                Preconditions.checkNotNull(set);
                return set;
            }
            case 1: {
                AdSlotHolder slotHolder = (AdSlotHolder) this.provider.get();
                ScheduledExecutorService2 executor = ThreadPools.cachedExecutor;
                Preconditions.checkNotNull(executor);
                return new ExecutorEntry(slotHolder, executor);
            }
            case 2: {
                AdEventForwarder forwarder = (AdEventForwarder) this.provider.get();
                ScheduledExecutorService2 executor = ThreadPools.cachedExecutor;
                Preconditions.checkNotNull(executor);
                return new ExecutorEntry(forwarder, executor);
            }
            case 3: {
                ResponseSource source = (ResponseSource) this.provider.get();
                // secondary must be an InstanceProvider here, so type 3 relies on the
                // three-argument constructor.
                ResponseCache cache = (ResponseCache) ((InstanceProvider) this.secondary).get();
                return new CachedResponseSource(source, cache);
            }
            case 4: {
                // For type 4 the provider must be a ContextProvider, and only its context is used.
                Context context = ((ContextProvider) this.provider).getContext();
                ScheduledExecutorService2 executor = ThreadPools.cachedExecutor;
                Preconditions.checkNotNull(executor);
                return new ContextTaskRunner(context, executor);
            }
            default: {
                // Unlike the other branches, this entry runs on inlineExecutor instead of the
                // cached pool.
                AdEventSink sink = (AdEventSink) this.provider.get();
                return new ExecutorEntry(sink, ThreadPools.inlineExecutor);
            }
        }
    }
}
