/*
 * Parcelable form of an event, holding a name, an EventBundle, an origin tag and a timestamp, with
 * ParcelableCreator serving as both the CREATOR and the writer that writeToParcel delegates to.
 */
package app.sync2;

import android.os.Parcel;
import android.os.Parcelable;

import app.gms.Preconditions;
import app.parcel.ParcelableBase;

public final class EventParcel extends ParcelableBase {

    public static final Parcelable.Creator<EventParcel> CREATOR =
            new ParcelableCreator();
    /*
     * Name of the event
     */
    public final String name;

    public final EventBundle bundle;

    /*
     * Origin of the event
     */
    public final String tag;

    /*
     * Timestamp of the event
     */
    public final long timestamp;

    public EventParcel(String name, EventBundle bundle, String tag, long timestamp) {
      this.name = name;
      this.bundle = bundle;
      this.tag = tag;
      this.timestamp = timestamp;
    }

    /**
     * Copies name, bundle and tag from an existing parcel and replaces only the timestamp; the
     * bundle reference is shared, not copied.
     */
    public EventParcel(EventParcel parcel, long timestamp) {
      Preconditions.checkNotNull(parcel);

      this.name = parcel.name;
      this.bundle = parcel.bundle;
      this.tag = parcel.tag;

      this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        // Joins tag, name and bundle, with decoded separator strings between them.
        return DebugLog.decodeString("") + tag + DebugLog.decodeString("") + name
                + DebugLog.decodeString("") + bundle;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelableCreator.writeToParcel(this, dest, flags);
    }

}
