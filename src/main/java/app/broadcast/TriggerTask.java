/*
 * Runnable that launches TryPushMessageState in the AlertCardManager scope; DelayedTriggerReceiver
 * posts it to the main looper with a one-second delay.
 */
package app.broadcast;

import app.alert.AlertCardManager;
import app.alert.TryPushMessageState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class TriggerTask implements Runnable {

    @Override
    public final void run() {
        AlertCardManager alertManager = AlertCardManager.Companion.getInstance();
        BuildersKt.launch(alertManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TryPushMessageState(alertManager, null));
    }
}
