/*
 * Combines several input futures into one result. The constructor takes the inputs, and
 * initialize() must be called afterwards to attach listeners. Depending on allMustSucceed, each
 * input gets its own indexed listener or all inputs share one. handleAllCompleted counts finished
 * inputs. When the count reaches zero it passes every non-cancelled input's value or failure to
 * the subclass, then calls afterAllCompleted. Failures that cannot be stored as this future's
 * result are tracked in a seen-exception set, so that each cause chain is logged at most once.
 */
package app.ads4;

import java.util.AbstractCollection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

import app.sync2.StringDecoder;

public abstract class AggregateFuture extends AbstractFutureBase {
    @CheckForNull
    public ImmutableCollection futures;
    public final boolean allMustSucceed;
    public final boolean collectsValues;
    public static final Logger LOGGER = Logger.getLogger(AggregateFuture.class.getName());

    public AggregateFuture(BoxData futures, boolean allMustSucceed, boolean collectsValues) {
        // The number of inputs is handed to the base class before any listener is attached.
        super(futures.size());
        this.futures = futures;
        this.allMustSucceed = allMustSucceed;
        this.collectsValues = collectsValues;
    }

    /**
     * Chooses one of two messages depending on whether the throwable is an Error, then logs it
     * with the throwable at SEVERE.
     */
    public static void logError(Throwable throwable) {
        String errorMsg;
        if (!(throwable instanceof Error)) {
            errorMsg = StringDecoder.DebugLog.decodeString("");
        } else {
            errorMsg = StringDecoder.DebugLog.decodeString("");
        }
        LOGGER.logp(Level.SEVERE, StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), errorMsg, throwable);
    }

    @Override
    @CheckForNull
    public final String pendingToString() {
        // The field is read into a local once, because releaseFutures may clear it concurrently
        // between the null check and the use.
        ImmutableCollection list = this.futures;
        if (list != null) {
            return String.valueOf(StringDecoder.DebugLog.decodeString("")).concat(String.valueOf(list));
        } else {
            return super.pendingToString();
        }
    }

    /**
     * Rejects null through getClass. When allMustSucceed is false, or setException stores the
     * failure, only Errors are logged. Otherwise the result was already set, and the seen set is
     * created lazily. It is seeded with this future's own failure chain and installed by
     * compare-and-set, so a racing thread's set wins and is re-read. The cause chain is then added
     * one link at a time. If every link was new (the walk reaches null), the throwable is logged
     * and the method returns. If any link was already present, only an Error is logged.
     */
    public final void handleException(Throwable throwable) {
        throwable.getClass();
        boolean valid = !allMustSucceed || setException(throwable);
        if (!valid) {
            boolean alreadySeen;
            Set<Throwable> seen = this.seenExceptions;
            if (seen == null) {
                Set<Throwable> set = Collections.newSetFromMap(new ConcurrentHashMap());
                addInitialExceptions(set);
                AbstractFutureBase.helper.compareAndSetSeen(this, set);
                seen = this.seenExceptions;
                seen.getClass();
            }
            Throwable current = throwable;
            while (true) {
                if (current == null) {
                    alreadySeen = true;
                    break;
                }
                if (!seen.add(current)) {
                    alreadySeen = false;
                    break;
                }
                current = current.getCause();
            }
            if (alreadySeen) {
                logError(throwable);
                return;
            }
        }
        if (throwable instanceof Error) {
            logError(throwable);
        }
    }

    /**
     * Called once per finished input. The helper decrements the remaining count, and a negative
     * result fails the state check. Only the call that reaches zero does the work. Cancelled
     * inputs are skipped, but the index still advances, so index matches the input's position. For
     * example, inputs A, cancelled B and C report indices 0 and 2. ExecutionException is unwrapped
     * to its cause before handleException.
     */
    public final void handleAllCompleted(@CheckForNull ImmutableCollection immutableCollection) {
        int result = AbstractFutureBase.helper.decrementRemaining(this);
        boolean nonNegative = result >= 0;
        Preconditions2.checkStateWithMessage(StringDecoder.DebugLog.decodeString(""), nonNegative);
        if (result == 0) {
            if (immutableCollection != null) {
                int index = 0;
                Iterator iter = immutableCollection.elementIterator();
                while (iter.hasNext()) {
                    Future input = (Future) iter.next();
                    if (!input.isCancelled()) {
                        try {
                            handleOneInputDone(index, FutureUtils.getDone(input));
                        } catch (ExecutionException attached) {
                            handleException(attached.getCause());
                        } catch (RuntimeException | Error throwable) {
                            handleException(throwable);
                        }
                    }
                    index = index + 1;
                }
            }
            // The seen set is only needed while results are being reported, so it is cleared
            // before the subclass finishes.
            this.seenExceptions = null;
            afterAllCompleted();
            releaseFutures(2);
        }
    }

    public final void initialize() {
        AbstractCollection futures = this.futures;
        futures.getClass();
        // With no inputs no listener would ever fire, so completion is signalled right away.
        if (futures.isEmpty()) {
            afterAllCompleted();
            return;
        }
        if (allMustSucceed) {
            Iterator iterator = this.futures.elementIterator();
            int index = 0;
            while (iterator.hasNext()) {
                ExecutableFuture future = (ExecutableFuture) iterator.next();
                future.addListener(new InputFutureListener(this, future, index), Executors2.DIRECT);
                index++;
            }
            return;
        }
        // The collection is given to the shared listener only when values are collected. Otherwise
        // null is passed.
        ImmutableCollection specificFuturesOrNull = collectsValues ? this.futures : null;
        TaskRunnable4 listener = new TaskRunnable4(3, this, specificFuturesOrNull);
        Iterator iterator = this.futures.elementIterator();
        while (iterator.hasNext()) {
            ExecutableFuture future = (ExecutableFuture) iterator.next();
            future.addListener(listener, Executors2.DIRECT);
        }
    }

    /**
     * Seeds the set with this future's stored failure and its causes, unless the stored value is a
     * cancellation. The walk stops at the first cause already in the set, which also guards
     * against cyclic cause chains.
     */
    public final void addInitialExceptions(Set set) {
        set.getClass();
        if (!(value instanceof CancellationValue)) {
            Throwable cause = getException();
            cause.getClass();
            while (cause != null && set.add(cause)) {
                cause = cause.getCause();
            }
        }
    }

    @Override
    public final void interruptTask() {
        // The inputs are captured before releaseFutures(1) clears the field, so they can still be
        // cancelled below.
        ImmutableCollection futuresToInterrupt = this.futures;
        boolean wasInterrupted = true;
        releaseFutures(1);
        if ((this.value instanceof CancellationValue) & (futuresToInterrupt != null)) {
            boolean b;
            Object valueObj = this.value;
            // Inputs are cancelled with interruption only when this future was itself cancelled
            // with interruption.
            if (valueObj instanceof CancellationValue && ((CancellationValue) valueObj).wasInterrupted) {
                b = wasInterrupted;
            } else {
                b = false;
            }
            Iterator iterator = futuresToInterrupt.elementIterator();
            while (iterator.hasNext()) {
                ((Future) iterator.next()).cancel(b);
            }
        }
    }

    /**
     * The mask is not read here. Every call just drops the input reference.
     */
    public void releaseFutures(int mask) {
        this.futures = null;
    }

    public abstract void afterAllCompleted();

    public abstract void handleOneInputDone(int index, Object value);
}
