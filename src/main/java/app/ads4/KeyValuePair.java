/*
 * A parcelable key/value pair that, on an event, copies its value into one of five
 * AdRequestParams2 fields chosen by its key. Keys that match none of the five change nothing.
 * equals, hashCode and toString depend only on the key and the value.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class KeyValuePair implements ParcelableEventListener {
    public static final Parcelable.Creator<KeyValuePair> CREATOR = new KeyValueCreator();
    public final String key;
    public final String value;

    /**
     * Reads key then value, the same order that writeToParcel writes them.
     */
    public KeyValuePair(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readString();
    }

    public KeyValuePair(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    @Override
    public final void onEventReceived(AdRequestParams2 adRequestParams2) {
        String str = this.key;
        // c starts as the char value 65535, which matches no branch below. The switch narrows by
        // hashCode and then confirms with equals, so a hash collision alone never selects a field.
        char c = 65535;
        switch (str.hashCode()) {
            case 62359119:
                if (str.equals(StringTable.StringLookup.decodeString(""))) {
                    c = 2;
                    break;
                }
                break;
            case 79833656:
                if (str.equals(StringTable.StringLookup.decodeString(""))) {
                    c = 0;
                    break;
                }
                break;
            case 428414940:
                if (str.equals(StringTable.StringLookup.decodeString(""))) {
                    c = 4;
                    break;
                }
                break;
            case 1746739798:
                if (str.equals(StringTable.StringLookup.decodeString(""))) {
                    c = 3;
                    break;
                }
                break;
            case 1939198791:
                if (str.equals(StringTable.StringLookup.decodeString(""))) {
                    c = 1;
                    break;
                }
                break;
        }
        if (c == 0) {
            adRequestParams2.title = this.value;
        } else if (c == 1) {
            adRequestParams2.subtitle = this.value;
        } else if (c == 2) {
            adRequestParams2.body = this.value;
        } else if (c == 3) {
            adRequestParams2.callToAction = this.value;
        } else if (c == 4) {
            adRequestParams2.advertiser = this.value;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        KeyValuePair keyValuePair = (KeyValuePair) obj;
        return this.key.equals(keyValuePair.key) && this.value.equals(keyValuePair.value);
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the key and the value, so pairs that are equal under equals get
        // equal hashes.
        int hash = HashUtils.HashUtil.combine(this.key, 527, 31);
        return this.value.hashCode() + hash;
    }

    @Override
    public final String toString() {
        String str = this.key;
        String str2 = this.value;
        return TextFormatter.SqlStatements.appendPair("", new StringBuilder(), str, "", str2);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the pair writes only strings and no file descriptors.
        return 0;
    }
}
