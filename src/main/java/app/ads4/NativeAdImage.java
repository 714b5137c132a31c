/*
 * Copies an image's drawable, URI, scale, width and height from an IMediaInfoService once, in the
 * constructor, so the getters never make remote calls. Each read is wrapped on its own: a
 * RemoteException is logged and that field keeps its default (null, 1.0 or -1), while the other
 * fields still load.
 */
package app.ads4;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.NativeAd;

/**
 * An image loaded for a native ad image asset.
 */
public final class NativeAdImage extends NativeAd.Image {
    public final Uri uri;
    public final Drawable drawable;
    public final IMediaInfoService imageSource;
    public final double scale;
    public final int width;
    public final int height;

    public NativeAdImage(IMediaInfoService image) {
        imageSource = image;

        Drawable drawable = null;
        try {
            ObjectWrapping.Wrapped wrappedDrawable = imageSource.getInfo();
            if (wrappedDrawable != null) {
                // The image is unwrapped only when the wrapper is not null. The cast throws
                // ClassCastException if the unwrapped object is not a Drawable.
                drawable = (Drawable) ObjectWrapping.Unwrapper.unwrapLocal(wrappedDrawable);
            }
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }

        this.drawable = drawable;

        Uri uri = null;
        try {
            uri = imageSource.getUri();
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }

        this.uri = uri;

        double scale = 1.0;
        try {
            scale = imageSource.getRatio();
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }

        this.scale = scale;

        int width = -1;
        try {
            // Width comes from getSize and is returned by zzb. A failed read leaves it at -1.
            width = imageSource.getSize();
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }

        this.width = width;

        int height = -1;
        try {
            // Height comes from getCount and is returned by zza. Swapping these mappings would
            // swap the image's dimensions.
            height = imageSource.getCount();
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }

        this.height = height;
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final double getScale() {
        return scale;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final int zza() {
        return height;
    }

    @Override
    public final int zzb() {
        return width;
    }
}
