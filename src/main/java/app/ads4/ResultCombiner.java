/*
 * Callable that, depending on kind, either builds a response from two futures or lets a list of
 * futures contribute to one shared object. Each get blocks until its future completes and rethrows
 * that future's failure as ExecutionException.
 */
package app.ads4;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ResultCombiner implements Callable {
    public final int kind;

    public final Object first;

    public final Object second;

    public ResultCombiner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws InterruptedException, ExecutionException {
        switch (this.kind) {
            case 0:
                Future statsFuture = (ExecutableFuture) this.first;
                Future partsFuture = (ExecutableFuture) this.second;
                // The parts future is read twice. A completed future returns the same value each
                // time, so json and error come from one result.
                return new ResponseData((StatsRecord) statsFuture.get(), ((Parts) partsFuture.get()).json, ((Parts) partsFuture.get()).error);
            default:
                // For any kind other than 0, first is the future list and second is the object
                // that each contributor modifies and that is returned. Null contributors are
                // skipped, and the futures are waited on in list order.
                List<ExecutableFuture> list = (List) this.first;
                Object obj = this.second;
                for (ExecutableFuture future : list) {
                    Contributor contributor = (Contributor) future.get();
                    if (contributor != null) {
                        contributor.contribute(obj);
                    }
                }
                return obj;
        }
    }
}
