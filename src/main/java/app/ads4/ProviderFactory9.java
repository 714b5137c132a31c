/*
 * Supplies a value chosen by kind: either a fresh ArrayDeque or the shared fixed thread-pool
 * executor.
 */
package app.ads4;

import java.util.ArrayDeque;

public final class ProviderFactory9 implements Supplier2 {
    public final int kind;

    @Override
    public final Object get() {
        switch (this.kind) {
            // Kind 0 allocates a new, empty deque on every call, so callers never share it.
            case 0:
                return new ArrayDeque();
            default:
                // Every other kind returns the same static executor. checkNotNull makes a missing
                // pool fail here rather than at a later use.
                ThreadPoolConfig executor = ThreadPools.fixedExecutor;
                Preconditions.checkNotNull(executor);
                return executor;
        }
    }

    public ProviderFactory9(int kind) {
        this.kind = kind;
    }
}
