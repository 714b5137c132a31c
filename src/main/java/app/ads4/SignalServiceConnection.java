/*
 * Fetches one record from a remote service through a client bound to its own handler thread and
 * hands it to a blocking queue for another thread to take. Construction starts the thread and
 * begins connecting. onConnected sends a request with the package name and signal type, turns the
 * reply into a CacheRecord and queues it, then disconnects and stops the thread. A failed request,
 * a suspension or a connection failure queues an empty record built with flag 32768 instead.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public final class SignalServiceConnection implements ServiceClients.RemoteClient.ConnectionListener, ServiceClients.RemoteClient.FailureListener {
    public final HandlerThread handlerThread;
    public final MobileAdsClient client;
    public final String packageName;
    public final String signalType;
    /**
     * LinkedBlockingQueue with no capacity given, so put does not wait for space in practice.
     */
    public final LinkedBlockingQueue queue;

    public SignalServiceConnection(Context context, String packageName, String signalType) {
        this.packageName = packageName;
        this.signalType = signalType;
        HandlerThread handlerThread = new HandlerThread(StringTable.StringLookup.decodeString(""));
        this.handlerThread = handlerThread;
        // The thread must be started before getLooper, because its looper exists only once it
        // runs.
        handlerThread.start();
        // Passes this as both the connection and the failure listener, so the callbacks below run
        // on the handler thread.
        this.client = new MobileAdsClient(context, handlerThread.getLooper(), this, this, 9200000);
        this.queue = new LinkedBlockingQueue();
        // Connects last, so every field is set before any callback can run.
        this.client.checkAvailabilityAndConnect();
    }

    public static CacheRecord createEmptyRequest() {
        Builder builder = CacheRecord.newBuilder();
        builder.setFlags(32768L);
        return (CacheRecord) builder.build();
    }

    /**
     * Disconnects only when the client is connected or connecting.
     */
    public final void disconnect() {
        ServiceClients.RemoteClient current = this.client;
        if (current != null) {
            if (current.isConnected() || this.client.isConnecting()) {
                this.client.disconnect();
            }
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        BinderProxy3 service = null;
        try {
            service = this.client.getClientService();
        } catch (IllegalStateException | DeadObjectException e) {
        }
        // With no service, nothing is queued and the handler thread keeps running.
        if (service != null) {
            try {
                SignalRequest request = new SignalRequest(1, this.packageName, this.signalType);
                Parcel obtainRequestParcel = service.obtainRequestParcel();
                ParcelUtils.writeParcelable(obtainRequestParcel, request);
                Parcel transactForParcel = service.transactForParcel(obtainRequestParcel, 1);
                ParcelableData response = (ParcelableData) ParcelUtils.readParcelable(transactForParcel, ParcelableData.CREATOR);
                transactForParcel.recycle();
                // If the reply holds raw bytes instead of a parsed record, they are parsed and
                // then dropped; a parse failure becomes an IllegalStateException that the handler
                // below turns into an empty record.
                if (response.record == null) {
                    try {
                        response.record = CacheRecord.parseFrom(response.rawBytes, ParseOption.DEFAULT);
                        response.rawBytes = null;
                    } catch (IoFailure | NullPointerException e2) {
                        throw new IllegalStateException(e2);
                    }
                }
                response.finish();
                CacheRecord record = response.record;
                this.queue.put(record);
            } catch (Throwable th) {
                try {
                    this.queue.put(createEmptyRequest());
                } catch (InterruptedException e3) {
                } catch (Throwable th2) {
                    disconnect();

                    this.handlerThread.quit();
                    throw th2;
                }
            }
            // Teardown runs after both a queued result and a handled failure.
            disconnect();
            this.handlerThread.quit();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        try {
            this.queue.put(createEmptyRequest());
        } catch (InterruptedException e) {
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResults.Result connectionResult) {
        try {
            this.queue.put(createEmptyRequest());
        } catch (InterruptedException e) {
        }
    }
}
