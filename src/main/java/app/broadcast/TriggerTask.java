package app.broadcast;

import app.alert.AlertCardManager;
import app.alert.TryPushMessageState;

import kotlinx.coroutines.BuildersKt;

public final class TriggerTask implements Runnable {

    @Override
    public final void run() {
        AlertCardManager alertManager = AlertCardManager.Companion.getInstance();
        BuildersKt.launch(alertManager.scope, null, null, new TryPushMessageState(alertManager, null), 3);
    }
}
