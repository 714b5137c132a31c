/*
 * Implements InstallReferrerClient by binding to one explicitly named service and talking to it
 * through RemoteBundleService. Call startConnection first and wait for OK on the listener; only
 * then may getInstallReferrer be called, and endConnection last. The inner
 * ReferrerServiceConnection writes service and connectionState on the outer object when the bind
 * completes or drops. Before binding, startConnection checks that the service resolves, belongs to
 * servicePackage and that the package version code is high enough. Each failure is reported
 * through the listener rather than thrown.
 */
package app.installreferrer;

import app.sync2.DebugLog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import app.ipc.bundle.RemoteBundleService;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.List;

public final class ReferrerServiceClient extends InstallReferrerClient {

    /**
     * Holding the application context rather than the caller's keeps an Activity from being kept
     * alive by the binding.
     */
    public final Context context;
    // 0 disconnected, 2 connected, 3 closed by endConnection; 1 is rejected like 3
    public int connectionState = 0;
    /**
     * Set just before bindService and cleared by endConnection; it keeps the listener given to the
     * startConnection call that bound.
     */
    public ReferrerServiceConnection serviceConnection;
    /**
     * Filled only by onServiceConnected, and set back to null on disconnect and by endConnection.
     */
    public RemoteBundleService service;

    public static final String LOG_TAG = DebugLog.decodeString("");
    public static final String servicePackage = DebugLog.decodeString("");
    public static final String serviceClass = DebugLog.decodeString("");
    public static final String serviceAction = DebugLog.decodeString("");

    public ReferrerServiceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public final void startConnection(InstallReferrerStateListener listener) {
        int state = connectionState;
        // When already connected, the new listener gets OK at once and no second bind is made.
        // Later callbacks still go to the listener stored in serviceConnection.
        if (state == 2 && service != null && serviceConnection != null) {
            DebugLog.decodeString("");
            Log.isLoggable(LOG_TAG, Log.VERBOSE);
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK);
            return;
        }

