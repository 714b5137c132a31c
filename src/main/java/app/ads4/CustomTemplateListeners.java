/*
 * Holds the click and loaded listeners for a native custom template ad, plus a reference to the ad
 * handle. The constructor does not set that reference, so it starts null.
 */
package app.ads4;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public final class CustomTemplateListeners {
    public final NativeCustomTemplateAd.OnCustomClickListener clickListener;
    public final NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener loadedListener;
    public TemplateAdHandle adRef;

    public CustomTemplateListeners(NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener loadedListener,
            NativeCustomTemplateAd.OnCustomClickListener clickListener) {
        this.loadedListener = loadedListener;
        this.clickListener = clickListener;
    }
}
