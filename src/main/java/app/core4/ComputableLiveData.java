/*
 * LiveData whose value is recomputed off the calling thread whenever the observed tables are
 * invalidated. Becoming active adds it to the shared identity set and schedules refreshRunnable.
 * invalidationRunnable marks the value stale and schedules another refresh only while OJoNCH is
 * positive. Three atomic flags coordinate the threads: registered makes observer registration
 * happen once, computing lets only one thread run the computer at a time, and invalidated records
 * that a recompute is owed.
 */
package app.core4;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.sync2.DebugLog;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ComputableLiveData<T> extends LiveData<T> {
    public final AtomicBoolean registered = new AtomicBoolean(false);
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            // Registers the table observer on the first refresh only; later runs find registered
            // already true.
            if (ComputableLiveData.this.registered.compareAndSet(false, true)) {
                ComputableLiveData computableLiveData = ComputableLiveData.this;
                InvalidationTracker invalidationTracker = computableLiveData.executors.invalidationTracker;
                Observer observer = computableLiveData.observer;
                invalidationTracker.getClass();
                invalidationTracker.addObserver(new InvalidationTracker.ObserverWrapper(invalidationTracker, observer));
            }
            boolean z;
            do {
                z = false;
                // If another thread holds computing, this run exits and leaves the work to that
                // thread, which rechecks invalidated after releasing the flag.
                if (ComputableLiveData.this.computing.compareAndSet(false, true)) {
                    try {
                        T t = null;
                        // Each successful clear of invalidated triggers one call, and
                        // invalidations that arrive during a call set it again and force another
                        // pass. Only the last result is published. Example: two invalidations
                        // during the first call cause exactly one more call and a single publish.
                        while (ComputableLiveData.this.invalidated.compareAndSet(true, false)) {
                            try {
                                t = ComputableLiveData.this.computer.call();
                                z = true;
                            } catch (Exception e) {
                                // A failing computer is rethrown unchecked and no value is
                                // published for that pass; computing is still reset by the finally
                                // block.
                                throw new RuntimeException(DebugLog.decodeString(""), e);
                            }
                        }
                        if (z) {
                            ComputableLiveData.this.V73Y6(t);
                        }
                    } finally {
                        ComputableLiveData.this.computing.set(false);
                    }
                }
            } while (z && ComputableLiveData.this.invalidated.get());
        }
    };
    /**
     * Starts true, so the first refresh computes a value even before any invalidation.
     */
    public final AtomicBoolean invalidated = new AtomicBoolean(true);
    public final AtomicBoolean computing = new AtomicBoolean(false);
    /**
     * Always false, so both runnables are executed on diskIoExecutor.
     */
    public final boolean mainThread = false;
    public final Database executors;
    public final UnionSetBuilder liveDataSet;
    public final Callable<T> computer;
    public final Observer observer;
    public final Runnable invalidationRunnable = new Runnable() {
        @Override
        public final void run() {
            ComputableLiveData computableLiveData = ComputableLiveData.this;
            boolean z = computableLiveData.OJoNCH > 0;
            // Only the change from valid to stale schedules work, so repeated invalidations before
            // a refresh queue a single run.
            if (computableLiveData.invalidated.compareAndSet(false, true) && z) {
                ComputableLiveData computableLiveData2 = ComputableLiveData.this;
                (computableLiveData2.mainThread ? computableLiveData2.executors.queryExecutor : computableLiveData2.executors.diskIoExecutor).execute(computableLiveData2.refreshRunnable);
            }
        }
    };

    @SuppressLint({"RestrictedApi"})
    public ComputableLiveData(Database executors, UnionSetBuilder liveDataSet, Callable callable, String[] tableNames) {
        this.executors = executors;
        this.computer = callable;
        this.liveDataSet = liveDataSet;
        this.observer = new Observer(this, tableNames);
    }

    @Override
    public final void d7kZk() {
        ((Set) this.liveDataSet.first).add(this);
        (this.mainThread ? this.executors.queryExecutor : this.executors.diskIoExecutor).execute(this.refreshRunnable);
    }

    @Override
    public final void OySf() {
        ((Set) this.liveDataSet.first).remove(this);
    }
}
