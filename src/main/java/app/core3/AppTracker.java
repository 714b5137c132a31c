/*
 * Holds one process-wide analytics tracker that does its work on a single background thread. The
 * constructor chooses the app and user ids and may mark the tracker disabled. Otherwise it queues
 * an init task and registers activity lifecycle callbacks. Each query method posts a task that
 * carries a BundleFuture, waits a bounded time for the result, and returns a fixed fallback if
 * nothing arrives. The executor has one thread and an unbounded queue, so posted tasks run one at
 * a time in posting order, and the init task runs before any later query.
 */
package app.core3;

import app.sync2.DebugLog;
import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.device.security.SystemTimeSource;
import app.gms.ApiUtils;
import app.measurement.EventListenerRegistrar;
import app.sync2.ResourceLookup;
import app.sync2.ResourcePackage;

public final class AppTracker {
    public volatile Api service;
    public final String appId;
    /**
     * Set to true by the constructor when a lookup is found but the class is absent, or OR-ed in
     * by logError; no shown code sets it back to false.
     */
    public boolean disabled;
    public final SystemTimeSource origin;
    public final ExecutorService executor;
    public final EventListenerRegistrar callbacks;
    public final ArrayList pendingEvents;
    /**
     * Added to fallback ids, so two fallbacks that draw the same random value still return
     * different ids, for example 7+1 and then 7+2.
     */
    public int nonceCounter;
    public final String userId;
    public static volatile AppTracker instance;

    /**
     * Double-checked locking on a volatile field, so callers see only a fully built tracker; only
     * the first call's arguments are used and later ones are ignored.
     */
    public static AppTracker getInstance(Context context, String appId, String userId, String token, Bundle params) {
        // The context is checked on every call, even after the instance exists.
        ApiUtils.checkNotNull(context);
        if (instance == null) {
            synchronized (AppTracker.class) {
                if (instance == null) {
                    instance = new AppTracker(context, appId, userId, token, params);
                }
            }
        }
        return instance;
    }

