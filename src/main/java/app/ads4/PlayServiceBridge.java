/*
 * Sends requests to a bound service only when it is available on the device. The constructor
 * creates a ServiceBridge on the application context if ServiceAvailability reports the service as
 * available; otherwise connection stays null. With a null connection, enqueueRequest logs a
 * warning and drops the request. Otherwise each request is wrapped in a ServiceRequestTask tied to
 * a new TaskCompletionSource and queued on the connection.
 */
package app.ads4;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

@SuppressLint("RestrictedApi")
@TargetApi(18)
public final class PlayServiceBridge {
    public static final LogWrapper LOGGER = new LogWrapper(StringTable.StringLookup.decodeString(""));
    public static final Intent SERVICE_INTENT = new Intent(StringTable.StringLookup.decodeString("")).setPackage(StringTable.StringLookup.decodeString(""));
    public final ServiceBridge connection;
    public final String packageName;

    public PlayServiceBridge(Context context) {
        if (ServiceAvailability.isAvailable(context)) {
            Object objA = ServiceBridge.handlers;
            StringTable.StringLookup.decodeString("");
            // The application context keeps the bridge from holding on to a short-lived context
            // such as an Activity.
            this.connection = new ServiceBridge(context.getApplicationContext(), LOGGER, SERVICE_INTENT);
        } else {
            this.connection = null;
        }
        this.packageName = context.getPackageName();
    }

    public final void enqueueRequest(NamePair argument, RequestCallback callback, int mode) {
        if (this.connection == null) {
            LOGGER.warn(StringTable.StringLookup.decodeString(""),
                    new Object[]{StringTable.StringLookup.decodeString("")});
            return;
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        this.connection.enqueue(
                new ServiceRequestTask(this, taskCompletionSource, argument, mode, callback, taskCompletionSource),
                taskCompletionSource);
    }
}
