/*
 * A parcelable status made of a version, an error code, an optional PendingIntent resolution and
 * an optional message. statusMessage turns an error code into display text, and toString shows
 * that text next to the resolution and message. Equality and hashing use the code, resolution and
 * message but not the version, so two statuses that differ only in version compare equal.
 * writeToParcel writes all four fields as numbered entries, and CREATOR rebuilds instances from a
 * parcel.
 */
package app.availability;

import app.sync2.DebugLog;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import common.ObjectUtils;
import app.parcel.ParcelableBase;
import text.MessageFormatter;
import app.sync2.ParcelWriter;

public final class ConnectionStatus extends ParcelableBase {
    public static final ConnectionStatus UNSPECIFIED;
    public static final Parcelable.Creator<ConnectionStatus> CREATOR;
    public final int version;
    public final int errorCode;
    public final PendingIntent resolution;
    public final String message;

    /**
     * Checks 99 and 1500 first, then -1 through 11 in one switch and 13 through 24 in a nested
     * one; any other code, 12 included, falls to a formatted string built around the code itself,
     * so 12 or 500 still get text.
     */
    public static String statusMessage(int i) {
        if (i == 99) {
            return DebugLog.decodeString("");
        }
        if (i == 1500) {
            return DebugLog.decodeString("");
        }
        switch (i) {
            case -1:
                return DebugLog.decodeString("");
            case 0:
                return DebugLog.decodeString("");
            case 1:
                return DebugLog.decodeString("");
            case 2:
                return DebugLog.decodeString("");
            case 3:
                return DebugLog.decodeString("");
            case 4:
                return DebugLog.decodeString("");
            case 5:
                return DebugLog.decodeString("");
            case 6:
                return DebugLog.decodeString("");
            case 7:
                return DebugLog.decodeString("");
            case 8:
                return DebugLog.decodeString("");
            case 9:
                return DebugLog.decodeString("");
            case 10:
                return DebugLog.decodeString("");
            case 11:
                return DebugLog.decodeString("");
            default:
                switch (i) {
                    case 13:
                        return DebugLog.decodeString("");
                    case 14:
                        return DebugLog.decodeString("");
                    case 15:
                        return DebugLog.decodeString("");
                    case 16:
                        return DebugLog.decodeString("");
                    case 17:
                        return DebugLog.decodeString("");
                    case 18:
                        return DebugLog.decodeString("");
                    case 19:
                        return DebugLog.decodeString("");
                    case 20:
                        return DebugLog.decodeString("");
                    case 21:
                        return DebugLog.decodeString("");
                    case 22:
                        return DebugLog.decodeString("");
                    case 23:
                        return DebugLog.decodeString("");
                    case 24:
                        return DebugLog.decodeString("");
                    default:
                        return MessageFormatter.concat("", new StringBuilder(31), i, "");
                }
        }
    }

    /**
     * Sets the version to 1 and leaves resolution and message null.
     */
    public ConnectionStatus(int errorCode) {
        this(1, errorCode, null, null);
    }

    /**
     * Like the one-argument form but keeps a resolution intent; the version is still 1 and the
     * message null.
     */
    public ConnectionStatus(int errorCode, PendingIntent resolution) {
        this(1, errorCode, resolution, null);
    }

    public ConnectionStatus() {
        throw null;
    }

    public ConnectionStatus(int version, int errorCode, PendingIntent resolution, String errorMessage) {
        this.version = version;
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.message = errorMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConnectionStatus)) {
            return false;
        }
        ConnectionStatus connectionStatus = (ConnectionStatus) obj;
        // The version is not compared, matching hashCode, which also leaves it out.
        return this.errorCode == connectionStatus.errorCode && ObjectUtils.equal(this.resolution, connectionStatus.resolution) && ObjectUtils.equal(this.message, connectionStatus.message);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal statuses always have equal
        // hashes.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.errorCode), this.resolution, this.message});
    }

    @Override
    public final String toString() {
        ObjectUtils.DescriptionBuilder builder = new ObjectUtils.DescriptionBuilder(this);
        String statusKey = DebugLog.decodeString("");
        // The error code appears as its statusMessage text, not as the raw number.
        builder.add(statusMessage(this.errorCode), statusKey);
        String resolutionKey = DebugLog.decodeString("");
        builder.add(this.resolution, resolutionKey);
        String messageKey = DebugLog.decodeString("");
        builder.add(this.message, messageKey);
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each field is written under its own number, 1 to 4, between beginHeader and
        // finishHeader, which receives the position that beginHeader returned.
        int header = ParcelWriter.beginHeader(dest, 20293);

        ParcelWriter.writeIntHeader(dest, 1, this.version);
        ParcelWriter.writeIntHeader(dest, 2, this.errorCode);
        // The caller's flags are passed on to the nested PendingIntent.
        ParcelWriter.writeParcelable(dest, 3, this.resolution, flags);
        ParcelWriter.writeString(dest, 4, this.message);

        ParcelWriter.finishHeader(dest, header);
    }

    static {
        // Shared status with error code 0, version 1 and no resolution or message.
        UNSPECIFIED = new ConnectionStatus(0);

        CREATOR = new StatusCreator();
    }
}