    public AppTracker(Context context, String appId, String userId, String token, Bundle params) {
        if (appId != null) {
            // the given ids are used only when both are set and the class is absent
            boolean useGivenIds;
            if (token != null && userId != null) {
                boolean classPresent = false;
                try {
                    // A ClassNotFoundException leaves classPresent false, which is what lets the
                    // given ids be used.
                    Class.forName(DebugLog.decodeString(""));
                    classPresent = true;
                } catch (ClassNotFoundException e) {
                }
                useGivenIds = !classPresent;
            } else {
                useGivenIds = false;
            }
            if (useGivenIds) {
                this.appId = appId;
            } else {
                this.appId = DebugLog.decodeString("");
            }
        } else {
            this.appId = DebugLog.decodeString("");
        }
        this.origin = SystemTimeSource.INSTANCE;
        TrackerThreadFactory threadFactory = new TrackerThreadFactory();
        // One core thread and at most one thread, with an unbounded queue, so execute never
        // rejects for lack of space and tasks never run in parallel.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // The single thread may exit after 60 idle seconds and is recreated on the next post.
        threadPool.allowCoreThreadTimeOut(true);
        // The wrapper stops callers from casting back to ThreadPoolExecutor and changing the pool
        // size.
        this.executor = Executors.unconfigurableExecutorService(threadPool);
        this.callbacks = new EventListenerRegistrar(this);
        this.pendingEvents = new ArrayList<>();
        boolean lookupFound;
        // An IllegalStateException from resolving or finding the lookup is treated as no lookup.
        try {
            String resourcePackage = ResourcePackage.resolve(context);
            DebugLog.decodeString("");
            lookupFound = ResourceLookup.find(context, resourcePackage) != null;
        } catch (IllegalStateException e) {
            lookupFound = false;
        }
        if (lookupFound) {
            boolean classPresent = false;
            try {
                Class.forName(DebugLog.decodeString(""));
                classPresent = true;
            } catch (ClassNotFoundException e) {
            }
            // a found lookup without the class disables tracking
            if (!classPresent) {
                // This early return leaves userId null and skips both the init task and lifecycle
                // registration; every other final field has already been assigned above.
                this.userId = null;
                this.disabled = true;
                DebugLog.decodeString("");
                return;
            }
        }
        boolean useGivenIds;
        if (token != null && userId != null) {
            boolean classPresent = false;
            try {
                Class.forName(DebugLog.decodeString(""));
                classPresent = true;
            } catch (ClassNotFoundException e) {
            }
            useGivenIds = !classPresent;
        } else {
            useGivenIds = false;
        }
        // Without the given ids, userId falls back to the decoded default; the two branches differ
        // only in logging, for when both ids or exactly one of them were supplied.
        if (!useGivenIds) {
            this.userId = DebugLog.decodeString("");
            if (userId != null && token != null) {
                DebugLog.decodeString("");
            } else if ((userId == null) ^ (token == null)) {
                DebugLog.decodeString("");
            }
        } else {
            this.userId = userId;
        }
        // The init task gets the caller's raw userId and token, not the chosen this.userId.
        post(new InitTask(this, userId, token, context, params));
        Application application = (Application) context.getApplicationContext();
        // With no application context the init task is already queued, but no lifecycle callbacks
        // are registered.
        if (application == null) {
            DebugLog.decodeString("");
            return;
        }
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    /**
     * When z is true, the tracker is disabled for good and nothing is posted; otherwise a health
     * log task is queued only when z2 is true.
     */
    public final void logError(Exception exc, boolean z, boolean z2) {
        this.disabled |= z;
        if (z) {
            DebugLog.decodeString("");
            return;
        }
        String decodeString = DebugLog.decodeString("");
        if (z2) {
            post(new HealthDataLogTask(this, decodeString, exc));
        }
    }

    public final void post(TrackingTask task) {
        this.executor.execute(task);
    }

    public final long generateId() {
        BundleFuture future = new BundleFuture();
        post(new EventIdCallbackStub(this, future));
        // Waits at most 500 ms; a timeout or a missing Long yields null, which selects the random
        // fallback.
        Long obj = (Long) BundleFuture.extractValue(Long.class, future.awaitBundle(500));
        if (obj == null) {
            long nanoTime = System.nanoTime();
            origin.getClass();
            // The seed mixes monotonic nanoseconds with wall-clock milliseconds.
            long j = nanoTime ^ System.currentTimeMillis();
            return new Random(j).nextLong() + ++this.nonceCounter;
        }
        return obj.longValue();
    }

    public final List getUserProperties(String str, String str2) {
        BundleFuture future = new BundleFuture();
        post(new UserPropertiesTask(this, str, str2, future));
        // Waits up to 5 s and returns an empty list rather than null on timeout.
        List list = (List) BundleFuture.extractValue(List.class, future.awaitBundle(5000));
        if (list == null) {
            return Collections.emptyList();
        }
        return list;
    }

    public final int getMaxParamCount(String str) {
        BundleFuture future = new BundleFuture();
        post(new TextValue(this, str, future));
        // Waits up to 10 s and falls back to 25.
        Integer obj = (Integer) BundleFuture.extractValue(Integer.class, future.awaitBundle(10000));
        if (obj == null) {
            return 25;
        }
        return obj;
    }

    public final Map getUserPropertyMap(String str, String str2, boolean z) {
        BundleFuture future = new BundleFuture();
        post(new GetUserPropertiesTask(this, str, str2, z, future));
        BaseBundle res = future.awaitBundle(5000);
        // A null or empty bundle gives an empty map; otherwise only Double, Long and String values
        // are copied, so a key holding, say, an Integer is dropped.
        if (res != null) {
            if (res.size() != 0) {
                HashMap hashMap = new HashMap(res.size());
                for (String key : res.keySet()) {
                    Object o = res.get(key);
                    if ((o instanceof Double) || (o instanceof Long) || (o instanceof String)) {
                        hashMap.put(key, o);
                    }
                }
                return hashMap;
            }
        }
        return Collections.emptyMap();
    }
}
