/*
 * Holds tracking settings built from a context, an optional TrackingParams and a start time. The
 * application context is kept instead of the one passed in. When parameters are given, their
 * values replace the field defaults one by one, and a debug flag is read from their extras bundle.
 */
package app.sync2;

import android.content.Context;
import android.os.Bundle;

import app.gms.Preconditions;
import app.core3.TrackingParams;

public final class TrackingConfig {
    public final Context appContext;
    public final Long startTime;
    public Boolean debugMode;
    public boolean enabled = true;
    public String tag;
    public String label;
    public String category;
    public long timeout;
    public TrackingParams source;
    public String description;

    public TrackingConfig(Context ctx, TrackingParams trackingParams, Long start) {
        Preconditions.checkNotNull(ctx);
        // Keeping the application context rather than ctx avoids holding on to a shorter-lived
        // context such as an Activity.
        Context applicationContext = ctx.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.startTime = start;
        // With null trackingParams the defaults stay in place: enabled is true, debugMode and
        // source are null, the strings are null and timeout is 0.
        if (trackingParams != null) {
            this.source = trackingParams;
            this.label = trackingParams.label;
            this.description = trackingParams.source;
            this.category = trackingParams.name;
            this.enabled = trackingParams.enabled;
            this.timeout = trackingParams.sequence;
            this.tag = trackingParams.token;
            Bundle extras = trackingParams.params;
            if (extras != null) {
                // The default of true applies only when the bundle lacks the key; with no bundle
                // at all, debugMode stays null.
                this.debugMode = extras.getBoolean(DebugLog.decodeString(""), true);
            }
        }
    }
}
