/*
 * A task call that completes its Boolean source with false when the listener key has no entry in
 * the connection manager's callback map. doExecute2 removes the entry, so a later run for the same
 * key also finds it absent. getFeatures returns null and isAvailable returns false for a missing
 * key; both only read the map and leave it unchanged. registerListener does nothing.
 */
package api.manager;

import android.os.RemoteException;

import app.availability.AvailabilityTypes;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureCheckTask extends TaskApiCall<Boolean> {
    public final ListenerKey<?> featureKey;

    public FeatureCheckTask(ListenerKey<?> listenerKey, TaskCompletionSource<Boolean> taskCompletionSource) {
        super(taskCompletionSource);
        this.featureKey = listenerKey;
    }

    @Override
    public final void doExecute2(ClientConnectionManager<?> clientConnectionManager) throws RemoteException {
        if (((AuthConstants) clientConnectionManager.callbackMap.remove(this.featureKey)) == null) {
            this.completionSource.trySetResult(Boolean.FALSE);
            return;
        }
        throw null;
    }

    @Override
    public final void registerListener(ChartConfig chartConfig, boolean z) {
    }

    @Override
    public final AvailabilityTypes.VersionedId[] getFeatures(ClientConnectionManager<?> clientConnectionManager) {
        if (((AuthConstants) clientConnectionManager.callbackMap.get(this.featureKey)) == null) {
            return null;
        }
        throw null;
    }

    @Override
    public final boolean isAvailable(ClientConnectionManager<?> clientConnectionManager) {
        if (((AuthConstants) clientConnectionManager.callbackMap.get(this.featureKey)) == null) {
            return false;
        }
        throw null;
    }
}
