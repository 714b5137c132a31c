package app.sync2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import app.parcel.ParcelableBase;

/**
 * The parameters of an event: a Bundle that travels in a parcel and iterates over its keys.
 */
public final class EventBundle extends ParcelableBase implements Iterable<String> {
    public static final Parcelable.Creator<EventBundle> CREATOR = new BundleParcelCreator();

    public final Bundle map;

    public EventBundle(Bundle map) {
        this.map = map;
    }

    public final Bundle toBundle() {
        return new Bundle(this.map);
    }

    @Override
    public final Iterator<String> iterator() {
        return new KeyIterator(this);
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.writeHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 2, toBundle());
        ParcelWriter.finishHeader(parcel, header);
    }
}
