/*
 * Parcelable that carries the user id and custom data of ServerSideVerificationOptions. It is
 * written as an object header followed by string field 1 for the user id and string field 2 for
 * the custom data. CREATOR reads it back.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class ServerVerificationParcel extends ParcelHelper.SafeParcelBase {
    public static final Parcelable.Creator<ServerVerificationParcel> CREATOR = new ServerVerificationParcelCreator();
    public final String customData;
    public final String userId;

    public ServerVerificationParcel(ServerSideVerificationOptions serverSideVerificationOptions) {
        // Argument order matters: userId comes first, matching the two-string constructor.
        this(serverSideVerificationOptions.getUserId(), serverSideVerificationOptions.getCustomData());
    }

    public ServerVerificationParcel(String str, String str2) {
        this.userId = str;
        this.customData = str2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position is passed to finishHeader, so the header can be completed
        // after the fields are written.
        int headerStart = StringTable.ParcelWriter.beginObjectHeader(parcel, 20293);
        StringTable.ParcelWriter.writeString(parcel, 1, this.userId);
        StringTable.ParcelWriter.writeString(parcel, 2, this.customData);
        StringTable.ParcelWriter.finishHeader(parcel, headerStart);
    }
}
