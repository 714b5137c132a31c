// Stand-in for the Facebook (Meta) SDK (not served): settings are kept, app events go nowhere.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public final AppEventsLoggerImpl loggerImpl;

    public AppEventsLogger(Context context) {
        this.loggerImpl = new AppEventsLoggerImpl(context);
    }
}
