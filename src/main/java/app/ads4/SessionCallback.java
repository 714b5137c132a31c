/*
 * Connection callbacks that set or clear the owner's session while holding its lock, then wake
 * every thread waiting on that lock.
 */
package app.ads4;

import android.os.Bundle;
import android.os.DeadObjectException;

public final class SessionCallback implements BaseClient.Listeners.ConnectionCallbacks {
    public final SessionHolder owner;

    public SessionCallback(SessionHolder sessionHolder) {
        this.owner = sessionHolder;
    }

    @Override
    public final void onSessionReady(Bundle bundle) {
        synchronized (this.owner.lock) {
            try {
                // With no connection the session is left unchanged, but waiters are still woken; a
                // dead remote is logged and passed to onDeadObject.
                ClientConnection connection = this.owner.connection;
                if (connection != null) {
                    this.owner.session = connection.getService();
                }
            } catch (DeadObjectException e) {
                AdLog.logErrorWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
                SessionHolder.onDeadObject(this.owner);
            }
            this.owner.lock.notifyAll();
        }
    }

    @Override
    public final void onSessionError(int i) {
        synchronized (this.owner.lock) {
            this.owner.session = null;
            this.owner.lock.notifyAll();
        }
    }
}
