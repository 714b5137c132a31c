/*
 * Reads an identifier string and a boolean flag from a bound remote service, and is meant to run
 * on a worker thread. fetchIdInfo checks the thread and that a package is installed, then binds
 * with a ServiceConnectionWaiter. It blocks until onServiceConnected hands over the binder through
 * a one-slot queue. RemoteIdProxy then makes two raw binder transactions (code 1 returns the
 * string, code 2 returns an int read as the flag). The service is unbound on both the success and
 * failure paths, and any failure is rethrown unchecked.
 */
package com.anythink.core.common.config;

import app.sync2.DebugLog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public final class IdServiceFetcher {
    /**
     * An immutable pair of the remote id and the flag; only the id is readable from outside.
     */
    public final class IdResult {
        private final String id;
        private final boolean limited;

        public IdResult(String id, boolean limited) {
            this.id = id;
            this.limited = limited;
        }

        private boolean isLimited() {
            return this.limited;
        }

        public final String getId() {
            return this.id;
        }
    }

    public final class ServiceConnectionWaiter implements ServiceConnection {
        public boolean bound;
        /**
         * Capacity one: it holds the single binder passed from the connection callback to the
         * thread waiting in takeBinder.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue;

        private ServiceConnectionWaiter() {
            this.bound = false;
            this.binderQueue = new LinkedBlockingQueue<>(1);
        }

        public ServiceConnectionWaiter(byte b) {
            this();
        }

        /**
         * Each waiter allows exactly one call; a second call throws IllegalStateException. take
         * waits with no timeout until the service connects.
         */
        public final IBinder takeBinder() throws InterruptedException {
            if (this.bound) {
                throw new IllegalStateException();
            }
            this.bound = true;
            return this.binderQueue.take();
        }

        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // If this thread is interrupted while putting, the binder is dropped and the
                // waiting caller keeps blocking.
                this.binderQueue.put(iBinder);
            } catch (InterruptedException e) {
            }
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    }

    public final IdResult fetchIdInfo(Context context) {
        try {
            // Connection callbacks arrive on the main thread, so blocking it in takeBinder would
            // prevent the binder from ever arriving.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            try {
                // getPackageInfo throws when the package is absent, which aborts the whole fetch.
                context.getPackageManager().getPackageInfo(DebugLog.decodeString(""), 0);
            } catch (Exception e) {
                throw e;
            }
            ServiceConnectionWaiter serviceConnectionWaiter = new ServiceConnectionWaiter((byte) 0);
            Intent intent = new Intent(DebugLog.decodeString(""));
            intent.setPackage(DebugLog.decodeString(""));
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
            // Flag 1 is Context.BIND_AUTO_CREATE. An empty service query or a refused bind both
            // fail here with an IOException.
            if (services == null || services.size() <= 0 || !context.bindService(intent, serviceConnectionWaiter, 1)) {
                throw new IOException(DebugLog.decodeString(""));
            }
            IdResult idResult;
            try {
                // Both remote calls use the same binder, one after the other, and each blocks
                // until the service replies.
                RemoteIdProxy proxy = new RemoteIdProxy(serviceConnectionWaiter.takeBinder());
                idResult = new IdResult(proxy.readId(), proxy.isLimited());
            } catch (Throwable error) {
                // On failure the service is unbound before the original error is rethrown, and any
                // error from unbinding is ignored.
                try {
                    context.unbindService(serviceConnectionWaiter);
                } catch (Throwable ignored) {
                }
                throw error;
            }
            try {
                context.unbindService(serviceConnectionWaiter);
            } catch (Throwable ignored) {
            }
            return idResult;
        } catch (Throwable thrown) {
            // Checked exceptions such as the IOException above leave this method without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets call sites write throw.
        throw (T) thrown;
    }

    public final class RemoteIdProxy implements IInterface {
        private IBinder binder;

        public RemoteIdProxy(IBinder iBinder) {
            this.binder = iBinder;
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this.binder;
        }

        public final String readId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The interface token must come first so the service can check the caller's
                // interface before reading further.
                data.writeInterfaceToken(DebugLog.decodeString(""));
                this.binder.transact(1, data, reply, 0);
                // readException rethrows any exception the service wrote into the reply before the
                // result is read. The finally block recycles both parcels on every path.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        public final boolean isLimited() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DebugLog.decodeString(""));
                // The int 1 is written after the token as a transaction argument. The reply int is
                // read as true when it is non-zero.
                data.writeInt(1);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
