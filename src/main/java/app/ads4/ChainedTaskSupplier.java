/*
 * Supplies a future by submitting a TaskCallable of kind 2 to the FutureExecutor passed in as the
 * thread pool config. The callable is given this supplier and, through it, the stored task list.
 */
package app.ads4;

import java.util.List;

public final class ChainedTaskSupplier implements TaskSupplier {
    public final FutureExecutor chain;
    public final List tasks;

    public ChainedTaskSupplier(ThreadPoolConfig threadPoolConfig, List list) {
        this.chain = threadPoolConfig;
        this.tasks = list;
    }

    @Override // app.ads4.TaskSupplier
    public final int getTypeId() {
        return 48;
    }

    @Override // app.ads4.TaskSupplier
    public final ExecutableFuture supply() {
        return this.chain.submit(new TaskCallable(this, 2));
    }
}
