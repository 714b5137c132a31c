/*
 * Tracks callers' TaskCompletionSource objects and posts binding work to a background
 * HandlerThread shared by all bridges of the same name. enqueue records the source under the lock
 * with a completion listener, increments a pending counter, and posts a BindServiceTask built from
 * the request; failAll later fails every still-recorded source with a RemoteException and forgets
 * them all.
 */
package app.ads4;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceBridge {
    public final ArrayList<BaseTask> requests;
    public final HashSet<TaskCompletionSource<?>> pendingTasks;
    public final LogWrapper logger;
    public final String name;
    public final Context context;
    public ServiceConnectionImpl connection;
    public IInterface service;
    public boolean bound;
    public final Intent intent;
    /**
     * Static and keyed by name, so all bridges with the same name share one thread; access is
     * guarded by synchronizing on the map itself.
     */
    public static final HashMap<String, Handler> handlers;
    /**
     * Guards pendingTasks and the counter check in enqueue; enqueue and failAll both synchronize
     * on it.
     */
    public final Object lock;
    public final ServiceConnectionListener serviceListener;
    public final AtomicInteger pendingCount;
    public final WeakReference<Object> contextRef;
    
    static {
        handlers = new HashMap<String, Handler>();
    }
    
    public ServiceBridge(final Context context, final LogWrapper logger, final Intent intent) {
        super();
        this.requests = new ArrayList<BaseTask>();
        this.pendingTasks = new HashSet<TaskCompletionSource<?>>();
        this.lock = new Object();
        this.serviceListener = new ServiceConnectionListener(this);
        this.pendingCount = new AtomicInteger(0);
        this.context = context;
        this.logger = logger;
        this.name = StringDecoder.Table.decode("");
        this.intent = intent;
        this.contextRef = new WeakReference<Object>(null);
    }
    
    public final Handler getHandler() {
        final HashMap<String, Handler> handlers = ServiceBridge.handlers;
        // Lookup and creation happen under one lock, so two bridges racing on the same name cannot
        // start two threads.
        synchronized (handlers) {
            if (!ServiceBridge.handlers.containsKey(this.name)) {
                // Priority 10 is the Android background thread priority; entries are never removed
                // from the map, so each name's thread and handler persist once created.
                final HandlerThread handlerThread = new HandlerThread(this.name, 10);
                handlerThread.start();
                ServiceBridge.handlers.put(this.name, new Handler(handlerThread.getLooper()));
            }
            return ServiceBridge.handlers.get(this.name);
        }
    }

    public final void enqueue(final BaseTask baseTask, final TaskCompletionSource<?> taskCompletionSource) {
        synchronized (this.lock) {
            this.pendingTasks.add(taskCompletionSource);
            // The listener is attached under the same lock as the add, so failAll cannot clear the
            // source in between.
            taskCompletionSource.getTask().addOnCompleteListener(new CallbackHolder3(6, this, taskCompletionSource));
        }
        synchronized (this.lock) {
            // getAndIncrement returns the count before this call, so the first enqueue sees 0 and
            // skips logging while every later one enters the branch.
            if (this.pendingCount.getAndIncrement() > 0) {
                final LogWrapper logger = this.logger;
                StringDecoder.Table.decode("");
                final Object[] array = new Object[0];
                // Level 3 is Log.DEBUG, so this branch runs only when debug logging is enabled for
                // the tag.
                if (Log.isLoggable(StringDecoder.Table.decode(""), 3)) {
                    StringDecoder.Table.decode("");
                    LogWrapper.buildMessage(logger.tag, StringDecoder.Table.decode(""), array);
                }
            }
        }
        final BindServiceTask task = new BindServiceTask(this, baseTask.taskSource, baseTask);
        // Work is posted rather than run inline, so enqueue returns before binding starts and the
        // one handler thread runs this name's work in order.
        this.getHandler().post(task);
    }
    
    public final void failAll() {
        synchronized (this.lock) {
            for (final TaskCompletionSource<?> source : this.pendingTasks) {
                // Each source gets its own exception whose message is the bridge name followed by
                // a fixed suffix; trySetException leaves already-completed tasks unchanged.
                source.trySetException(new RemoteException(String.valueOf(this.name)
                        .concat(StringDecoder.Table.decode(""))));
            }
            // Clearing inside the same lock means sources enqueued after this call are not failed
            // by it.
            this.pendingTasks.clear();
        }
    }
}
