/*
 * Exposes a native ad's media details, gated by flags read from zzba.zzc(). getAspectRatio tries
 * its sources in a fixed order: a nonzero scale on the NativeAdData, the media content's own
 * ratio, the image given to setImage, and then the video controller's size over count or its
 * image. When the media-content flag is off, the time, duration and video-content queries return
 * zero, false or null. getImage is not gated by any flag.
 */
package app.ads4;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdq;

public final class AspectRatioProvider extends MediaContentStub {
    public final NativeAdData nativeAd;
    public AdRequestTypes.RemoteService remoteImage;

    public AspectRatioProvider(NativeAdData nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Divides the width of the drawable held in the local binder wrapper by its height. It returns
     * 0 when the service is null, when it holds no drawable, or when either intrinsic dimension is
     * -1. For example, 1200 by 628 gives about 1.91.
     */
    public static float aspectRatioOf(AdRequestTypes.RemoteService service) {
        Drawable drawable;
        if (service == null || (drawable = (Drawable) AdRequestTypes.BinderWrapper.unwrapLocal(service)) == null || drawable.getIntrinsicWidth() == -1 || drawable.getIntrinsicHeight() == -1) {
            return 0.0f;
        }
        return (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
    }

    @Override
    public final float getAspectRatio() throws RemoteException {
        // When the aspect-ratio flag is off, no source is consulted.
        if (!((Boolean) zzba.zzc().get(AdFlags.aspectRatioFlag)).booleanValue()) {
            return 0.0f;
        }
        NativeAdData ad = this.nativeAd;
        float scale;
        // scale is read under the NativeAdData's own lock, and a zero scale is treated as absent.
        synchronized (ad) {
            scale = ad.scale;
        }
        if (scale != 0.0f) {
            // The scale is read again under the lock, so the returned value is the latest one and
            // may differ from the one just checked.
            NativeAdData ad1 = this.nativeAd;
            float scale1;
            synchronized (ad1) {
                scale1 = ad1.scale;
            }
            return scale1;
        }
        if (this.nativeAd.getMediaContent() != null) {
            try {
                return this.nativeAd.getMediaContent().zze();
            } catch (RemoteException e) {
                AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
            }
            // A RemoteException from the media content is logged and yields 0 instead of falling
            // through to the image or controller.
            return 0.0f;
        }
        if (this.remoteImage != null) {
            return aspectRatioOf(this.remoteImage);
        }

        IMediaInfoService videoController = this.nativeAd.getVideoController();
        if (videoController != null) {
            // A size or count of -1 counts as unknown and gives 0. Otherwise the ratio is size
            // over count; for example, 640 and 360 give about 1.78.
            float ratio = (videoController.getSize() == -1 || videoController.getCount() == -1) ? 0.0f : (float) videoController.getSize() / videoController.getCount();

            // A zero ratio falls back to the aspect ratio of the controller's image.
            if (ratio == 0.0f) {
                return aspectRatioOf(videoController.getInfo());
            }
            return ratio;
        }

        return 0.0f;
    }

    @Override
    public final float getCurrentTime() throws RemoteException {
        if (((Boolean) zzba.zzc().get(AdFlags.mediaContentFlag)).booleanValue() && this.nativeAd.getMediaContent() != null) {
            return this.nativeAd.getMediaContent().zzf();
        }
        return 0.0f;
    }

    @Override
    public final float getDuration() throws RemoteException {
        if (((Boolean) zzba.zzc().get(AdFlags.mediaContentFlag)).booleanValue() && this.nativeAd.getMediaContent() != null) {
            return this.nativeAd.getMediaContent().zzg();
        }
        return 0.0f;
    }

    @Override
    public final zzdq getVideoContent() throws RemoteException {
        if (((Boolean) zzba.zzc().get(AdFlags.mediaContentFlag)).booleanValue()) {
            return this.nativeAd.getMediaContent();
        }
        return null;
    }

    @Override
    public final AdRequestTypes.RemoteService getImage() throws RemoteException {
        // An image set through setImage wins over the controller's image. With neither, null is
        // returned.
        if (this.remoteImage != null) {
            return this.remoteImage;
        }
        IMediaInfoService videoController = this.nativeAd.getVideoController();
        if (videoController == null) {
            return null;
        }
        return videoController.getInfo();
    }

    @Override
    public final boolean hasVideoContent() throws RemoteException {
        if (!((Boolean) zzba.zzc().get(AdFlags.mediaContentFlag)).booleanValue()) {
            return false;
        }
        return this.nativeAd.getMediaContent() != null;
    }

    @Override
    public final void setImage(AdRequestTypes.RemoteService service) {
        this.remoteImage = service;
    }
}
