/*
 * Receives two broadcast actions. One starts the monitoring service and then syncs, and the other
 * only syncs. syncIfDue requests a Remote Config fetch at most once per five minutes (300,000 ms).
 * The timing uses lastSyncTime in this receiver instance, so the limit only covers broadcasts
 * delivered to the same object.
 */
package app.sync;

import app.launcher.ServiceLauncher;
import app.sync2.DebugLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.core4.FlagExtractorFactory;

public final class SyncReceiver extends BroadcastReceiver {
    public long lastSyncTime;
    public final long syncInterval = 5 * 60 * 1000L;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        // The hash selects a candidate action and equals confirms it, because different strings
        // can share a hash.
        int hashCode = action.hashCode();
        if (hashCode != -2128145023) {
            if (hashCode == -1454123155 && action.equals(DebugLog.decodeString(""))) {
                ServiceLauncher.Holder.getInstance().startMonitoringService();
                syncIfDue();
            }
        } else if (action.equals(DebugLog.decodeString(""))) {
            syncIfDue();
        }
    }

    public final void syncIfDue() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSyncTime >= syncInterval) {
            lastSyncTime = System.currentTimeMillis();
            ServiceLauncher.Holder.getInstance().getClass();
            try {
                FirebaseRemoteConfig.getInstance().fetch().addOnCompleteListener(new FlagExtractorFactory(4));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
