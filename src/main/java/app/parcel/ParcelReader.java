/*
 * Reads length-tagged fields from a Parcel. Each field's int carries its payload size in the high
 * 16 bits, or 0xFFFF there to mean the size follows as a separate int. readHeader checks an
 * object's header and returns its end offset, which enforceFinished later compares against. Each
 * readers of a variable-length value records the position after the size, decodes the value, then
 * seeks to position + size, so the field always consumes exactly its declared length. A size of 0
 * yields null. Every failure throws ParcelReadException.
 */
package app.parcel;

import app.sync2.DebugLog;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelReader {
    // PUBLIC METHODS =========================================================

    public static boolean readBoolean(final Parcel parcel, final int field) {
        // Any nonzero int reads as true, and the field must declare exactly 4 bytes.
        return readInt(parcel, field) != 0;
    }

    public static Bundle readBundle(final Parcel parcel, final int field) {
        final int size = readSize(parcel, field);
        // The position is taken after readSize, so it marks the payload start even when the size
        // was stored as an extra int.
        final int position = parcel.dataPosition();

        // A zero size stands for a null value, and nothing past the size is consumed.
        if (size == 0) {
            return null;
        }

        final Bundle bundle = parcel.readBundle();
        // Seeking to the declared end keeps the cursor on the field boundary even if readBundle
        // consumed a different number of bytes.
        parcel.setDataPosition(position + size);

        return bundle;
    }

    public static <T> T[] readTypedArray(
            final Parcel parcel, final int field, final Parcelable.Creator<T> creator) {
        final int size = readSize(parcel, field);
        final int position = parcel.dataPosition();

        if (size == 0) {
            return null;
        }

        final T[] value = parcel.createTypedArray(creator);
        // Seeking to the declared end keeps the cursor on the field boundary whatever the array
        // decoding consumed.
        parcel.setDataPosition(position + size);

        return value;
    }

    public static void skipUnknownField(final Parcel parcel, final int field) {
        final int size = readSize(parcel, field);
        // Unknown fields are skipped by their declared size without decoding, so later fields
        // still line up.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void enforceFinished(final Parcel parcel, final int expectedPosition) {
        // expectedPosition is the end offset from readHeader, so reading too little or too much of
        // the object is caught here.
        if (parcel.dataPosition() != expectedPosition) {
            throw new ParcelReadException(
                app.ui.LogMessageBuilder.appendInt("", new StringBuilder(37), expectedPosition), parcel);
        }
    }

    public static long readLong(final Parcel parcel, final int field) {
        // The size check consumes any extended size int before the 8-byte value is read.
        enforceSize(parcel, field, 8);
        return parcel.readLong();
    }

    public static IBinder readStrongBinder(final Parcel parcel, final int field) {
        final int size = readSize(parcel, field);
        final int position = parcel.dataPosition();

        if (size == 0) {
            return null;
        }

        final IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(position + size);

        return value;
    }

    public static <T extends Parcelable> T readParcelable(
            final Parcel parcel, final int field, final Parcelable.Creator<T> creator) {
        final int size = readSize(parcel, field);
        final int position = parcel.dataPosition();

        if (size == 0) {
            return null;
        }

        // The creator reads from the current position, and the seek afterward discards any bytes
        // it left unread.
        final T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(position + size);

        return value;
    }

    public static int readInt(final Parcel parcel, final int field) {
        enforceSize(parcel, field, 4);
        return parcel.readInt();
    }

    public static int readHeader(final Parcel parcel) {
        // The size comes either from the high 16 bits or from a following int, and the magic check
        // runs only after the size is read.
        final int field = parcel.readInt();
        final int size = readSize(parcel, field);
        final int start = parcel.dataPosition();

        // The low 16 bits of the header carry the magic value 0x4f45
        if ((char) field != 20293) {
            final String hex = String.valueOf(Integer.toHexString(field));
            final String prefix = DebugLog.decodeString("");

            throw new ParcelReadException(
                    hex.length() != 0 ? prefix.concat(hex) : new String(prefix), parcel);
        }

        // Here end is the offset just past the object's payload.
        final int end = start + size;

        // end < start catches int overflow: start 100 with size 0x7FFFFFF0 wraps negative. end >
        // dataSize means the object claims more bytes than the parcel holds.
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelReadException(
                app.format.MessageFormatter.format("", new StringBuilder(54), start, "", end), parcel);
        }

        // Callers pass this offset to enforceFinished once all fields are read.
        return end;
    }

    public static byte[] readByteArray(final Parcel parcel, final int field) {
        final int size = readSize(parcel, field);
        final int position = parcel.dataPosition();

        if (size == 0) {
            return null;
        }

        final byte[] value = parcel.createByteArray();
        parcel.setDataPosition(position + size);

        return value;
    }

    public static String[] readStringArray(final Parcel parcel, final int field) {
        final int size = readSize(parcel, field);
        final int position = parcel.dataPosition();

        if (size == 0) {
            return null;
        }

        final String[] value = parcel.createStringArray();
        parcel.setDataPosition(position + size);

        return value;
    }

    public static String readString(final Parcel parcel, final int field) {
        final int size = readSize(parcel, field);
        final int position = parcel.dataPosition();

        if (size == 0) {
            return null;
        }

        final String value = parcel.readString();
        parcel.setDataPosition(position + size);

        return value;
    }

    public static ArrayList<String> readStringList(final Parcel parcel, final int field) {
        final int size = readSize(parcel, field);
        final int position = parcel.dataPosition();

        if (size == 0) {
            return null;
        }

        final ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(position + size);

        return value;
    }

    // HELPER METHODS =========================================================

    public static int readSize(final Parcel parcel, final int field) {
        // When all high 16 bits are set, the size is stored in the next int. For example, field
        // 0xFFFF0003 reads its size from the parcel, while 0x00080003 gives size 8 with no extra
        // read.
        if ((field & 0xFFFF0000) == 0xFFFF0000) {
            return parcel.readInt();
        }

        // The char cast keeps the shifted value as an unsigned 16-bit number, so inline sizes run
        // from 0 to 0xFFFE.
        return (char) (field >> 16);
    }

    public static void enforceSize(final Parcel parcel, final int field, final int expectedSize) {
        // This may consume the extended size int, leaving the parcel positioned at the value.
        final int actualSize = readSize(parcel, field);

        if (actualSize != expectedSize) {
            final String hex = Integer.toHexString(actualSize);

            throw new ParcelReadException(new StringBuilder(String.valueOf(hex).length() + 46)
                    .append(DebugLog.decodeString("")).append(expectedSize)
                    .append(DebugLog.decodeString("")).append(actualSize)
                    .append(DebugLog.decodeString("")).append(hex)
                    .append(DebugLog.decodeString("")).toString(), parcel);
        }
    }

    /**
     * This applies the same check as enforceSize but to a size that was already read, so nothing
     * is consumed from the parcel.
     */
    public static void checkSize(final Parcel parcel, final int actualSize, final int expectedSize) {
        if (actualSize != expectedSize) {
            final String hex = Integer.toHexString(actualSize);

            throw new ParcelReadException(new StringBuilder(String.valueOf(hex).length() + 46)
                    .append(DebugLog.decodeString("")).append(expectedSize)
                    .append(DebugLog.decodeString("")).append(actualSize)
                    .append(DebugLog.decodeString("")).append(hex)
                    .append(DebugLog.decodeString("")).toString(), parcel);
        }
    }

    // CLASSES ================================================================

    public static final class ParcelReadException extends RuntimeException {
        /**
         * The message adds the parcel's data position and data size at the moment of failure.
         */
        public ParcelReadException(final String message, final Parcel parcel) {
            super(new StringBuilder(41 + String.valueOf(message).length()).append(message)
                    .append(DebugLog.decodeString("")).append(parcel.dataPosition())
                    .append(DebugLog.decodeString("")).append(parcel.dataSize()).toString());
        }
    }
}
