/*
 * Builds one of three objects on each get call, choosing by the caseId fixed at construction, from
 * the three providers given. Case 0 produces an EventOwner and case 1 an AdContextHolder; any
 * other id falls to the default and produces a ContextTaskGroup.
 */
package app.ads4;

import android.content.Context;

import java.util.Set;

public final class SwitchingProvider implements Supplier2 {
    /**
     * Selects the branch in get; any value other than 0 or 1 selects the default branch.
     */
    public final int caseId;
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;
    public final Provider2 thirdProvider;

    public SwitchingProvider(Provider2 first, Provider2 second, Provider2 third, int id) {
        this.caseId = id;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    @Override
    public final Object get() {
        // Providers are queried again on every call, so each get returns a new object built from
        // the providers' current values.
        switch (this.caseId) {
            case 0: {
                EventSettings settings = (EventSettings) firstProvider.get();
                LazyLoader loader = (LazyLoader) secondProvider.get();
                Executor2 executor = KeysetUtil.currentPrefixMode();
                ch0.OJoNCH(executor);
                return new EventOwner(settings.source, loader, executor);
            }
            case 1: {
                Context ctx = (Context) firstProvider.get();
                AdFactory factory = (AdFactory) secondProvider.get();
                // In this case the third provider must be a ValueProvider2, or the cast throws
                // ClassCastException.
                AdConfiguration config = ((ValueProvider2) thirdProvider).getValue();
                return new AdContextHolder(ctx, factory, config);
            }
            default: {
                Executor2 executor = ThreadPools2.cachedExecutor;
                ch0.OJoNCH(executor);
                // In the default case the second provider must be a ContextProvider3, for the same
                // reason.
                Context context = ((ContextProvider3) secondProvider).getContext();
                Set set = (Set) thirdProvider.get();
                return new ContextTaskGroup(executor, context, set);
            }
        }
    }
}
