/*
 * Parcelable subtype that adds a shared constant string named NULL.
 */
package app.parcel;

import app.sync2.DebugLog;

import android.os.Parcelable;

public interface ParcelableType extends Parcelable {
    public static final String NULL = DebugLog.decodeString("");
}
