/*
 * Handles three actions. The third launches TryPushMessageState in the AlertCardManager scope at
 * once, with no throttle. The first two share a throttle and, at most once per 300,000 ms (five
 * minutes), refresh the AdManager app config and the AlertCardManager remote config. Any other
 * action returns immediately.
 */
package app.broadcast;

import app.sync2.DebugLog;
import app.ads3.AdManager;

import app.alert.AlertCardManager;
import app.alert.TryPushMessageState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ThrottledReceiver extends BroadcastReceiver {

    public long lastTriggerTime = 0L;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        String action = intent.getAction();
        if (action == null) return;

        switch (action.hashCode()) {
            case -2128145023:
                if (!action.equals(DebugLog.decodeString(""))) return;
                // Both of the first two cases only break, so they reach the shared throttle below.
                break;

            case -1454123155:
                if (!action.equals(DebugLog.decodeString(""))) return;
                break;

            case 823795052:
                if (!action.equals(DebugLog.decodeString(""))) return;
                AlertCardManager alertManager = AlertCardManager.Companion.getInstance();
                BuildersKt.launch(alertManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TryPushMessageState(alertManager, null));
                return;

            default:
                return;
        }

        // Starting from 0 the first call always refreshes. After a refresh at time T, a call at
        // T+299,999 is skipped and one at T+300,000 refreshes, because the test is >= rather than
        // >.
        if (Math.abs(System.currentTimeMillis() - lastTriggerTime) >= 300_000) {
            // The time is recorded before the two calls, so a refresh that throws still blocks
            // retries for the full window.
            lastTriggerTime = System.currentTimeMillis();

            AdManager.Companion.getInstance().updateAppConfig();
            AlertCardManager.Companion.getInstance().fetchRemoteConfig();
        }
    }
}
