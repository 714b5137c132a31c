/*
 * Asks the host's event service for the values stored under a name and key, turns each returned
 * entry into one typed Bundle value, and then hands a Bundle to the callback through the identity
 * manager. When the service is missing or the query throws RemoteException, a warning is logged
 * and the callback gets an empty Bundle instead.
 */
package app.sync2;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

import app.common.Checks;
import app.core3.BinderInterface;

public final class CallbackTask implements Runnable {

    public final BatchUploader host;
    public final String name;
    public final String key;
    public final ParcelableRecord params;
    public final boolean requiresConnection;
    public final BinderInterface callback;

    public CallbackTask(BatchUploader host, String name, String key, ParcelableRecord params, boolean requiresConnection, BinderInterface callback) {
        this.host = host;
        this.name = name;
        this.key = key;
        this.params = params;
        this.requiresConnection = requiresConnection;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Starts empty so that every early exit, including a missing service or a RemoteException,
        // still delivers a reply.
        Bundle bundle = new Bundle();
        try {
            EventPayload eventService = this.host.service;
            if (eventService == null) {
                this.host.app.getAuthClient().errorLog.logWarning(this.name, DebugLog.decodeString(""), this.key);
            } else {
                Checks.checkNotNull(this.params);
                List events = eventService.query(this.name, this.key, this.requiresConnection, this.params);
                Bundle results = new Bundle();
                if (events != null) {
                    for (Object object : events) {
                        final CacheOutcome eventParcel = (CacheOutcome) object;
                        String stringValue = eventParcel.stringValue;
                        // Each entry gives at most one value, picked in the order string, long,
                        // double; an entry with all three null adds nothing, and a later entry
                        // with the same key overwrites an earlier one.
                        if (stringValue != null) {
                            results.putString(eventParcel.key, stringValue);
                        } else {
                            Long longValue = eventParcel.longValue;
                            if (longValue != null) {
                                results.putLong(eventParcel.key, longValue);
                            } else {
                                Double doubleValue = eventParcel.doubleValue;
                                if (doubleValue != null) {
                                    results.putDouble(eventParcel.key, doubleValue);
                                }
                            }
                        }
                    }
                }
                // The filled bundle is delivered only once it is complete.
                bundle = results;
                // Reached only after the whole result list has been converted, so a query that
                // throws never refreshes the schedule.
                this.host.refreshSchedule();
            }
        } catch (RemoteException remoteException) {
            this.host.app.getAuthClient().errorLog.logWarning(this.name, DebugLog.decodeString(""), remoteException);
        } finally {
            // Runs on every path, so the callback is answered whether or not the query succeeded.
            BaseComponent identityManager = this.host.app.getIdentityManager();
            BinderInterface binder = this.callback;
            identityManager.deliver(binder, bundle);
        }
    }

}
