package app.sync2;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.common.Checks;

/**
 * Runs tasks on a priority worker thread and on a FIFO worker thread.
 */

public final class ThreadExecutor extends ComponentBase {
    public static final AtomicLong nextId = new AtomicLong(Long.MIN_VALUE);

    public WorkerThread priorityWorker;

    public final PriorityBlockingQueue priorityQueue;

    public final CrashReporter priorityHandler;

    public WorkerThread fifoWorker;

    public final LinkedBlockingQueue fifoQueue;

    public final CrashReporter fifoHandler;

    /**
     * Guard for thread initialization
     */
    public final Object lock = new Object();

    public final Semaphore workerSemaphore;

    public ThreadExecutor(AppCore app) {
        super(app);
        this.workerSemaphore = new Semaphore(2);
        this.priorityQueue = new PriorityBlockingQueue<>();
        this.fifoQueue = new LinkedBlockingQueue<>();
        this.priorityHandler = new CrashReporter(this, DebugLog.decodeString(""));
        this.fifoHandler = new CrashReporter(this, DebugLog.decodeString(""));
    }

    public final void post(Runnable callback) throws IllegalStateException {
        checkNotStarted();
        Checks.checkNotNull(callback);
        enqueue(new FutureResultTask(this, callback, false, DebugLog.decodeString("")));
    }

    /**
     * Queues the callback on the priority worker, with the task's flag set.
     */
    public final void postPriority(Runnable callback) throws IllegalStateException {
      checkNotStarted();
      enqueue(new FutureResultTask(this, callback, true, DebugLog.decodeString("")));
    }

    public final void postFifo(Runnable callback) throws IllegalStateException {
        checkNotStarted();
        FutureResultTask result = new FutureResultTask(this, callback, false, DebugLog.decodeString(""));
        synchronized (lock) {
            this.fifoQueue.add(result);
            // Construct the worker if not spawned
            if (this.fifoWorker == null) {
                this.fifoWorker = new WorkerThread(this, DebugLog.decodeString(""), this.fifoQueue);
                this.fifoWorker.setUncaughtExceptionHandler(this.fifoHandler);
                fifoWorker.start();
            } else {
                synchronized (this.fifoWorker.lock) {
                    this.fifoWorker.lock.notifyAll();
                }
            }
        }
    }

    public final FutureResultTask submit(Callable callable) throws IllegalStateException {
        checkNotStarted();
        DebugLog.decodeString("");
        FutureResultTask resultTask = new FutureResultTask(this, callable, false);
        if (isOnPriorityWorker()) {
            if (!this.priorityQueue.isEmpty()) {
                this.app.getAuthClient().warnLog.logInfo(DebugLog.decodeString(""));
            }
            // Already on the priority worker: run directly instead of queueing.
            resultTask.run();
        } else {
            enqueue(resultTask);
        }
        return resultTask;
    }

    public final void enqueue(FutureResultTask result) {
      synchronized (lock) {
        this.priorityQueue.add(result);
        if (this.priorityWorker == null) {
          String priotityTag = DebugLog.decodeString("");
          this.priorityWorker = new WorkerThread(this, priotityTag, this.priorityQueue);
          this.priorityWorker.setUncaughtExceptionHandler(this.priorityHandler);
          this.priorityWorker.start();
        } else {
          synchronized (this.priorityWorker.lock) {
            this.priorityWorker.lock.notifyAll();
          }
        }
      }
    }

    /**
     * Posts the task and waits up to the given time for a value to be set on the reference.
     *
     * @param timeoutMs the amount of time in milliseconds to wait for
     * @param logTag text appended to the log messages
     *
     * @return the value of the reference, or null if interrupted
     */
    public final Object runAndWait(AtomicReference secreteRecepticle, long timeoutMs, String logTag, Runnable task) {
        Object guard = secreteRecepticle;
        synchronized (guard) {
            this.app.getStorage().post(task);
            try {
                guard.wait(timeoutMs);
            } catch (InterruptedException interructException) {
                this.app.getAuthClient().warnLog.logInfo(DebugLog.decodeString("") + logTag);
                return null;
            }
        }
        Object ready = secreteRecepticle.get();
        if (ready == null) {
            this.app.getAuthClient().warnLog.logInfo(DebugLog.decodeString("").concat(logTag));
        }
        return ready;
    }

    public final boolean isOnPriorityWorker() {
        return Thread.currentThread() == this.priorityWorker;
    }

    /**
     * Asserts that the caller is currently on the priority worker thread
     */
    @Override
    public final void checkOnWorker() {
        if (Thread.currentThread() != this.priorityWorker) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }

    public final void assertOnFifoWorker() {
        if (Thread.currentThread() != fifoWorker) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }

    @Override
    public final boolean checkPreconditions() {
        return false;
    }

}
