/*
 * Helpers for coroutine contexts: checking and cancelling the context's Job, and creating a
 * parentless job. The shared instance also supplies an int setting and, as a Gson
 * ObjectConstructor, a fresh empty TreeSet for each deserialized value.
 */
package app.sync2;

import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;

import com.google.gson.internal.ObjectConstructor;

import kotlin.coroutines.CoroutineContext;
import app.core3.ServiceHolder;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.Job;

public class CoroutineUtils implements ServiceSupplier, ObjectConstructor {
    public static final CoroutineUtils INSTANCE;

    static {
        INSTANCE = new CoroutineUtils();
    }

    /**
     * Throws the job's cancellation exception when the context holds an inactive job; a context
     * with no Job passes silently.
     */
    public static final void ensureActive(CoroutineContext context) {
        Job job = context.get(Job.Key);
        if(job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    @Override
    public Object provideValue() {
        List list = CacheSettings.registry;
        // The value is narrowed with an int cast and boxed as an Integer.
        return (int) ServiceHolder.INSTANCE.get().getSmallLimit();
    }

    public static JobImpl newExceptionHandler() {
        // A job with no parent, so cancelling it doesn't propagate upward; createContext uses it
        // when a context lacks a Job.
        return new JobImpl(null);
    }

    @Override
    public Object construct() {
        // Gson calls this once per value it builds, so each call returns a new, independent set.
        return new TreeSet<>();
    }

    public static final void cancelJob(CoroutineContext context, CancellationException cancellationException0) {
        Job.Key key = Job.Key;
        Job job = context.get(Job.Key);
        // A context without a Job is left untouched.
        if(job != null) {
            job.cancel(cancellationException0);
        }
    }
}
