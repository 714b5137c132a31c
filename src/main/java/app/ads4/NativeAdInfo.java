/*
 * Adapts a remote AdImage to the SDK's AdChoicesInfo by reading its text and images once, in the
 * constructor. If fetching the text fails, the error is logged and the text becomes the empty
 * string. If the image list fails, the error is logged and images keeps whatever was added before
 * the failure. Both getters then return the stored values without calling the remote again.
 */
package app.ads4;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

public final class NativeAdInfo extends com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo {
    public final java.util.ArrayList images = new java.util.ArrayList();
    public final AdImage remote;
    public java.lang.String text;

    public NativeAdInfo(AdImage iInfo) {
        this.remote = iInfo;
        try {
            this.text = iInfo.getText();
        } catch (android.os.RemoteException e) {
            AdLog.logError("", e);
            this.text = "";
        }
        try {
            // Only IBinder elements become NativeAdImage entries; any other element is skipped.
            for (java.lang.Object next : iInfo.getImages()) {
                IMediaInfoService nativeAdImage = null;
                if (next instanceof android.os.IBinder) {
                    IBinder binder = (IBinder) next;
                    if (binder != null) {
                        // Prefer the local implementation, otherwise wrap the remote binder
                        IInterface local = binder.queryLocalInterface(StringTable.StringLookup.decodeString(""));
                        if (local instanceof IMediaInfoService) {
                            nativeAdImage = (IMediaInfoService) local;
                        } else {
                            nativeAdImage = new ImageInfoProxy(binder);
                        }
                    }
                }
                if (nativeAdImage != null) {
                    this.images.add(new NativeAdImage(nativeAdImage));
                }
            }
        } catch (android.os.RemoteException e2) {
            // A RemoteException thrown mid-loop leaves the images already added in place.
            AdLog.logError("", e2);
        }
    }

    @Override
    public final List<NativeAd.Image> getImages() {
        // Returns the live mutable list, not a copy.
        return this.images;
    }

    @Override
    public final java.lang.CharSequence getText() {
        return this.text;
    }
}
