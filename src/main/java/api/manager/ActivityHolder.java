package api.manager;

import android.app.Activity;

import app.sync2.StringDecoder;

public final class ActivityHolder {
    public ActivityHolder(Activity activity) {
        String message = StringDecoder.DebugLog.decodeString("");
        if (activity == null) {
            throw new NullPointerException(message);
        }
        this.activity = activity;
    }

    public final Activity activity;
}
