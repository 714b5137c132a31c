/*
 * Base for building chains of futures. It holds the listening executor, scheduler and settings
 * that the steps it creates are bound to. createSingle wraps one future, and sequenceOf wraps
 * several in order; each is tied to a ResourceConfig.
 */
package app.ads4;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public abstract class FutureChainBase {

    /**
     * One shared future that is already complete with a null result, created once in the static
     * block.
     */
    public static final PendingResult NULL_FUTURE;
    public final ChainSettings config;
    public final ScheduledExecutorService scheduler;
    public final TaskExecutor listeningExecutor;

    public FutureChainBase(Executor2 l, ScheduledExecutorService s, ChainSettings c) {
        listeningExecutor = l;
        scheduler = s;
        config = c;
    }

    public final SingleFutureStep createSingle(ExecutableFuture first, ResourceConfig second) {
        // The singleton list cannot be changed, and the same future is also passed on its own as a
        // separate argument.
        List wrapped = Collections.singletonList(first);
        SingleFutureStep value = new SingleFutureStep(this, second, first, wrapped, first);
        return value;
    }

    public final FutureSequence sequenceOf(ResourceConfig releasable, ExecutableFuture... sequence) {
        // Arrays.asList gives a fixed-size list backed by the varargs array, so changes to that
        // array's elements show through the list.
        List sequenceA = Arrays.asList(sequence);
        FutureSequence sequenceB = new FutureSequence(this, releasable, sequenceA);
        return sequenceB;
    }

    static {
        PendingResult future = EventDispatcher4.immediateFuture(null);
        NULL_FUTURE = future;
    }
}
