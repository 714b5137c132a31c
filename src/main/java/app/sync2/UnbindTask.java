/*
 * Runnable posted when a connection is suspended: it builds a ComponentName from the owner's
 * context and a DebugLog-decoded class name, then hands it to BatchUploader.handleDisconnect.
 */
package app.sync2;

import android.content.ComponentName;

public final class UnbindTask implements Runnable {
    public final BoundServiceConnection connection;

    public UnbindTask(BoundServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        final ComponentName component = new ComponentName(connection.owner.appContext.context, DebugLog.decodeString(""));
        BatchUploader.handleDisconnect(connection.owner, component);
    }
}
