/*
 * Implements the remote entry points: each checks its arguments and, for most, that the calling
 * uid owns the named package. validateRequest does this check and also records the call on the
 * owner's client. One-way calls wrap their work in a task and hand it to runOnExecutor, which runs
 * it on the owner's storage worker thread. Query calls submit a task and block on its future,
 * returning null or an empty list when it fails. trustedCaller and callingPackage cache the first
 * successful checks on the instance, so later calls compare against those cached values.
 */
package app.sync2;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import api.manager.TaskDispatcher;
import app.ads4.ActionRunnable2;
import app.ads4.TaskRunnable3;
import app.availability.AvailabilityTypes;
import app.availability.PermissionCache;
import app.device.security.CallerUtils;
import app.util.ArgumentChecks;

/**
 * RemoteServiceImpl backs the remote interface.
 * Requests are checked against the calling package and dispatched
 * to the owner's worker thread.
 */
public final class RemoteServiceImpl extends PageServiceStub {

    /**
     * The handler to which this class proxies requests.
     */
    public final CacheResponseHandler owner;

    // Cached result of the trusted-caller check.
    public Boolean trustedCaller;

    /**
     * Package name of the caller, set once it is confirmed to belong to the calling uid.
     */
    public String callingPackage;

    /**
     * owner must be non-null; callingPackage starts null, so the first ownership check performs
     * the uid lookup.
     */
    public RemoteServiceImpl(CacheResponseHandler owner) {
        ArgumentChecks.checkNotNull(owner);
        this.owner = owner;
        this.callingPackage = null;
    }

    // Runnable-submitting stubs

    @Override
    public void sendRequest(EventParcel parcel, ParcelableRecord op) {
        ArgumentChecks.checkNotNull(parcel);
        // Validation runs on the calling thread before anything is queued, so a SecurityException
        // is thrown back to the remote caller rather than on the worker.
        validateRequest(op);

        runOnExecutor(new RequestHandlerTask(this, parcel, op));
    }

    @Override
    public void notifyStatus(ParcelableRecord op) {
        validateRequest(op);

        runOnExecutor(new ActionRunnable2(5, this, op));
    }

    @Override
    public void disconnect(ParcelableRecord op) {
        validateRequest(op);

        runOnExecutor(new TaskRunnable3(2, this, op));
    }

    @Override
    public void notifyChange(long timestamp, String file, String key, String start) {
        // No package check or call recording happens here, and the task receives key, start, file,
        // timestamp in a different order from this method's parameters.
        runOnExecutor(new NotifyChangeTask(this, key, start, file, timestamp));
    }

    @Override
    public void storeBundle(Bundle bundle, ParcelableRecord op) {
        validateRequest(op);
        // The package comes from op, which validateRequest has just checked against the caller.
        String packageName = op.packageName;
        ArgumentChecks.checkNotNull(packageName);

        runOnExecutor(new EventStoreTask(this, packageName, bundle));
    }

    @Override
    public void sendItem(CacheOutcome outcome, ParcelableRecord op) {
        ArgumentChecks.checkNotNull(outcome);
        validateRequest(op);


        runOnExecutor(new RequestDispatchTask(this, outcome, op));
    }

    @Override
    public void sendMessage(CacheRecord2 message, ParcelableRecord op) {
        ArgumentChecks.checkNotNull(message);
        ArgumentChecks.checkNotNull(message.payload);
        validateRequest(op);

        // The queued record is a new CacheRecord2 built from message whose packageName is set to
        // op's validated package, so the worker sees the checked package whatever message carried.
        CacheRecord2 hashed = new CacheRecord2(message);
        hashed.packageName = op.packageName;

        runOnExecutor(new TaskDispatcher(2, this, hashed, op));
    }

    @Override
    public void registerCallback(ParcelableRecord op) {
        // Unlike the other entry points, this requires only a non-empty package and a callback; it
        // neither checks ownership nor records the call.
        ArgumentChecks.checkNotEmptyString(op.packageName);
        ArgumentChecks.checkNotNull(op.callback);

        ManagedTaskRunnable task = new ManagedTaskRunnable(this, op);

        if (owner.getStorage().isOnWorkerThread()) {
            task.run();
        } else {
            // Off the worker thread the task goes through postPriority rather than the plain post
            // used by runOnExecutor.
            owner.getStorage().postPriority(task);
        }
    }

