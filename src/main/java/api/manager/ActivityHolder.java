/*
 * Wraps one non-null Activity; passing null makes the constructor throw NullPointerException
 * before the field is assigned.
 */
package api.manager;

import app.sync2.DebugLog;
import android.app.Activity;


public final class ActivityHolder {
    public ActivityHolder(Activity activity) {
        String message = DebugLog.decodeString("");
        if (activity == null) {
            throw new NullPointerException(message);
        }
        this.activity = activity;
    }

    public final Activity activity;
}
