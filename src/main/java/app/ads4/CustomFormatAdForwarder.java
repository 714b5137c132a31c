/*
 * On load, passes a CustomFormatAd to the holder's listener, creating that wrapper once and
 * caching it on the holder.
 */
package app.ads4;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class CustomFormatAdForwarder extends AdCallbackBase {
    public final NativeAdHolder adHolder;

    public CustomFormatAdForwarder(NativeAdHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final void onAdLoaded(AdServiceInterface adServiceInterface) {
        NativeAdHolder nativeAdHolder = this.adHolder;
        NativeCustomFormatAd.OnCustomFormatAdLoadedListener onCustomFormatAdLoadedListener = nativeAdHolder.listener;
        CustomFormatAd customFormatAd;
        // Locking on the holder makes concurrent loads share one wrapper; later loads reuse it and
        // ignore their own service argument, and the listener runs outside the lock.
        synchronized (nativeAdHolder) {
            customFormatAd = nativeAdHolder.cachedAd;
            if (customFormatAd == null) {
                customFormatAd = new CustomFormatAd(adServiceInterface);
                nativeAdHolder.cachedAd = customFormatAd;
            }
        }
        onCustomFormatAdLoadedListener.onCustomFormatAdLoaded(customFormatAd);
    }
}