    /**
     * Runs the task on the owner's worker thread, directly if already on it.
     */
    public void runOnExecutor(Runnable task) {
        if (owner.getStorage().isOnWorkerThread()) {
            // Already on the worker thread, so run in place.
            task.run();
        } else {
            // From any other thread the task is only queued; the caller returns before it runs.
            owner.getStorage().post(task);
        }
    }

    @Override
    public void unregisterCallback(ParcelableRecord op) {
        ArgumentChecks.checkNotEmptyString(op.packageName);
        // Ownership is checked, but unlike validateRequest the call is not recorded on the client.
        enforceCallingPackage(op.packageName, false);

        runOnExecutor(new DispatchTask3(this, op, 0));
    }

    /**
     * Check that the calling uid owns the given package.
     *
     * @param packageNames the packageName supplied whose uid should be checked
     * @param checkTrusted whether a trusted caller is accepted without the package check
     */
    public void enforceCallingPackage(String packageNames, boolean checkTrusted) {
        // An empty package is logged and rejected before any uid lookup; this throw is outside the
        // try below, so it is not logged a second time.
        if (TextUtils.isEmpty(packageNames)) {
            owner.getAuthClient().errorLogger
                    .logInfo(DebugLog.decodeString(""));
            throw new SecurityException(DebugLog.decodeString(""));
        }
        try {
            if (checkTrusted) {
                // The trusted result is computed once per instance and reused on every later call,
                // whichever uid makes it. It is true if callingPackage equals the decoded string,
                // CallerUtils accepts the uid, or PermissionCache allows it.
                if (trustedCaller == null) {
                    trustedCaller =
                            DebugLog.decodeString("").equals(callingPackage)
                                    ||
                                    CallerUtils
                                            .isTrustedPackage(owner.config.context, Binder.getCallingUid())
                                    ||
                                    PermissionCache
                                            .forContext(owner.config.context)
                                            .isAllowed(Binder.getCallingUid());
                }
                // A trusted caller returns here and skips the package ownership check entirely.
                if (trustedCaller) {
                    return;
                }
            }
            // Check if we have seen this caller before
            if (callingPackage == null) {
                Context context = owner.config.context;
                int callingUid = Binder.getCallingUid();
                int code = AvailabilityTypes.CODE;
                // callingPackage is set only when the uid really belongs to the package; on
                // failure it stays null and the next call tries again.
                if (CallerUtils.isCallerInPackage(context, packageNames, callingUid)) {
                    callingPackage = packageNames;
                }
            }

            // Once callingPackage is fixed, only that package passes: with "a.b" cached, a later
            // call naming "c.d" skips the lookup above and falls through to the throw.
            if (packageNames.equals(callingPackage)) {
                return;
            }

            Object[] args = new Object[]{packageNames};
            throw new SecurityException(String.format(DebugLog.decodeString(""), args));
        } catch (SecurityException se) {
            owner.getAuthClient().errorLogger.logDebug(
                    Logger2.wrapString(packageNames),
                    DebugLog.decodeString(""));
            throw se;
        }
    }

    /**
     * Checks the request's package against the caller and records the call.
     */
    public void validateRequest(ParcelableRecord op) {
        // The order matters: recordCall at the end runs only if the null, empty and ownership
        // checks have all passed without throwing.
        ArgumentChecks.checkNotNull(op);

        // Calling package is required to be non-null and non empty
        ArgumentChecks.checkNotEmptyString(op.packageName);

        // Calling package needs to be owned by the caller.
        enforceCallingPackage(op.packageName, false);

        owner.getClient().recordCall(op.key, op.extra);
    }

    /**
     * Does no validation of its own; it takes the owner's lock and then syncs the record.
     */
    public void forwardRequest(EventParcel parcel, ParcelableRecord op) {
        owner.acquireLock();
        owner.syncRecord(parcel, op);
    }

