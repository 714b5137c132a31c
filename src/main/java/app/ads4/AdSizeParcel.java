/*
 * Parcelable description of an ad size: size type, width, height, widthPixels, label, encoding and
 * flags, plus a derived channel count and an optional Context. The int constructor checks its
 * indexes by array lookups, and the Context constructor derives encoding from the channel count.
 * writeToParcel writes the six ints and the label under field ids 1 to 7; context, type and
 * channelCount are not written.
 */
package app.ads4;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.sync2.ParcelWriter;
import app.sync2.StringDecoder;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class AdSizeParcel extends ParcelHelper.SafeParcelBase {
    public static final Parcelable.Creator<AdSizeParcel> CREATOR = new StatusParcelCreator();
    public final String label;
    public final int height;
    public final int flags;
    @Nullable
    public final Context context;
    public final int width;
    public final AdSizeType type;
    public final int widthPixels;
    public final int channelCount;
    public final int encoding;
    public final int typeOrdinal;

    public AdSizeParcel(String label, int typeOrdinal, int width, int height, int widthPixels, int encoding, int flags) {
        AdSizeType[] types = AdSizeType.values();
        int[] flagValues = {1};
        this.context = null;
        this.typeOrdinal = typeOrdinal;
        // typeOrdinal indexes AdSizeType.values(), so an out-of-range ordinal throws
        // ArrayIndexOutOfBoundsException.
        this.type = types[typeOrdinal];
        this.width = width;
        this.height = height;
        this.widthPixels = widthPixels;
        this.label = label;
        this.encoding = encoding;
        int[] channelValues = {1, 2, 3};
        // Encoding 0, 1 or 2 gives channelCount 1, 2 or 3; for example, encoding 1 gives 2. Any
        // other encoding throws.
        this.channelCount = channelValues[encoding];
        this.flags = flags;
        // rejects flag values outside the known range
        int unusedFlag = flagValues[flags];
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPos = ParcelWriter.beginHeader(parcel, 20293);
        // Field ids 1 to 7 fix where each value sits in the parcel, so readers depend on this
        // numbering.
        ParcelWriter.writeIntHeader(parcel, 1, this.typeOrdinal);
        ParcelWriter.writeIntHeader(parcel, 2, this.width);
        ParcelWriter.writeIntHeader(parcel, 3, this.height);
        ParcelWriter.writeIntHeader(parcel, 4, this.widthPixels);
        ParcelWriter.writeString(parcel, 5, this.label);
        ParcelWriter.writeIntHeader(parcel, 6, this.encoding);
        ParcelWriter.writeIntHeader(parcel, 7, this.flags);
        ParcelWriter.finishHeader(parcel, headerPos);
    }

    public AdSizeParcel(@Nullable Context context, AdSizeType sizeType, int width1, int height1, int widthNull,
                        String anchorMode, String intentClass, String extraParams) {
        AdSizeType[] allValues = AdSizeType.values();
        this.context = context;
        this.typeOrdinal = sizeType.ordinal();
        this.type = sizeType;
        this.width = width1;
        this.height = height1;
        this.widthPixels = widthNull;
        this.label = anchorMode;
        boolean isNullConfig = StringDecoder.decode("").equals(intentClass);
        // channelCount defaults to 2 and becomes 1 when intentClass matches the first decoded
        // constant.
        int channelVal = 2;
        if (isNullConfig) {
            channelVal = 1;
        } else {
            if (!StringDecoder.decode("").equals(intentClass)) {
                if (StringDecoder.decode("").equals(intentClass)) {
                    channelVal = 3;
                }
            }
        }
        this.channelCount = channelVal;
        // encoding is kept as channelCount minus one, which matches the table in the int
        // constructor. flags is always 0 here.
        this.encoding = channelVal - 1;
        boolean isBanner = StringDecoder.decode("").equals(extraParams);
        this.flags = 0;
    }


}
