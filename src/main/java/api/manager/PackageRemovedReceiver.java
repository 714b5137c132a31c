/*
 * Broadcast receiver that reads the scheme-specific part of the incoming intent's data URI and
 * reacts only when it equals a string obtained from DebugLog.decodeString.
 */
package api.manager;

import app.sync2.DebugLog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.core4.TableBuilder;

public final class PackageRemovedReceiver extends BroadcastReceiver {
    public Context context;
    public final TableBuilder parent;

    public PackageRemovedReceiver(TableBuilder parent) {
        this.parent = parent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // Stays null when the intent has no data; String.equals with a null argument returns
        // false, so such broadcasts fall through without action.
        String str = null;
        if (data != null) {
            str = data.getSchemeSpecificPart();
        }
        if (DebugLog.decodeString("").equals(str)) {
            ((ServiceStarter) this.parent.starter).getClass();
            throw null;
        }
    }
}
