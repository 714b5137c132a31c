/*
 * Handles overlay events for a BannerAdController by reading and writing the controller's public
 * fields directly. When an overlay loads, it replaces the controller's current ad and puts the
 * overlay's view into the container. It may add a control view aligned left or right, then sizes
 * the container from the response's first ad size. Last, it registers a listener adapter and shows
 * the overlay. release only clears the controller's ad reference.
 */
package app.ads4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzq;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.Collections;

public final class OverlayAdapter implements OverlayListener {
    public final BannerAdController owner;

    public OverlayAdapter(BannerAdController bannerAdController) {
        this.owner = bannerAdController;
    }

    @Override // app.ads4.OverlayListener
    public final void onAdLoaded(Object obj) {
        // The argument must be an AdOverlay, otherwise the cast throws ClassCastException.
        AdOverlay overlay = (AdOverlay) obj;
        LoadedAd loadedAd = this.owner.adResponse;
        // The previous ad is destroyed before the field is overwritten, since afterwards no
        // reference to it is kept here.
        if (loadedAd != null) {
            loadedAd.destroy();
        }
        this.owner.adResponse = overlay;
        // Clearing first leaves the new ad view as the container's only child before any controls
        // are added.
        this.owner.container.removeAllViews();
        ViewGroup viewGroup = this.owner.container;
        View view = overlay.view;
        zzt.zzp();
        viewGroup.addView(view, zzs.zzn());
        // Controls are added unless resizing applies and the slot count reached the limit
        addControls:
        {
            // Example: skipResize false, slotCount 3 and a flag value of 3 gives 3 >= 3, so the
            // block exits with no controls. slotCount 2 would add them.
            if (!overlay.skipResize) {
                int i = this.owner.adConfig.slotCount;
                IntPreference intPreference = FlagValues.minVisibleCount;
                if (i >= ((Integer) zzba.zzc().get(intPreference)).intValue()) {
                    break addControls;
                }
            }
            BannerAdController bannerAdController = this.owner;
            boolean z = true;
            int alignRight;
            // The interstitial flag is read under the web view client's lock. With no client,
            // alignRight stays 0, the left-aligned case.
            if (overlay.adHolder.getWebViewClient() != null) {
                AdWebViewClient webViewClient = overlay.adHolder.getWebViewClient();
                boolean interstitial;
                synchronized (webViewClient.lock) {
                    interstitial = webViewClient.interstitial;
                }
                alignRight = interstitial ? 1 : 0;
            } else {
                alignRight = 0;
            }
            IntPreference intPreference2 = FlagValues.adMarginPx;
            int intValue = ((Integer) zzba.zzc().get(intPreference2)).intValue();
            zzq margins = new zzq();
            margins.zzd = 50;
            // Margins mirror by side. With alignRight 1 and a flag of 16, zza is 16 and zzb is 0.
            // With alignRight 0, zza is 0 and zzb is 16. zzc always takes the flag value and zzd
            // is fixed at 50.
            margins.zza = 1 != alignRight ? 0 : intValue;
            margins.zzb = 1 != alignRight ? intValue : 0;
            margins.zzc = intValue;
            zzr controls = new zzr(bannerAdController.adUnitId, margins, bannerAdController);
            // -2 is WRAP_CONTENT for both width and height, and rule 10 is ALIGN_PARENT_TOP.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(10);
            int alignRight2;
            if (overlay.adHolder.getWebViewClient() != null) {
                AdWebViewClient webViewClient2 = overlay.adHolder.getWebViewClient();
                boolean interstitial2;
                synchronized (webViewClient2.lock) {
                    interstitial2 = webViewClient2.interstitial;
                }
                alignRight2 = interstitial2 ? 1 : 0;
            } else {
                alignRight2 = 0;
            }
            // Aligns to the parent's right edge (11) when the interstitial flag is set, otherwise
            // to its left edge (9).
            layoutParams.addRule(1 != alignRight2 ? 9 : 11);
            // True only when the holder is full screen and the overlay was not preloaded. z itself
            // is always true here.
            controls.zzb(!overlay.adHolder.isFullScreen() || overlay.preloaded ? false : z);
            this.owner.container.addView(controls, layoutParams);
        }
        overlay.adHolder.attachTo(this.owner);
        BannerAdController bannerAdController2 = this.owner;
        // adResponse was set to this overlay above, so the minimum height (zzc) and width (zzf,
        // next statement) come from the size computed for only the first entry of the overlay's
        // adSizes.
        bannerAdController2.container.setMinimumHeight(AdSizeCalculator.computeSize(bannerAdController2.adUnitId, Collections.singletonList((ListParser) bannerAdController2.adResponse.response.adSizes.get(0))).zzc);
        BannerAdController bannerAdController3 = this.owner;
        bannerAdController3.container.setMinimumWidth(AdSizeCalculator.computeSize(bannerAdController3.adUnitId, Collections.singletonList((ListParser) bannerAdController3.adResponse.response.adSizes.get(0))).zzf);
        BannerAdController bannerAdController4 = this.owner;
        // The AdListenerAdapter is registered before show() so it is already in place when the
        // overlay is shown.
        bannerAdController4.sessionHolder.register(new AdListenerAdapter(overlay, bannerAdController4));
        overlay.show();
    }

    @Override // app.ads4.OverlayListener
    public final void release() {
        // Only drops the reference; unlike the replacement path in onAdLoaded, the ad is not
        // destroyed here.
        this.owner.adResponse = null;
    }
}
