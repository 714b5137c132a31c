/*
 * Carries ad settings and state between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must stay in lockstep: the same eleven values in the same order, with the two
 * maps travelling as JSON text that jsonToMap turns back into string maps. reset supplies defaults
 * before reading and again if reading throws. The three item lists are not written, so they arrive
 * empty on the receiving side.
 */
package com.ironsource.sdk.model;

import static app.sync2.DebugLog.decodeString;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public final class ParcelableSettings implements Parcelable {
    /**
     * Android unparcels instances through this creator, which delegates to the Parcel constructor.
     */
    public static final Creator<ParcelableSettings> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ParcelableSettings(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ParcelableSettings[i];
        }
    };
    public String adId;
    public ArrayList<String> availableItems;
    public boolean autoPlay;
    public boolean enabled;
    public int errorCode;
    public HashMap extraData;
    public ArrayList<String> loadedItems;
    public Map<String, String> metadata;
    public String placementId;
    public ArrayList<String> selectedItems;
    public String sessionId;
    public String tag;
    public String userId;
    public boolean visible;

    /**
     * Each value is stored through getString, so numbers and nested objects become text; for
     * example, {"n":5} gives n mapped to "5". Malformed or null input fails at parsing, prints the
     * stack trace and returns an empty map.
     */
    public static HashMap jsonToMap(String str) {
        HashMap hashMap = new HashMap();
        try {
            JSONObject jSONObject = new JSONObject(str);
            Iterator keys = jSONObject.keys();
            while (keys.hasNext()) {
                String str2 = (String) keys.next();
                hashMap.put(str2, jSONObject.getString(str2));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return hashMap;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Reads must match the writeToParcel order exactly, because one mismatch shifts every later
     * value. If a read throws, reset restores defaults. adId, placementId and sessionId are not
     * touched by reset, so they keep any value already read.
     */
    public ParcelableSettings(Parcel parcel) {
        reset();
        try {
            // Booleans travel as bytes, and any nonzero byte reads as true.
            this.enabled = parcel.readByte() != 0;
            this.errorCode = parcel.readInt();
            this.adId = parcel.readString();
            this.placementId = parcel.readString();
            this.sessionId = parcel.readString();
            this.userId = parcel.readString();
            this.tag = parcel.readString();
            this.extraData = jsonToMap(parcel.readString());
            this.autoPlay = parcel.readByte() != 0;
            this.visible = parcel.readByte() != 0;
            this.metadata = jsonToMap(parcel.readString());
        } catch (Throwable unused) {
            reset();
        }
    }

    public ParcelableSettings() {
        reset();
    }

    // Restores every field to its default value.
    public final void reset() {
        this.enabled = false;
        // Defaults are errorCode -1, visible true and autoPlay false. adId, placementId and
        // sessionId are left as they were, so they stay null on a fresh instance.
        this.errorCode = -1;
        this.loadedItems = new ArrayList<>();
        this.availableItems = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        new ArrayList();
        this.visible = true;
        this.autoPlay = false;
        this.tag = "";
        this.userId = "";
        this.extraData = new HashMap();
        this.metadata = new HashMap();
    }

    @Override
    public final String toString() {
        // Alternates labels from decodeString with field values. Any exception stops the
        // appending, and the text built so far is returned.
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(decodeString(""));
            sb.append(this.enabled);
            sb.append(decodeString(""));
            sb.append(decodeString(""));
            sb.append(this.errorCode);
            sb.append(decodeString(""));
            sb.append(decodeString(""));
            sb.append(this.loadedItems);
            sb.append(decodeString(""));
            sb.append(decodeString(""));
            sb.append(this.availableItems);
            sb.append(decodeString(""));
            sb.append(decodeString(""));
            sb.append(this.userId);
            sb.append(decodeString(""));
            sb.append(decodeString(""));
            sb.append(this.tag);
            sb.append(decodeString(""));
            sb.append(decodeString(""));
            sb.append(this.extraData);
            sb.append(decodeString(""));
            sb.append(decodeString(""));
            sb.append(this.visible);
            sb.append(decodeString(""));
            sb.append(decodeString(""));
            sb.append(this.autoPlay);
            sb.append(decodeString(""));
            sb.append(decodeString(""));
            sb.append(this.metadata);
            sb.append(decodeString(""));
        } catch (Throwable unused) {
        }
        return sb.toString();
    }

    /**
     * Only non-empty strings not already in selectedItems are added, so repeated calls keep a
     * single copy. The indexOf check scans the whole list.
     */
    public final void addItem(String str, boolean z) {
        if (!TextUtils.isEmpty(str)) {
            if (this.selectedItems.indexOf(str) == -1) {
                this.selectedItems.add(str);
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        try {
            parcel.writeByte(this.enabled ? (byte) 1 : 0);
            parcel.writeInt(this.errorCode);
            parcel.writeString(this.adId);
            parcel.writeString(this.placementId);
            parcel.writeString(this.sessionId);
            parcel.writeString(this.userId);
            parcel.writeString(this.tag);
            parcel.writeString(new JSONObject(this.extraData).toString());
            parcel.writeByte(this.autoPlay ? (byte) 1 : 0);
            parcel.writeByte(this.visible ? (byte) 1 : 0);
            parcel.writeString(new JSONObject(this.metadata).toString());
        } catch (Throwable unused) {
        }
    }
}
