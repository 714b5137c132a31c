/*
 * Parcelable request record holding a request id from the base class, plus a nullable tag and bid
 * data. Equality covers all three fields, and CREATOR rebuilds the record from a parcel.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdRequestInfo extends BaseRequest {

    public static final Parcelable.Creator<AdRequestInfo> CREATOR = new AdRequestInfoCreator();
    public final String bidData;
    public final String requestTag;

    public AdRequestInfo(String requestId, String requestTag, String bidData) {
        super(requestId);
        this.requestTag = requestTag;
        this.bidData = bidData;
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them: id, tag, then bid data.
     * Reordering either side would swap fields.
     */
    public AdRequestInfo(Parcel in) {
        super(in.readString());
        this.requestTag = in.readString();
        this.bidData = in.readString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            AdRequestInfo other = (AdRequestInfo) obj;
            // requestId is compared with equals directly, so it must be non-null here, while tag
            // and bid data go through null-tolerant comparisons.
            if (requestId.equals(other.requestId) && Util.areEqual(requestTag, other.requestTag) && Util.areEqual(bidData, other.bidData)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds in the id first, then each optional field as result times 31 plus its hash, with
        // null counting as 0, so equal objects hash equally.
        int result = Hashing.HashHelper.combine(requestId, 527, 31);
        String str = requestTag;
        int result2 = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = bidData;
        return result2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Only the id and bid data appear in the text; requestTag is left out.
        return TextUtil.TextJoiner.join("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(requestId), bidData);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(requestTag);
        dest.writeString(bidData);
    }
}