        if (state == 1) {
            DebugLog.decodeString("");
            Log.isLoggable(LOG_TAG, Log.WARN);
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR);
            return;
        }

        // No path in startConnection leaves state 3, so once endConnection has run this instance
        // can't connect again.
        if (state == 3) {
            DebugLog.decodeString("");
            Log.isLoggable(LOG_TAG, Log.WARN);
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR);
            return;
        }

        DebugLog.decodeString("");
        Log.isLoggable(LOG_TAG, Log.VERBOSE);

        Intent serviceIntent = new Intent(serviceAction);
        // The explicit component restricts resolution to that one package and class.
        serviceIntent.setComponent(new ComponentName(servicePackage, serviceClass));

        // An empty result means no matching service is installed, which is reported as
        // FEATURE_NOT_SUPPORTED.
        List<ResolveInfo> resolved = context.getPackageManager().queryIntentServices(serviceIntent, 0);

        if (resolved == null || resolved.isEmpty()) {
            connectionState = 0;
            DebugLog.decodeString("");
            Log.isLoggable(LOG_TAG, Log.VERBOSE);
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
            return;
        }

        // Only the first resolved entry is checked.
        ServiceInfo serviceInfo = resolved.get(0).serviceInfo;
        if (serviceInfo == null) {
            connectionState = 0;
            DebugLog.decodeString("");
            Log.isLoggable(LOG_TAG, Log.VERBOSE);
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
            return;
        }

        String packageName = serviceInfo.packageName;
        String name = serviceInfo.name;

        // The resolved package must equal servicePackage exactly, and an entry with no class name
        // is also rejected.
        if (!servicePackage.equals(packageName) || name == null) {
            DebugLog.decodeString("");
            Log.isLoggable(LOG_TAG, Log.WARN);
            connectionState = 0;
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
            return;
        }

        PackageManager pm = context.getPackageManager();
        boolean versionValid;
        try {
            // A versionCode below 80837300, or a package that can't be found, counts as
            // unsupported.
            versionValid = pm.getPackageInfo(servicePackage, PackageManager.GET_META_DATA).versionCode >= 80837300;
        } catch (PackageManager.NameNotFoundException e) {
            versionValid = false;
        }

        if (!versionValid) {
            DebugLog.decodeString("");
            Log.isLoggable(LOG_TAG, Log.WARN);
            connectionState = 0;
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
            return;
        }

        Intent connIntent = new Intent(serviceIntent);
        // The connection object is created before binding so that its callbacks report to this
        // call's listener.
        serviceConnection = new ReferrerServiceConnection(listener);

        boolean result;
        try {
            // BIND_AUTO_CREATE starts the service if it isn't running. A true result only means
            // the bind is pending; OK arrives later from onServiceConnected, not here. A
            // SecurityException is reported as PERMISSION_ERROR.
            result = context.bindService(connIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            DebugLog.decodeString("");
            Log.isLoggable(LOG_TAG, Log.WARN);
            connectionState = 0;
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR);
            return;
        }

        if (result) {
            DebugLog.decodeString("");
            Log.isLoggable(LOG_TAG, Log.VERBOSE);
        } else {
            DebugLog.decodeString("");
            Log.isLoggable(LOG_TAG, Log.WARN);
            connectionState = 0;
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public final boolean isReady() {
        // All three must hold; a connection whose binder was null leaves the state at 2 but
        // service null, so this is false.
        return connectionState == 2 && service != null && serviceConnection != null;
    }

    @Override
    public final ReferrerDetails getInstallReferrer() throws RemoteException {
        // Calling before OK has arrived, or after a disconnect or endConnection, throws
        // IllegalStateException instead of making a remote call.
        if (!(connectionState == 2 && service != null && serviceConnection != null)) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }

        Bundle req = new Bundle();
        // The request carries this app's package name; the reply Bundle is wrapped unchanged in
        // ReferrerDetails.
        req.putString(DebugLog.decodeString(""), context.getPackageName());

        try {
            return new ReferrerDetails(service.exchangeBundle(req));
        } catch (RemoteException e) {
            DebugLog.decodeString("");
            Log.isLoggable(LOG_TAG, Log.WARN);
            // Dropping to state 0 makes isReady false and lets startConnection bind again; the
            // RemoteException still reaches the caller.
            connectionState = 0;
            throw e;
        }
    }

    @Override
    public final void endConnection() {
        // The state is set first, so isReady is false from here on. Nulling serviceConnection
        // after unbinding stops a repeated endConnection from unbinding twice.
        connectionState = 3;
        if (serviceConnection != null) {
            DebugLog.decodeString("");
            Log.isLoggable(LOG_TAG, Log.VERBOSE);
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        service = null;
    }

    /**
     * A non-static inner class, so its callbacks update the fields of the client that created it.
     */
    public final class ReferrerServiceConnection implements ServiceConnection {

        public final InstallReferrerStateListener listener;

        public ReferrerServiceConnection(InstallReferrerStateListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            String tag = DebugLog.decodeString("");
            DebugLog.decodeString("");
            Log.isLoggable(tag, Log.VERBOSE);

            // Reads a Stub constant; the value is unused
            int transactionCode = RemoteBundleService.Stub.transactionCode;
            RemoteBundleService connected;
            if (binder == null) {
                connected = null;
            } else {
                // queryLocalInterface returns the implementation directly when the service is in
                // this process. Otherwise Proxy2 wraps the binder for cross-process calls.
                IInterface local = binder.queryLocalInterface(DebugLog.decodeString(""));
                connected = local instanceof RemoteBundleService
                        ? (RemoteBundleService) local
                        : new RemoteBundleService.Stub.Proxy2(binder);
            }
            service = connected;
            // The state is set before the listener runs, so the listener may call
            // getInstallReferrer from inside onInstallReferrerSetupFinished.
            connectionState = 2;
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            String tag = DebugLog.decodeString("");
            DebugLog.decodeString("");
            Log.isLoggable(tag, Log.WARN);

            service = null;
            // Unlike endConnection this resets to 0, so a later startConnection may bind again.
            connectionState = 0;
            listener.onInstallReferrerServiceDisconnected();
        }
    }
}
