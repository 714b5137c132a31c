/*
 * Makes one connection attempt to a remote service on a private HandlerThread and turns the
 * outcome into a FetchResponse on the results queue. The constructor starts the thread and
 * connects, and the client then calls onConnected, onConnectionSuspended or onConnectionFailed on
 * that thread. Suspension and failure queue FetchResponse(1, null, 1), while a connection sends a
 * ConnectRequest and queues the parsed reply; each outcome except a missing service reports a code
 * and the elapsed time to the listener.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;

import app.availability.ConnectionResult;
import app.gms.GmsClient;
import app.sync2.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class RemoteConnection implements GmsClient.ConnectionCallbacks, GmsClient.OnConnectionFailedListener {
    public final MobileAdsClient client;
    public final ErrorLogger2 listener;
    public final String packageName;
    public final LinkedBlockingQueue results;
    public final long startTime;
    public final HandlerThread thread;
    public final int version;
    public final String accountName;

    public RemoteConnection(Context context, int version, String packageName, String accountName, ErrorLogger2 listener) {
        this.packageName = packageName;
        this.version = version;
        this.accountName = accountName;
        this.listener = listener;
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decodeString(""));
        this.thread = handlerThread;
        // The thread must be started before getLooper can give the client a looper to call back
        // on.
        handlerThread.start();
        this.startTime = System.currentTimeMillis();
        this.client = new MobileAdsClient(context, handlerThread.getLooper(), this, this, 19621000);
        // The queue exists before connecting begins, so any callback can put into it.
        this.results = new LinkedBlockingQueue<>();
        client.checkAvailabilityAndConnect();
    }

    @Override // app.gms.GmsClient.ConnectionCallbacks
    public final void onConnectionSuspended(int cause) {
        try {
            report(4011, startTime, null);
            results.put(new FetchResponse(1, null, 1));
        } catch (InterruptedException e) {
        }
    }

    @Override // app.gms.GmsClient.OnConnectionFailedListener
    public final void onConnectionFailed(ConnectionResult result) {
        try {
            report(4012, startTime, null);
            results.put(new FetchResponse(1, null, 1));
        } catch (InterruptedException e) {
        }
    }

    @Override // app.gms.GmsClient.ConnectionCallbacks
    public final void onConnected(Bundle bundle) {
        BinderProxy3 service;
        Parcel request;
        Parcel reply;
        FetchResponse fetchResponse;
        try {
            service = client.getClientService();
        } catch (IllegalStateException | DeadObjectException e) {
            service = null;
        }
        if (service == null) {
            return;
        }
        try {
            try {
                Object creator = ConnectRequest.CREATOR;
                ConnectRequest connectRequest = new ConnectRequest(packageName, 1, 1, accountName, version - 1);
                request = service.obtainRequestParcel();
                ParcelUtils.writeParcelable(request, connectRequest);
                // The request is sent with code 3, and its reply is parsed into a FetchResponse
                // and then recycled.
                reply = service.transactForParcel(request, 3);
                fetchResponse = (FetchResponse) ParcelUtils.readParcelable(reply, FetchResponse.CREATOR);
                reply.recycle();
                report(5011, startTime, null);
                results.put(fetchResponse);
            } catch (Throwable th) {
                // Any error in the exchange is reported with code 2010, and no result is queued.
                report(2010, startTime, new Exception(th));
            }
        } finally {
            // This runs after success or error alike, so the client is disconnected and the thread
            // stops in both cases.
            disconnect();
            thread.quit();
        }
    }

    public final void report(int errorCode, long since, Exception e) {
        // Elapsed time is now minus since, in milliseconds: since 1000 and now 1250 give 250.
        listener.logEvent(errorCode, System.currentTimeMillis() - since, e);
    }

    public final void disconnect() {
        if (client != null && (client.isConnected() || client.isConnecting())) {
            client.disconnect();
        }
    }
}
