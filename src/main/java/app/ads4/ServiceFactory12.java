/*
 * One Supplier2 that builds one of five kinds of object, chosen by a caseIndex fixed at
 * construction, and each call to get builds a new object from the two providers.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory12 implements Supplier2 {
    public final int caseIndex;
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;

    public ServiceFactory12(Provider2 firstProvider, Provider2 secondProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Cases 0 and 3 use the shared cached executor instead of a provider; case 3 and the
        // default case need the named provider to be a ContextProvider3 and read its context
        // rather than calling get; any index other than 0 to 3 falls to the default branch.
        switch (this.caseIndex) {
            case 0:
                EventSource source = (EventSource) this.firstProvider.get();
                TaskExecutor executor = ThreadPools2.cachedExecutor;
                // checkNotNull makes a null shared executor fail here instead of inside the new
                // entry.
                Preconditions.checkNotNull(executor);
                return new ExecutorEntry(source, executor);
            case 1:
                EventTarget target = (EventTarget) this.firstProvider.get();
                return new ExecutorEntry(target, (Executor) this.secondProvider.get());
            case 2:
                return new StringPair((String) this.firstProvider.get(), (String) this.secondProvider.get());
            case 3:
                TaskExecutor executor2 = ThreadPools2.cachedExecutor;
                Preconditions.checkNotNull(executor2);
                Context context = ((ContextProvider3) this.secondProvider).getContext();
                return new AppContextHelper(context, executor2);
            default:
                Context context2 = ((ContextProvider3) this.firstProvider).getContext();
                return new MessageHubClient(context2, (MessageHub) this.secondProvider.get());
        }
    }
}
