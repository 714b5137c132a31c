/*
 * Parcelable pair of a string key and an int slot. It is built from the first object of a JSON
 * array and written in a header-framed parcel layout under field ids 2 and 3.
 */
package app.ads4;

import app.sync2.DebugLog;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public final class AdSignalKey extends SafeParcel.SafeParcelBase {

    public static final Parcelable.Creator<AdSignalKey> CREATOR = new ParcelCreator4();
    public final String key;
    public final int slot;

    public static AdSignalKey fromJson(JSONArray key) throws JSONException {
        // A null or empty array yields null rather than a key. Only element 0 is read, and the opt
        // getters fall back to their defaults when a field is missing.
        if (key == null || key.length() == 0) return null;
        return new AdSignalKey(key.getJSONObject(0).optString(DebugLog.decodeString("")), key.getJSONObject(0).optInt(DebugLog.decodeString("")));
    }

    public AdSignalKey(String key, int slot) {
        this.key = key;
        this.slot = slot;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && (other instanceof AdSignalKey)) {
            AdSignalKey otherKey = (AdSignalKey) other;
            return Common.FeatureComparator.isEqual(key, otherKey.key) && Common.FeatureComparator.isEqual(slot, otherKey.slot);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys give equal hashes.
        return Arrays.hashCode(new Object[]{key, slot});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = StringTable.ParcelWriter.beginHeader(dest, 20293);
        StringTable.ParcelWriter.writeString(dest, 2, key);
        StringTable.ParcelWriter.writeIntHeader(dest, 3, slot);
        // Closes the header begun above; every field write has to sit between the two calls.
        StringTable.ParcelWriter.finishHeader(dest, header);
    }
}
