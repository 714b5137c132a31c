/*
 * Queued task that sends the binder's action string to a remote bundle service and logs the
 * outcome. It then checks the thread again and throws.
 */
package app.sync2;

import android.content.ServiceConnection;
import android.os.Bundle;

import app.core3.RemoteBundleService;

public final class ServiceBindTask implements Runnable {
    public final ServiceBinder binder;
    public final RemoteBundleService service;

    /**
     * Only the binder and service are kept.
     */
    public ServiceBindTask(ServiceBinder serviceBinder, RemoteBundleService bundleShipper, ServiceConnection serviceConnection0) {
        this.binder = serviceBinder;
        this.service = bundleShipper;
    }

    // 처리 결과와 무관하게 항상 IllegalStateException으로 끝남
    @Override
    public final void run() {
        ServiceBinder serviceBinder = this.binder;
        PlayVersionCheck playVersionCheck0 = serviceBinder.owner;
        String s = serviceBinder.action;
        RemoteBundleService bundleServiceConvertorI = this.service;
        // The storage thread check runs both before the send and again before the throw.
        playVersionCheck0.owner.getStorage().checkThread();
        Bundle bundle0 = new Bundle();
        bundle0.putString(DebugLog.decodeString(""), s);
        try {
            // A null reply is logged at info level; an exception from the send is caught and
            // logged at debug level with its message, and neither stops the method.
            if(bundleServiceConvertorI.sendBundle(bundle0) == null) {
                playVersionCheck0.owner.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
            }
        }
        catch(Exception exception0) {
            LogChannel logChannel = playVersionCheck0.owner.getAuthClient().logger;
            String s1 = DebugLog.decodeString("");
            logChannel.logDebug(exception0.getMessage(), s1);
        }

        playVersionCheck0.owner.getStorage().checkThread();
        throw new IllegalStateException(DebugLog.decodeString(""));
    }
}
