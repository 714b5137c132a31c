/*
 * Holds an event's name, origin, params and timestamp and converts to and from EventParcel, with
 * fromEvent taking the parcel's tag as the origin.
 */
package app.sync2;

import android.os.Bundle;

public final class EventSnapshot {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;

    public static EventSnapshot fromEvent(EventParcel eventParcel) {
        return new EventSnapshot(eventParcel.timestamp, eventParcel.bundle.toBundle(), eventParcel.name, eventParcel.tag);
    }

    public EventSnapshot(long j, Bundle bundle, String str, String str2) {
        this.name = str;
        this.origin = str2;
        this.params = bundle;
        this.timestamp = j;
    }

    public final EventParcel toEvent() {
        // new Bundle(params) copies the mappings, so adding or removing keys on the returned
        // event's bundle leaves this snapshot's params untouched.
        return new EventParcel(this.name, new EventBundle(new Bundle(this.params)), this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        String str;
        String str2 = this.origin;
        String str3 = this.name;
        str = this.params.toString();
        return DebugLog.decodeString("") + str2 + DebugLog.decodeString("") + str3 + DebugLog.decodeString("") + str;
    }
}
