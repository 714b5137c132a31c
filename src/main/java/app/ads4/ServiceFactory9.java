/*
 * Builds one of four services on each get call, chosen by kind: a ClientInfo from a context, a
 * SetWrapper around a supplied set, a ClockWrapper around a clock, or a one-thread scheduled
 * executor for any other kind. The provider's runtime type must match the kind, because the
 * branches cast it.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.zzt;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class ServiceFactory9 implements Supplier2
{
    public final int kind;
    public final Supplier3 provider;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                final Context context = ((ContextProvider)this.provider).getContext();
                return new ClientInfo(context, zzt.zzt().zzb());
            }
            case 1: {
                final Set singleton = ((UnionSetSupplier)this.provider).get();
                return new SetWrapper(singleton);
            }
            case 2: {
                final Streams.Clock clock = (Streams.Clock)this.provider.get();
                return new ClockWrapper(clock);
            }
            default: {
                // The unconfigurable wrapper keeps callers from reconfiguring the pool. Each call
                // creates a separate pool, and its single thread comes from the supplied thread
                // factory.
                final ScheduledExecutorService unconfigurableScheduledExecutorService = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, (ThreadFactory)this.provider.get()));
                Checks.checkNotNull(unconfigurableScheduledExecutorService);
                return unconfigurableScheduledExecutorService;
            }
        }
    }

    public ServiceFactory9(final Supplier3 provider, final int kind) {
        this.kind = kind;
        this.provider = provider;
    }
}
