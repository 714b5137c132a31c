/*
 * Parcelable carrier of native ad options that converts between the legacy formats options object,
 * its own versioned fields and the newer NativeAdOptions builder. The deprecated constructor
 * copies the legacy options and stamps version 4. toNativeAdOptions reads that version to choose
 * which fields go back into a builder. writeToParcel writes all ten fields under numbered ids 1 to
 * 10 inside one object header.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class NativeAdOptionsParcel extends ParcelHelper.SafeParcelBase {
    /**
     * Rebuilds instances from parcels written by writeToParcel.
     */
    public static final Parcelable.Creator<NativeAdOptionsParcel> CREATOR = new NativeAdOptionsParcelCreator();
    /**
     * toNativeAdOptions switches on this value. The legacy constructor always sets it to 4.
     */
    public final int version;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final zzfl videoOptions;
    public final boolean requestCustomMuteThisAd;
    public final int mediaAspectRatio;
    public final boolean enableCustomClickGestureDirection;
    public final int customClickGestureDirection;

    /**
     * The parameter z is stored as requestMultipleImages. The last two parameters are the gesture
     * direction and then its enable flag, the same order as parcel ids 9 and 10, not the order the
     * fields are declared in.
     */
    public NativeAdOptionsParcel(final int version, final boolean returnUrlsForImageAssets, final int imageOrientation, final boolean z, final int adChoicesPlacement, final zzfl videoOptions, final boolean requestCustomMuteThisAd, final int mediaAspectRatio, final int customClickGestureDirection, final boolean enableCustomClickGestureDirection) {
        this.version = version;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = z;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.requestCustomMuteThisAd = requestCustomMuteThisAd;
        this.mediaAspectRatio = mediaAspectRatio;
        this.enableCustomClickGestureDirection = enableCustomClickGestureDirection;
        this.customClickGestureDirection = customClickGestureDirection;
    }

    @Deprecated
    public NativeAdOptionsParcel(final com.google.android.gms.ads.formats.NativeAdOptions nativeAdOptions) {
        // The video options are wrapped in zzfl only when present, so videoOptions may be null. On
        // this path the custom click gesture is always disabled, with direction 0.
        this(4, nativeAdOptions.shouldReturnUrlsForImageAssets(), nativeAdOptions.getImageOrientation(), nativeAdOptions.shouldRequestMultipleImages(), nativeAdOptions.getAdChoicesPlacement(), nativeAdOptions.getVideoOptions() != null ? new zzfl(nativeAdOptions.getVideoOptions()) : null, nativeAdOptions.zza(), nativeAdOptions.getMediaAspectRatio(), 0, false);
    }

    /**
     * A null parcel yields a builder with default values only.
     */
    public static NativeAdOptions toNativeAdOptions(final NativeAdOptionsParcel nativeAdOptionsParcel) {
        final NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        if (nativeAdOptionsParcel == null) {
            return builder.build();
        }
        final int version = nativeAdOptionsParcel.version;
        // The nested checks fall through. Version 4 copies the mute, aspect ratio and gesture
        // settings, then runs the version 3 step that copies video options, then the version 2
        // step for AdChoices placement, image URLs and multiple images. Any other version, for
        // example 1, copies only the image URL and multiple-image flags. imageOrientation is not
        // copied for any version.
        if (version != 2) {
            if (version != 3) {
                if (version != 4) {
                    builder.setReturnUrlsForImageAssets(nativeAdOptionsParcel.returnUrlsForImageAssets);
                    builder.setRequestMultipleImages(nativeAdOptionsParcel.requestMultipleImages);
                    return builder.build();
                }
                builder.setRequestCustomMuteThisAd(nativeAdOptionsParcel.requestCustomMuteThisAd);
                builder.setMediaAspectRatio(nativeAdOptionsParcel.mediaAspectRatio);
                builder.enableCustomClickGestureDirection(nativeAdOptionsParcel.customClickGestureDirection, nativeAdOptionsParcel.enableCustomClickGestureDirection);
            }
            final zzfl videoOptions = nativeAdOptionsParcel.videoOptions;
            // When no video options are present the builder is left unset rather than given a
            // null.
            if (videoOptions != null) {
                builder.setVideoOptions(new VideoOptions(videoOptions));
            }
        }
        builder.setAdChoicesPlacement(nativeAdOptionsParcel.adChoicesPlacement);
        builder.setReturnUrlsForImageAssets(nativeAdOptionsParcel.returnUrlsForImageAssets);
        builder.setRequestMultipleImages(nativeAdOptionsParcel.requestMultipleImages);
        return builder.build();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // headerStart is handed to finishHeader at the end. The two calls must bracket every field
        // write in this method.
        final int headerStart = StringDecoder.ParcelWriter.beginObjectHeader(parcel, 20293);
        StringDecoder.ParcelWriter.writeIntHeader(parcel, 1, this.version);
        StringDecoder.ParcelWriter.writeBooleanHeader(parcel, 2, this.returnUrlsForImageAssets);
        StringDecoder.ParcelWriter.writeIntHeader(parcel, 3, this.imageOrientation);
        StringDecoder.ParcelWriter.writeBooleanHeader(parcel, 4, this.requestMultipleImages);
        StringDecoder.ParcelWriter.writeIntHeader(parcel, 5, this.adChoicesPlacement);
        // videoOptions may be null here. The parcel flags n are passed through for the nested
        // write.
        StringDecoder.ParcelWriter.writeParcelable(parcel, 6, this.videoOptions, n);
        StringDecoder.ParcelWriter.writeBooleanHeader(parcel, 7, this.requestCustomMuteThisAd);
        StringDecoder.ParcelWriter.writeIntHeader(parcel, 8, this.mediaAspectRatio);
        StringDecoder.ParcelWriter.writeIntHeader(parcel, 9, this.customClickGestureDirection);
        StringDecoder.ParcelWriter.writeBooleanHeader(parcel, 10, this.enableCustomClickGestureDirection);
        StringDecoder.ParcelWriter.finishHeader(parcel, headerStart);
    }
}
