/*
 * Holds a Tag and an AdRequestParcel in final fields; the parcel, stored as callback, may be null.
 */
package app.ads4;

import javax.annotation.Nullable;

public final class RequestConfig2 {
    public final Tag config;
    @Nullable
    public final AdRequestParcel callback;

    public RequestConfig2(Tag tag, @Nullable AdRequestParcel adRequestParcel) {
        this.config = tag;
        this.callback = adRequestParcel;
    }
}
