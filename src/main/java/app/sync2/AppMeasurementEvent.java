/*
 * Holds one named event: its origin, optional previous name, timestamp, expiration and parameter
 * bundle. The Bundle constructor copies the caller's bundle and filters it through the identity
 * manager. It drops null keys and any value that cannot be sanitized. The EventBundle constructor
 * takes the parameters as given and only logs a warning about the expiration. withTimestamp builds
 * a new instance through the second constructor.
 */
package app.sync2;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;

import app.common.Preconditions;

public final class AppMeasurementEvent {

    public final String name;

    public final String origin;

    public final String previousName;

    public final long timestamp;

    public final long expiration;

    public final EventBundle params;

    public AppMeasurementEvent(AppCore appCore, String str, String str2, String str3,
            long j, Bundle bundle) {
        EventBundle eventBundle;
        Preconditions.checkNotEmptyString(str2);
        Preconditions.checkNotEmptyString(str3);
        this.name = str2;
        this.origin = str3;
        // An empty or null previous name is stored as null.
        this.previousName = true == TextUtils.isEmpty(str) ? null : str;
        this.timestamp = j;
        this.expiration = 0;
        if (!bundle.isEmpty()) {
            // Works on a copy, so dropping keys leaves the caller's bundle unchanged; it.remove()
            // keeps the key-set walk valid while entries go.
            Bundle bundle2 = new Bundle(bundle);
            Iterator<String> it = bundle2.keySet().iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (next == null) {
                    appCore.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
                    it.remove();
                } else {
                    Object sanitize = appCore.getIdentityManager().sanitize(bundle2.get(next), next);
                    // A null sanitize result drops the key with a warning; otherwise storeValue
                    // writes the sanitized value into the copy under that key.
                    if (sanitize == null) {
                        appCore.getAuthClient().warnLog.logDebug(appCore.pipeline.escapeKey(next), DebugLog.decodeString(""));
                        it.remove();
                    } else {
                        appCore.getIdentityManager().storeValue(next, sanitize, bundle2);
                    }
                }
            }
            eventBundle = new EventBundle(bundle2);
        } else {
            eventBundle = new EventBundle(new Bundle());
        }
        this.params = eventBundle;
    }

    public AppMeasurementEvent(AppCore appCore, String str, String str2, String str3,
            long j, long j2, EventBundle eventBundle) {
        Preconditions.checkNotEmptyString(str2);
        Preconditions.checkNotEmptyString(str3);
        Preconditions.checkNotNull(eventBundle);
        this.name = str2;
        this.origin = str3;
        boolean isEmpty = TextUtils.isEmpty(str);
        String str4 = null;
        if (!isEmpty) {
            str4 = str;
        }
        this.previousName = str4;
        this.timestamp = j;
        this.expiration = j2;
        // Warns only when an expiration is set and is later than the timestamp: timestamp 1000
        // with expiration 2000 warns, while 0 or 500 does not.
        if (!(j2 == 0 || j2 <= j)) {
            appCore.getAuthClient().warnLog.logWarning(Logger2.wrapString(str2), DebugLog.decodeString(""), Logger2.wrapString(str3));
        }
        this.params = eventBundle;
    }

    public final AppMeasurementEvent withTimestamp(AppCore appCore, long j) {
        // Keeps this.timestamp and passes j as the new expiration; the same params object is
        // shared, not copied.
        return new AppMeasurementEvent(appCore, this.previousName, this.name, this.origin, this.timestamp, j, this.params);
    }

    @Override
    public final String toString() {
        String str = this.name;
        String str2 = this.origin;
        String obj = this.params.toString();
        return DebugLog.decodeString("") + str + DebugLog.decodeString("") + str2 + DebugLog.decodeString("") + obj + DebugLog.decodeString("");
    }
}
