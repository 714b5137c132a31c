/*
 * Routes app events for a CacheResponseHandler. Named events become EventLogTask2 jobs on the
 * handler's storage, and an empty name writes a fixed entry into the auth client's registry.
 */
package app.bloodsugar.room;

import app.sync2.DebugLog;
import app.sync2.AppCore;
import app.sync2.CacheResponseHandler;
import app.sync2.EventListener;
import app.sync2.EventLogTask2;

import android.os.Bundle;
import android.text.TextUtils;

public final class SessionEventListener
implements EventListener {
    public final Object host;

    public SessionEventListener(Object object) {
        this.host = object;
    }

    @Override
    public final void onEvent(String name, Bundle bundle) {
        String key = DebugLog.decodeString("");
        if (TextUtils.isEmpty(name)) {
            AppCore config = ((CacheResponseHandler) this.host).config;
            // With no config, the empty-name event is dropped silently; in either case it never
            // reaches storage.
            if (config != null) {
                config.getAuthClient().registry.put(key, DebugLog.decodeString(""));
            }
            return;
        }
        ((CacheResponseHandler) this.host).getStorage().submit(new EventLogTask2(this, name, bundle));
    }
}