    @Override
    public String getLastResult(ParcelableRecord op) {
        validateRequest(op);
        CacheResponseHandler service = owner;

        String result = null;
        FutureTask task = service.getStorage().submit(new TokenCallable(service, op));
        try {
            // Waits at most 30000 ms (30 seconds); a timeout, interrupt or task failure is logged
            // and the method returns null.
            result = (String) task.get(30000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | InterruptedException e) {
            service.getAuthClient().errorLogger.logWarning(
                    Logger2.wrapString(op.packageName),
                    DebugLog.decodeString(""), e);
            result = null;
        } catch (ExecutionException e) {
            service.getAuthClient().errorLogger.logWarning(
                    Logger2.wrapString(op.packageName),
                    DebugLog.decodeString(""), e);
            result = null;
        }

        return result;
    }

    @Override
    public byte[] getOthersItem(EventParcel parcel, String packageName) {
        ArgumentChecks.checkNotEmptyString(packageName);
        ArgumentChecks.checkNotNull(parcel);
        // checkTrusted is true, so a trusted caller may fetch an item for a package it does not
        // own.
        enforceCallingPackage(packageName, true);
        CacheResponseHandler service = owner;

        byte[] result = null;
        service.getAuthClient().debugLogger
                .logDebug(service.config.keyFormatter.formatKey(parcel.name),
                DebugLog.decodeString(""));

        // The start time is taken in milliseconds from nanoTime, which is monotonic and therefore
        // suited to measuring elapsed time.
        long time = System.nanoTime() / 1000000L;

        ThreadExecutor executor = service.getStorage();
        ByteLoadTask loadTask = new ByteLoadTask(this, parcel, packageName);
        // The executor is started before the task is queued so that a worker exists to run it.
        executor.ensureStarted();
        DebugLog.decodeString("");
        FutureResultTask task = new FutureResultTask(executor, loadTask, true);
        // On the priority worker itself the task runs inline, since that thread would otherwise
        // block in get() on work it has yet to run.
        if (Thread.currentThread() == executor.priorityWorker) {
            task.run();
        } else {
            executor.enqueue(task);
        }

        try {
            // Unlike getLastResult there is no timeout; this waits until the load finishes.
            result = (byte[]) task.get();
            if (result == null) {
                service.getAuthClient().errorLogger.logDebug(
                        Logger2.wrapString(packageName), DebugLog.decodeString(""));
                // A null load result becomes an empty array, so a successful call never returns
                // null and logs a length of 0; only the failure paths below return null.
                result = new byte[0];
            }
            long now = System.nanoTime();
            // Elapsed time is now/1000000 minus the start: starting at nanoTime 5000000000 (time
            // 5000) and ending at 5250000000 gives 250 ms.
            service.getAuthClient().debugLogger.logFormatted(
                    service.config.keyFormatter.formatKey(parcel.name), DebugLog.decodeString(""),
                    result.length, now / 1000000L - time);
        } catch (InterruptedException e) {
            service.getAuthClient().errorLogger.logFormatted(
                    Logger2.wrapString(packageName), DebugLog.decodeString(""),
                    service.config.keyFormatter.formatKey(parcel.name), e);
            result = null;
        } catch (ExecutionException e) {
            service.getAuthClient().errorLogger.logFormatted(
                    Logger2.wrapString(packageName), DebugLog.decodeString(""),
                    service.config.keyFormatter.formatKey(parcel.name), e);
            result = null;
        }

        return result;
    }

    @Override
    public List queryItems(String packageName, String key, ParcelableRecord op) {
        validateRequest(op);
        String teamName = op.packageName;
        ArgumentChecks.checkNotNull(teamName);
        CacheResponseHandler service = owner;
        List result = null;
        // The query is keyed by op's validated package as well as the supplied package and key.
        FutureTask task = service.getStorage().submit(new QueryTask(
                this, teamName, packageName, key));
        try {
            result = (List) task.get();
        } catch (InterruptedException e) {
            service.getAuthClient().errorLogger.logDebug(e, DebugLog.decodeString(""));
            // Failures return the immutable empty list rather than null.
            result = Collections.emptyList();
        } catch (ExecutionException e) {
            service.getAuthClient().errorLogger.logDebug(e, DebugLog.decodeString(""));
            result = Collections.emptyList();
        }
        return result;
    }

    /**
     * Get the records related to the given package and key. If includePrefix is not set,
     * records whose key has a reserved prefix are left out.
     */
    @Override
    public List queryItemsFiltered(String packageName, String key, boolean includePrefix, ParcelableRecord op) {
        validateRequest(op);
        String teamName = op.packageName;
        ArgumentChecks.checkNotNull(teamName);
        CacheResponseHandler service = owner;
        List result = null;
        FutureTask task = service.getStorage().submit(new QueryCallable(
                this, teamName, packageName, key));
        try {
            List operations = (List) task.get();
            // The list is sized to the unfiltered count, which is an upper bound on what is kept.
            ArrayList filtered = new ArrayList<>(operations.size());
            for (EventRecord record : (List<EventRecord>) operations) {
                // With includePrefix false, a record whose key BundleValidator reports as prefixed
                // is skipped; with true, every record is kept.
                if (!includePrefix && BundleValidator.hasPrefix(record.key)) {
                    continue;
                }
                // Each kept EventRecord is wrapped in a CacheOutcome. An element of another type
                // raises a ClassCastException, which neither catch below handles.
                filtered.add(new CacheOutcome(record));
            }
            result = filtered;

        } catch (InterruptedException e) {
            service.getAuthClient().errorLogger
                    .logWarning(Logger2.wrapString(op.packageName), DebugLog.decodeString(""), e);
            result = Collections.emptyList();
        } catch (ExecutionException e) {
            service.getAuthClient().errorLogger
                    .logWarning(Logger2.wrapString(op.packageName), DebugLog.decodeString(""), e);
            result = Collections.emptyList();
        }

        return result;
    }

    @Override
    public List queryList(String key, String message, String packageName) {
        // The first parameter, key, is the value checked against the caller, with trusted callers
        // exempt; no call is recorded.
        enforceCallingPackage(key, true);
        List result = null;
        CacheResponseHandler service = owner;
        FutureTask task = service.getStorage().submit(new QueryTask2(
                this, key, message, packageName));
        try {
            result = (List) task.get();
        } catch (InterruptedException e) {
            service.getAuthClient().errorLogger
                    .logDebug(e, DebugLog.decodeString(""));
            result = Collections.emptyList();
        } catch (ExecutionException e) {
            service.getAuthClient().errorLogger
                    .logDebug(e, DebugLog.decodeString(""));
            result = Collections.emptyList();
        }

        return result;
    }

    /**
     * Get the records related to the given package and key. If includePrefix is not set,
     * records whose key has a reserved prefix are left out.
     */
    @Override
    public List queryFilteredList(String key, String packageName, String value, boolean includePrefix) {
        // As in queryList, key is the checked value and trusted callers are exempt. The same
        // prefix filter as queryItemsFiltered is then applied to the results, and key appears in
        // the failure log.
        enforceCallingPackage(key, true);
        List result = null;
        CacheResponseHandler service = owner;
        FutureTask task = service.getStorage().submit(new KeyQueryCallable(
                this, key, packageName, value));
        try {
            List operations = (List) task.get();
            ArrayList filtered = new ArrayList<>(operations.size());
            for (EventRecord record : (List<EventRecord>) operations) {
                if (!includePrefix && BundleValidator.hasPrefix(record.key)) {
                    continue;
                }
                filtered.add(new CacheOutcome(record));
            }
            result = filtered;

        } catch (InterruptedException e) {
            service.getAuthClient().errorLogger
                    .logWarning(Logger2.wrapString(key), DebugLog.decodeString(""), e);
            result = Collections.emptyList();
        } catch (ExecutionException e) {
            service.getAuthClient().errorLogger
                    .logWarning(Logger2.wrapString(key), DebugLog.decodeString(""), e);
            result = Collections.emptyList();
        }

        return result;
    }
}
