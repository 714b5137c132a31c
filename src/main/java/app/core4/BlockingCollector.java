/*
 * Runs a collector to completion on the calling thread, blocking it until done. run wraps the flow
 * handle and source action in a CollectContinuation, starts it on a BlockingJob tied to this
 * thread's event loop, and parks between loop steps until the job completes. A failed final state
 * is rethrown unchecked, and interruption cancels the job before being rethrown.
 */
package app.core4;

import java.util.concurrent.locks.LockSupport;

import async.EmptyContext;
import async.ExecContext;
import async.Interceptor;
import dispatch.Config;
import jobs.BlockingJob;
import jobs.Contexts;
import jobs.DefaultDispatchers;
import jobs.EventLoop;
import jobs.EventLoops;
import jobs.Failure;
import jobs.ResumeHandle;
import jobs.ResumeHandleImpl;
import jobs.StartMode;
import jobs.States;
import jobs.SuspendAction;
import jobs.SuspendActionImpl;

public final class BlockingCollector implements Runnable {
    public final SuspendAction source;
    public final ResumeHandle<Interceptor> flow;

    // Starts the collector on a blocking job and drives its event loop on this thread until it completes.
    @Override
    public final void run() {
        try {
            ExecContext Result;
            Failure failure = null;

            // No completion continuation is given; the job started below drives this block.
            CollectContinuation localCollector = new CollectContinuation(flow, source, null);


            EmptyContext emptyContext = EmptyContext.INSTANCE;
            Thread localThread = Thread.currentThread();
            emptyContext.get(Interceptor.Key.INSTANCE);

            EventLoop eventLoop = EventLoops.current();
            emptyContext.plus(eventLoop);

            ExecContext combinedContext =  Contexts.combine(emptyContext, eventLoop, true);

            Config defaultConfig = DefaultDispatchers.DEFAULT;

            // A dispatcher is added only when the context is not already the default config and
            // carries no interceptor, so an existing interceptor is kept as it is.
            if ((combinedContext == defaultConfig) || (combinedContext.get(Interceptor.Key.INSTANCE) != null))
            {
                Result = combinedContext;
            }
            else
            {
                Result = combinedContext.plus(defaultConfig);
            }

            BlockingJob job = new BlockingJob(Result,localThread,eventLoop);

            job.start(StartMode.DEFAULT,job,localCollector);

            try {
                EventLoop startLoop = job.eventLoop;
                if (startLoop != null) {
                    int i2 = EventLoop.state;

                    // This acquire is paired with the release in the finally block, so the loop is
                    // released even when interruption or an exception ends the wait.
                    startLoop.acquire(false);
                }

                try {
                    for (;;) {
                        if (Thread.interrupted()) {
                            InterruptedException localInterruptedException = new InterruptedException();

                            job.cancel(localInterruptedException);
                            throw localInterruptedException;
                        }

                        EventLoop currentLoop = job.eventLoop;
                        long l;

                        if (currentLoop != null) {
                            // The park time comes from the event loop's next pending work; with no
                            // loop the thread waits until it is unparked.
                            l = currentLoop.nextParkNanos();
                        } else {
                            l = Long.MAX_VALUE;
                        }
                        // Completion is checked just before parking, so a job that finished during
                        // the last step causes no further park; a spurious wakeup simply repeats
                        // the loop.
                        if (job.isCompleted()) {
                            break;
                        }
                        LockSupport.parkNanos(job, l);
                    }

                } finally {
                    EventLoop endLoop = job.eventLoop;
                    if (endLoop != null) {
                        int i1 = EventLoop.state;

                        endLoop.release(false);
                    }

                }
            } catch (Throwable localThrowable2) {
                throw localThrowable2;
            }

            // The unboxed state is either a Failure, whose cause is rethrown, or a normal result,
            // which is discarded.
            Object obj = States.unbox(job.getState());

            if ((obj instanceof Failure)) {
                failure = (Failure)obj;
            }
            if (failure != null) {
                throw failure.cause;
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave run, which cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    public BlockingCollector(ResumeHandleImpl handle, SuspendActionImpl action)
    {
        this.flow = handle;
        this.source = action;

    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
