/*
 * Combines several callback roles in one class, choosing behaviour by kind and casting target and
 * source to whatever each method needs. In perform, kind 0 fails a ResultSink and then calls
 * ensureOpen on a Session, while every other kind dispatches a PendingEvent through an
 * EventCoordinator's config. The no-arg constructor builds a function resolver for resolveNode: a
 * map from kind strings to registries, with a NamedFunction2 fallback. initialize enables and
 * shows a mediation adapter, and onResult finishes an upload of queued cache entries, deleting
 * them on success and recording failure times otherwise.
 */
package app.ads4;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CallbackAdapter implements Action, TaskCallback, Task3, ResultCallback2, StringTable.ResultCallback {
    /**
     * Read only by perform: 0 selects the result-sink branch and anything else, including the 5
     * set by the no-arg constructor, selects event dispatch.
     */
    public final int kind;
    /**
     * The roles of target and source depend on the constructor used, and each method casts them,
     * so a pairing that does not match the method throws ClassCastException.
     */
    public final Object target;
    public final Object source;

    @Override
    public final void perform() {
        try {
            switch (this.kind) {
                // The failure is delivered before ensureOpen runs, so the sink learns of it even
                // if ensureOpen throws.
                case 0:
                    ((ResultSink) this.target).fail(new AdLoadError(StringTable.StringLookup.decodeString("")));
                    ((Session) this.source).ensureOpen();
                    break;
                default:
                    EventCoordinator coordinator = (EventCoordinator) this.target;
                    PendingEvent pendingEvent = (PendingEvent) this.source;
                    coordinator.config.dispatch(pendingEvent);
                    break;
            }
        } catch (Throwable thrown) {
            // Any Throwable leaves perform unwrapped through sneakyThrow, even though perform
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public CallbackAdapter(Session session, ResultSink resultSink) {
        this.kind = 0;
        this.target = resultSink;
        this.source = session;
    }

    public final void registerAll(Functions.FunctionRegistry functionRegistry) {
        // Each entry's kind number, as a decimal string, maps to the whole registry; if two
        // registries both list kind 7, the key "7" ends up pointing at the later one.
        ArrayList arrayList = (ArrayList) functionRegistry.entries;
        int count = arrayList.size();
        for (int index = 0; index < count; index++) {
            Functions.FunctionName functionName = (Functions.FunctionName) arrayList.get(index);
            String stringValue = Integer.valueOf(functionName.kind).toString();
            ((Map) this.target).put(stringValue, functionRegistry);
        }
    }

    public CallbackAdapter() {
        this.kind = 5;
        this.target = new HashMap();
        this.source = new Functions.NamedFunction2();
        // Registration order decides which registry wins when kinds overlap, because each later
        // put overwrites the key.
        registerAll(new Functions.BitwiseFunctions());
        registerAll(new Functions.ComparisonFunction());
        registerAll(new Functions.BuiltinFunctions2());
        registerAll(new Functions.LogicalFunction());
        registerAll(new Functions.ListFunctionLibrary());
        registerAll(new Functions.ArithmeticOperators());
        registerAll(new Functions.BuiltinFunctions());
    }

    @Override
    public final void accept(Object obj) {
        AdPayloadHolder adPayloadHolder = (AdPayloadHolder) this.source;
        ((EventPayload) obj).applyTo(adPayloadHolder);
    }

    public final Functions.Value resolveNode(ChildDelegate childDelegate, Functions.Value value) {
        Functions.ValueUtils.defineLength(childDelegate);
        if (value instanceof Functions.LocationValue) {
            Functions.LocationValue locationValue = (Functions.LocationValue) value;
            ArrayList arrayList = locationValue.target;
            String str = locationValue.kind;
            // The location's kind selects a registry from the map, and kinds never registered fall
            // back to the NamedFunction2 in source. This relies on the no-arg constructor's
            // layout, with the map in target.
            return (((Map) this.target).containsKey(str) ? (Functions.FunctionRegistry) ((Map) this.target).get(str) : (Functions.NamedFunction2) this.source).create(str, childDelegate, arrayList);
        }
        // Values that are not locations pass through unchanged.
        return value;
    }

    @Override
    public final void initialize(boolean z, Context context, ShowListener showListener) throws ShowException {
        // Here target must be a ShowRequest and source an AdapterHolder; getClass() throws at once
        // if the request is null.
        ShowRequest showRequest = (ShowRequest) this.target;
        AdapterHolder adapterHolder = (AdapterHolder) this.source;
        showRequest.getClass();
        try {
            AdapterWrapper adapterWrapper = (AdapterWrapper) adapterHolder.adapter;
            adapterWrapper.getClass();
            try {
                // Each delegate failure is wrapped in AdapterException, so the one outer catch
                // logs it and rethrows it as a ShowException carrying the original cause.
                adapterWrapper.delegate.setEnabled(z);
            } catch (Throwable th) {
                throw new AdapterException(th);
            }
            int i = showRequest.config.kind;
            // Config kinds below the maxBundleBytes flag call show() without a context, and equal
            // or higher kinds pass the wrapped context; with a flag of 3, kind 2 uses show() and
            // kind 3 uses showWithContext.
            if (i < ((Integer) zzba.zzc().getFlag(SdkConstants.maxBundleBytes)).intValue()) {
                AdapterWrapper adapterWrapper2 = (AdapterWrapper) adapterHolder.adapter;
                adapterWrapper2.getClass();
                try {
                    adapterWrapper2.delegate.show();
                } catch (Throwable th) {
                    throw new AdapterException(th);
                }
            } else {
                AdapterWrapper adapterWrapper3 = (AdapterWrapper) adapterHolder.adapter;
                adapterWrapper3.getClass();
                try {
                    adapterWrapper3.delegate.showWithContext(new Events.ObjectWrapper<>(context));
                } catch (Throwable th2) {
                    throw new AdapterException(th2);
                }
            }
        } catch (AdapterException e) {
            AdLog.logWarning(StringTable.StringLookup.decodeString(""));
            throw new ShowException(e.getCause());
        }
    }

    @Override
    public final void onResult(String url, int i, Throwable th, byte[] bArr, Map map) {
        StringTable.CacheResponseHandler cacheResponseHandler = (StringTable.CacheResponseHandler) this.source;
        cacheResponseHandler.getStorage().defaultInstance();
        cacheResponseHandler.defaultInstance();
        try {
            // A null body becomes an empty array, so the length logged below is 0 instead of a
            // NullPointerException.
            if (bArr == null) {
                bArr = new byte[0];
            }
            ArrayList arrayList = cacheResponseHandler.queue;
            // The queue is detached before branching, so every outcome below works on this
            // snapshot and the handler holds no queue afterwards.
            Checks.Preconditions.checkNotNull(arrayList);
            cacheResponseHandler.queue = null;
            success:
            {
                // Only status 200 or 204 with no throwable counts as success; a 204 that arrives
                // with a throwable, or a 500, goes to the failure path below.
                if (i != 200) {
                    if (i != 204) {
                        break success;
                    }
                    i = 204;
                }
                if (th == null) {
                    try {
                        StringTable.LongPreference longPreference = cacheResponseHandler.callbacks2.lastSuccessTime;
                        ((CallerUtils.SystemTimeSource) cacheResponseHandler.getLogger()).getClass();
                        // Success stamps lastSuccessTime with wall-clock time and resets
                        // lastFailureTime to 0.
                        longPreference.setValue(System.currentTimeMillis());
                        cacheResponseHandler.callbacks2.lastFailureTime.setValue(0L);
                        cacheResponseHandler.scheduleNextRun();
                        cacheResponseHandler.getAuthClient().logWriter.logInfo(i, StringTable.StringLookup.decodeString(""), bArr.length);
                        StringTable.AdDatabase adDatabase = cacheResponseHandler.database;
                        StringTable.CacheResponseHandler.requireValid(adDatabase);
                        // All deletions share one transaction; an exception skips
                        // setTransactionSuccessful2 but still reaches endTransaction2 through the
                        // finally.
                        adDatabase.beginTransaction2();
                        try {
                            for (Long l : (ArrayList<Long>) arrayList) {
                                try {
                                    StringTable.AdDatabase adDatabase2 = cacheResponseHandler.database;
                                    StringTable.CacheResponseHandler.requireValid(adDatabase2);
                                    long longValue = l.longValue();
                                    adDatabase2.ensureOpen();
                                    adDatabase2.ensureInitialized();
                                    SQLiteDatabase database = adDatabase2.getDatabase();
                                    String[] strArr = {String.valueOf(longValue)};
                                    try {
                                        // Each id must delete exactly one row, and a result of
                                        // zero or several rows becomes an SQLiteException.
                                        if (database.delete(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), strArr) != 1) {
                                            throw new SQLiteException(StringTable.StringLookup.decodeString(""));
                                        }
                                    } catch (SQLiteException e) {
                                        adDatabase2.owner.getAuthClient().cache.logError(e, StringTable.StringLookup.decodeString(""));
                                        throw e;
                                    }
                                } catch (SQLiteException e2) {
                                    ArrayList arrayList2 = cacheResponseHandler.pendingItems;
                                    // A failed delete is tolerated only for ids listed in
                                    // pendingItems; any other id aborts the loop and drops into
                                    // the outer catch.
                                    if (arrayList2 == null || !arrayList2.contains(l)) {
                                        throw e2;
                                    }
                                }
                            }
                            StringTable.AdDatabase adDatabase3 = cacheResponseHandler.database;
                            StringTable.CacheResponseHandler.requireValid(adDatabase3);
                            adDatabase3.setTransactionSuccessful2();
                        } finally {
                            StringTable.AdDatabase adDatabase4 = cacheResponseHandler.database;
                            StringTable.CacheResponseHandler.requireValid(adDatabase4);
                            adDatabase4.endTransaction2();
                        }
                        // Cleared only after the transaction, because the delete loop consults it.
                        cacheResponseHandler.pendingItems = null;
                        StringTable.EventPublisher eventPublisher = cacheResponseHandler.accountStore;
                        StringTable.CacheResponseHandler.requireValid(eventPublisher);
                        // While the publisher is enabled and entries remain, sync runs again at
                        // once; otherwise lastSequence goes to -1 and the next run is scheduled.
                        if (!eventPublisher.isEnabled() || !cacheResponseHandler.hasEntries()) {
                            cacheResponseHandler.lastSequence = -1L;
                            cacheResponseHandler.scheduleNextRun();
                        } else {
                            cacheResponseHandler.sync();
                        }
                        cacheResponseHandler.backoffMillis = 0L;
                        return;
                    } catch (SQLiteException e3) {
                        cacheResponseHandler.getAuthClient().cache.logError(e3, StringTable.StringLookup.decodeString(""));
                        ((CallerUtils.SystemTimeSource) cacheResponseHandler.getLogger()).getClass();
                        // Holds the elapsedRealtime reading taken at the failure, not a length of
                        // time.
                        cacheResponseHandler.backoffMillis = SystemClock.elapsedRealtime();
                        StringTable.Logger logWriter = cacheResponseHandler.getAuthClient().logWriter;
                        long j = cacheResponseHandler.backoffMillis;
                        logWriter.logWarning(j, StringTable.StringLookup.decodeString(""));
                        return;
                    }
                }
            }
            cacheResponseHandler.getAuthClient().logWriter.logFormatted(i, StringTable.StringLookup.decodeString(""), th);
            StringTable.LongPreference longPreference2 = cacheResponseHandler.callbacks2.lastFailureTime;
            ((CallerUtils.SystemTimeSource) cacheResponseHandler.getLogger()).getClass();
            longPreference2.setValue(System.currentTimeMillis());
            // Statuses 503 and 429 also stamp lastBackoffTime, in addition to the lastFailureTime
            // recorded for every failure.
            if (i == 503 || i == 429) {
                StringTable.LongPreference longPreference3 = cacheResponseHandler.callbacks2.lastBackoffTime;
                ((CallerUtils.SystemTimeSource) cacheResponseHandler.getLogger()).getClass();
                longPreference3.setValue(System.currentTimeMillis());
            }
            StringTable.AdDatabase adDatabase5 = cacheResponseHandler.database;
            StringTable.CacheResponseHandler.requireValid(adDatabase5);
            // Ids from the detached queue go to updateCounters instead of being deleted.
            adDatabase5.updateCounters(arrayList);
            cacheResponseHandler.scheduleNextRun();
        } finally {
            // Runs on every outcome, including the early returns on success and on a database
            // error.
            cacheResponseHandler.closed2 = false;
            cacheResponseHandler.runPendingTasks();
        }
    }

    public CallbackAdapter(StringTable.LogLookup logLookup, String str, int i) {
        this.kind = i;
        this.source = logLookup;
        this.target = str;
    }

    public CallbackAdapter(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.source = obj2;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is rethrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
