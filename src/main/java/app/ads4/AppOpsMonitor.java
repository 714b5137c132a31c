/*
 * Watches app-op activity through AppOpsManager and keeps public counters and timestamps beside
 * the watch; the constructor does all the work and hands this instance to ActiveOpListener.
 */
package app.ads4;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.ExecutorService;

public final class AppOpsMonitor {

    public static final String[] OP_NAMES = {
            StringDecoder.DebugLog.decodeString(""),
            StringDecoder.DebugLog.decodeString(""),
    };

    public long activeCount = 0L;
    public long lastActiveMillis = 0L;

    public long lastNoticeMillis = -1L;
    public boolean watching = false;


    public AppOpsMonitor(Context context, ExecutorService executor, String[] op_names) {
        // The startWatchingActive overload that takes an Executor exists only from API 30, so
        // older devices register nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        ActiveOpListener listener = new ActiveOpListener(this);
        // A missing method or a rejected op name is swallowed, which leaves the monitor
        // unregistered but still constructed.
        try {
            ((AppOpsManager) context.getSystemService(StringDecoder.DebugLog.decodeString("")))
                    .startWatchingActive(op_names, executor, listener);
        } catch (NoSuchMethodError | IllegalArgumentException ignored) {
        }
    }
}
