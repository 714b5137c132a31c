package app.sync2;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Dispatches an event only while the configured value is empty; otherwise the event is dropped and logged.
 */
public final class EventDispatchTask implements Runnable {
    public final EventManager owner;
    public final Bundle bundle;
    public final long timestamp;

    public EventDispatchTask(EventManager owner, Bundle bundle, long timestamp) {
        this.owner = owner;
        this.bundle = bundle;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        EventManager em = this.owner;
        Bundle bundle = this.bundle;
        long timestamp = this.timestamp;
        if (TextUtils.isEmpty(em.appCore.getConfigStore().getValue())) {
            em.dispatchEvent(bundle, 0, timestamp);
        } else {
            em.appCore.getAuthClient().infoLog.logInfo(DebugLog.decodeString(""));
        }
    }
}
