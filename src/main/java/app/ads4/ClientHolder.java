/*
 * Holds one ad unit's connection, which is created lazily, together with a small state value, and
 * both are read and changed under one lock. getConnection either reuses the stored connection or
 * starts a new one with connect. connect starts a request builder and creates a future on the
 * callback executor. It then runs a TaskRunnable2 for that future on the direct executor and
 * attaches success and failure handlers. The two executors come from ClientFactory2 defaults, not
 * from the caller.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzbb;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class ClientHolder {
    public final String adUnitId;
    public final Context appContext;
    public final AdConfiguration listener;
    public final AdConfig2 settings;
    public final zzbb scheduler;
    public final zzbb callbackExecutor;
    /**
     * getConnection holds this lock through the whole check-and-connect, so two callers cannot
     * both see no connection and both start one.
     */
    public final Object lock;
    // Guarded by lock.
    public int state;
    // Guarded by lock.
    public ActiveCounter connection;

    public ClientHolder(Context appContext, AdConfiguration listener, String adUnitId, AdConfig2 settings) {
        SecurityHelper scheduler = ClientFactory2.defaultOptions;
        CompletionCallbacks callbackExecutor = ClientFactory2.defaultPolicy;
        lock = new Object();
        // The holder starts in state 1. State 2 is set each time a connect is started from
        // getConnection.
        state = 1;
        this.adUnitId = adUnitId;
        // Keeping the application context stops this long-lived holder from holding on to a
        // shorter-lived caller context.
        this.appContext = appContext.getApplicationContext();
        this.listener = listener;
        this.settings = settings;
        this.scheduler = scheduler;
        this.callbackExecutor = callbackExecutor;
    }

    public final ClientConnection getConnection() {
        synchronized (lock) {
            synchronized (lock) {
                ActiveCounter activeCounter = connection;
                if (activeCounter != null && state == 0) {
                    // When state is 0 and a connection exists, a ConnectionListener built with 1
                    // is registered on the default event executor. This happens before the reuse
                    // decision below.
                    activeCounter.addListener(new ConnectionListener(this, 1), EventType.DEFAULT.executor);
                }
            }
            ActiveCounter activeCounter2 = connection;
            // A missing connection, or one whose status is -1, always forces a fresh connect,
            // whatever the state is.
            if (activeCounter2 == null || activeCounter2.getStatus() == -1) {
                state = 2;
                ActiveCounter connectionFuture = connect();
                connection = connectionFuture;
                return connectionFuture.acquire();
            } else {
                int i = state;
                if (i == 0) {
                    return connection.acquire();
                }
                if (i != 1) {
                    return connection.acquire();
                }
                state = 2;
                connect();
                return connection.acquire();
            }
        }
    }

    public final ActiveCounter connect() {
        AdRequestBuilderApi listener = Preconditions2.newRequestBuilder(appContext, 6);
        listener.start();
        final ActiveCounter settableFuture = new ActiveCounter(callbackExecutor);
        final ClientHolder clientHolder = ClientHolder.this;
        ThreadPools2.directExecutor.execute(new TaskRunnable2(this, settableFuture));
        // JsonResponseParser handles success and FailureCallback handles failure. Both get the
        // same future and the listener started above.
        settableFuture.addCallbacks(new JsonResponseParser(clientHolder, settableFuture, listener), new FailureCallback(clientHolder, settableFuture, listener));
        return settableFuture;
    }
}
