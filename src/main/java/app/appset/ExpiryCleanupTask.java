/*
 * Runnable whose behaviour depends on which constructor built it. Kind 0 wraps an AppSetIdManager
 * and deletes two stored entries once the manager's expiry time has passed. Kind 1 wraps a
 * ScreenTracker and clears its lastForegroundSession. AppSetIdManager runs the kind 0 form daily
 * on its scheduled thread.
 */
package app.appset;

import app.sync2.DebugLog;

import android.content.Context;

import app.sync2.ScreenTracker;

public final class ExpiryCleanupTask implements Runnable {

    public final int kind;
    public final Object target;

    public ExpiryCleanupTask(AppSetIdManager appSetIdManager) {
        this.kind = 0;
        this.target = appSetIdManager;
    }

    public ExpiryCleanupTask(ScreenTracker sessionTracker) {
        this.kind = 1;
        this.target = sessionTracker;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // Any nonzero kind takes the ScreenTracker branch; the constructors only ever set kind to
        // 0 or 1.
        if (i != 0) {
            ((ScreenTracker) obj).lastForegroundSession = null;
            return;
        }
        AppSetIdManager appSetIdManager = (AppSetIdManager) obj;
        long expiryTime = appSetIdManager.getExpiryTime();
        // -1 means no timestamp was stored, so nothing is removed. With a stored time T, removal
        // happens only on the first run after T plus 390 days.
        if (expiryTime != -1L && System.currentTimeMillis() > expiryTime) {
            Context context = appSetIdManager.context;
            // The two keys are removed in separate commits. A failed commit is not retried and
            // does not stop the second removal.
            if (!AppSetIdManager.getPreferences(context).edit()
                    .remove(DebugLog.decodeString(""))
                    .commit()) {
                String valueOf = String.valueOf(context.getPackageName());
                String prefix = DebugLog.decodeString("");
                if (valueOf.length() != 0) {
                    prefix.concat(valueOf);
                }
                DebugLog.decodeString("");
            }
            if (!AppSetIdManager.getPreferences(context).edit()
                    .remove(DebugLog.decodeString(""))
                    .commit()) {
                String valueOf2 = String.valueOf(context.getPackageName());
                String prefix2 = DebugLog.decodeString("");
                if (valueOf2.length() != 0) {
                    prefix2.concat(valueOf2);
                }
                DebugLog.decodeString("");
            }
        }
    }
}
