/*
 * Receives parameter maps from web view events and either loads an ad of a requested format or
 * shows one already stored. Both paths run only while a feature flag is on and only when three
 * string parameters (action, ad unit id, request id) are non-empty. The load path picks a loader
 * by format and gives it a callback bound to the owning AdCacheManager, the ad unit id and the
 * request id. The show path takes the ad stored under the ad unit id in the manager's loadedAds
 * map and presents it over the activity of the manager's web host. Both paths start their work
 * while holding the manager's monitor.
 */
package app.ads4;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.Map;

public final class AdCommandHandler implements EventHandler {
    /**
     * Supplies the context, the loadedAds map and the web host holder; every branch below
     * synchronizes on it before touching them.
     */
    public final AdCacheManager owner;

    public AdCommandHandler(AdCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public final void handleEvent(Object source, Map params) {
        // When this flag is off, every event is ignored.
        if (!(Boolean) zzba.zzc().FNpy(FeatureFlags.adActionsEnabled)) {
            return;
        }

        // Each value is cast to String, so a non-String value under one of these keys throws
        // ClassCastException.
        String action = (String) params.get(StringTable.StringLookup.decodeString(""));
        String adUnitId = (String) params.get(StringTable.StringLookup.decodeString(""));
        String requestId = (String) params.get(StringTable.StringLookup.decodeString(""));
        // If any of the three is empty, the event is dropped with no error. The format value is
        // read here but only the load branch needs it.
        if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(adUnitId) && !TextUtils.isEmpty(requestId)) {
            String adFormat = (String) params.get(StringTable.StringLookup.decodeString(""));
            // The load action also needs a non-empty format; with an empty format, control falls
            // through to the second action test below.
            if ((action.equals(StringTable.StringLookup.decodeString("")))
                    && !TextUtils.isEmpty(adFormat)) {
                final AdCacheManager ref = this.owner;
                synchronized (ref) {
                    // Map the requested format name to its ad type.
                    int formatIndex;
                    // The switch tests the hash first and confirms with equals, so another string
                    // with the same hash still gets -1. An unknown format gives -1, which the
                    // second switch ignores.
                    switch (adFormat.hashCode()) {
                        case -1999289321:
                            formatIndex = adFormat.equals(StringTable.StringLookup.decodeString("")) ? 3 : -1;
                            break;
                        case -1372958932:
                            formatIndex = adFormat.equals(StringTable.StringLookup.decodeString("")) ? 2 : -1;
                            break;
                        case -428325382:
                            formatIndex = adFormat.equals(StringTable.StringLookup.decodeString("")) ? 0 : -1;
                            break;
                        case 543046670:
                            formatIndex = adFormat.equals(StringTable.StringLookup.decodeString("")) ? 4 : -1;
                            break;
                        case 1854800829:
                            formatIndex = adFormat.equals(StringTable.StringLookup.decodeString("")) ? 5 : -1;
                            break;
                        case 1951953708:
                            formatIndex = adFormat.equals(StringTable.StringLookup.decodeString("")) ? 1 : -1;
                            break;
                        default:
                            formatIndex = -1;
                            break;
                    }
                    switch (formatIndex) {
                        case 0:
                            // Each full-screen format's callback gets the manager, ad unit id and
                            // request id, so a result can be filed against that request.
                            AppOpenAd.load(
                                ref.context,
                                adUnitId,
                                AdCacheManager.createAdRequest(),
                                1,
                                new AppOpenLoadCallback(ref, adUnitId, requestId));
                            break;
                        case 2:
                            InterstitialAd.load(
                                ref.context,
                                adUnitId,
                                AdCacheManager.createAdRequest(),
                                new InterstitialLoadCallback(ref, adUnitId, requestId));
                            break;
                        case 4:
                            RewardedAd.load(
                                ref.context,
                                adUnitId,
                                AdCacheManager.createAdRequest(),
                                new RewardedLoadCallback(ref, adUnitId, requestId));
                            break;
                        case 1:
                            // The banner view is created here with size BANNER and passed into its
                            // own listener, so the listener can reach the loaded view; loading
                            // starts at once.
                            AdView adView = new AdView(ref.context);
                            adView.setAdSize(AdSize.BANNER);
                            adView.setAdUnitId(adUnitId);
                            adView.setAdListener(new BannerLoadListener(ref, adUnitId, adView, requestId));
                            adView.loadAd(AdCacheManager.createAdRequest());
                            break;
                        case 3:
                            // Native ads go through an AdLoader: AdQueryHolder of kind 2 receives
                            // the NativeAd, and NativeAdListener is given only the manager and the
                            // request id.
                            AdLoader.Builder builder = new AdLoader.Builder(ref.context, adUnitId);
                            builder.forNativeAd(new AdQueryHolder(2, ref, adUnitId, requestId));
                            builder.withAdListener(new NativeAdListener(ref, requestId));
                            builder.build().loadAd(AdCacheManager.createAdRequest());
                            break;
                        case 5:
                            RewardedInterstitialAd.load(
                                ref.context,
                                adUnitId,
                                AdCacheManager.createAdRequest(),
                                new RewardedInterstitialLoadCallback(ref, adUnitId, requestId));
                            break;
                        default:
                            break;
                    }
                }

            } else if (action.equals(StringTable.StringLookup.decodeString(""))) {
                final AdCacheManager ref = this.owner;
                synchronized (ref) {
                    // Showing needs a live web host that returns an activity; otherwise the method
                    // returns and the stored ad is left in place.
                    Activity activity = null;
                    ActivityHolder holder = ref.holder;
                    WebViewHost webHost = holder.webHost;
                    if (webHost != null && !webHost.isDestroyed()) {
                        activity = holder.webHost.getActivity();
                    }

                    if (activity == null) {
                        return;
                    }

                    // No entry for this ad unit id means there is nothing to show, and the event
                    // is ignored.
                    Object loadedAd = ref.loadedAds.get(adUnitId);
                    if (loadedAd != null) {
                        // The four full-screen types are removed before showing, so each can be
                        // shown only once. Banner and native ads stay stored only while the retain
                        // flag is on.
                        if (!(Boolean) zzba.zzc().FNpy(FeatureFlags.retainAfterShow)
                                || loadedAd instanceof AppOpenAd
                                || loadedAd instanceof InterstitialAd
                                || loadedAd instanceof RewardedAd
                                || loadedAd instanceof RewardedInterstitialAd) {
                            ref.loadedAds.remove(adUnitId);
                        }

                        // The show is recorded against the request id before the ad is presented,
                        // using the wrapped ad object.
                        ref.recordShown(AdCacheManager.wrapAd(loadedAd), requestId);
                        if (loadedAd instanceof AppOpenAd) {
                            ((AppOpenAd) loadedAd).show(activity);
                        } else if (loadedAd instanceof InterstitialAd) {
                            ((InterstitialAd) loadedAd).show(activity);
                        } else if (loadedAd instanceof RewardedAd) {
                            ((RewardedAd) loadedAd).show(activity, RewardListeners.DEFAULT_LISTENER);
                        } else if (loadedAd instanceof RewardedInterstitialAd) {
                            ((RewardedInterstitialAd) loadedAd).show(activity, ComparableResult.instanceB);
                        } else if ((Boolean) zzba.zzc().FNpy(FeatureFlags.retainAfterShow)
                                && (loadedAd instanceof AdView || loadedAd instanceof NativeAd)) {
                            Intent intent = new Intent();
                            intent.setClassName(ref.context, StringTable.StringLookup.decodeString(""));
                            intent.putExtra(StringTable.StringLookup.decodeString(""), adUnitId);
                            zzt.zzp();
                            zzs.zzP(ref.context, intent);
                        }
                    }
                }

            }
        }
    }

}
