package app.parcel;

import app.sync2.StringDecoder.DebugLog;

import android.os.Parcelable;

public interface ParcelableType extends Parcelable {
    public static final String NULL = DebugLog.decodeString("");
}
