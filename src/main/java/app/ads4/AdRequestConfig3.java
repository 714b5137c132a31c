/*
 * Immutable snapshot of an ad request, built from AdRequestConfigBuilder3. The constructor copies
 * most builder fields directly, rebuilds the loader options with one flag merged in, and resolves
 * native options from either of two sources. It also creates a fresh CallbackHolder. Later,
 * createViewOptions picks a view-options handle from whichever of the publisher or manager options
 * is present, preferring the publisher options.
 */
package app.ads4;

import app.callback.CallbackHolder;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzcf;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.util.zzs;

import java.util.ArrayList;

public final class AdRequestConfig3 {
    public final zzl adLoaderOptions;
    public final String contentUrl;
    public final boolean isTest;
    public final zzfl nativeOptions;
    public final NativeAdOptionsParcel adOptionsHolder;
    public final PublisherAdViewOptions publisherViewOptions;
    public final CallbackHolder callbackHolder;
    public final zzcb contentInfo;
    public final zzw videoOptions;
    public final zzcf publisherInfo;
    public final zzq requestOptions;
    public final MediationInfo mediationInfo;
    public final int adMobFlags;
    public final AdManagerAdViewOptions managerViewOptions;
    public final boolean extraFlag;
    public final ArrayList templateIds;
    public final AdEventRelay mediaFlag;
    public final ArrayList nativeAdOptions;

    public AdRequestConfig3(AdRequestConfigBuilder3 builder) {
        this.requestOptions = builder.requestOptions;
        this.contentUrl = builder.contentUrl;
        this.publisherInfo = builder.publisherInfo;
        AdRequestConfigBuilder3 b = builder;
        zzl existingOpts = b.adLoaderOptions;
        // A new zzl is built rather than reusing the builder's. Every field is copied as is,
        // except that zzh becomes true when either the existing value or builder.overrideFlag is
        // set, and zzw is passed through zzs.zza. The builder's own options object is left
        // unchanged.
        zzl newOpts = new zzl(
                existingOpts.zza, existingOpts.zzb, existingOpts.zzc, existingOpts.zzd,
                existingOpts.zze, existingOpts.zzf, existingOpts.zzg,
                existingOpts.zzh || b.overrideFlag,
                existingOpts.zzi, existingOpts.zzj, existingOpts.zzk, existingOpts.zzl,
                existingOpts.zzm, existingOpts.zzn, existingOpts.zzo, existingOpts.zzp,
                existingOpts.zzq, existingOpts.zzr, existingOpts.zzs, existingOpts.zzt,
                existingOpts.zzu, existingOpts.zzv,
                zzs.zza(existingOpts.zzw), b.adLoaderOptions.zzx
        );
        this.adLoaderOptions = newOpts;

        // Native options come from the builder directly when set. Otherwise they are taken from
        // the builder's adOptionsHolder, and they stay null when both are absent.
        zzfl parsedNativeOpts = b.nativeOptions;
        if (parsedNativeOpts == null) {
            NativeAdOptionsParcel existingOptsParcel = b.adOptionsHolder;
            if (existingOptsParcel != null) {
                parsedNativeOpts = existingOptsParcel.nativeOptions;
            } else {
                parsedNativeOpts = null;
            }
        }
        this.nativeOptions = parsedNativeOpts;

        this.templateIds = b.templateIds;
        this.nativeAdOptions = b.nativeAdOptions;

        // the options holder is only kept when template ids are set
        if (this.templateIds != null) {
            NativeAdOptionsParcel existingOptsParcel = b.adOptionsHolder;
            NativeAdOptionsParcel resultParcel2;
            if (existingOptsParcel == null) {
                // When template ids are set but no holder is, a holder wrapping default
                // NativeAdOptions is created, so adOptionsHolder is non-null whenever templateIds
                // is non-null.
                NativeAdOptionsParcel newOptsParcel = new NativeAdOptionsParcel(new NativeAdOptions.Builder().build());
                resultParcel2 = newOptsParcel;
            } else {
                resultParcel2 = existingOptsParcel;
            }
            this.adOptionsHolder = resultParcel2;
        } else {
            this.adOptionsHolder = null;
        }

        this.videoOptions = b.videoOptions;
        this.adMobFlags = b.adMobFlags;
        this.managerViewOptions = b.managerViewOptions;
        this.publisherViewOptions = b.publisherViewOptions;
        this.contentInfo = b.contentInfo;
        this.mediationInfo = b.mediationInfo;
        // Each config builds its own new CallbackHolder from the builder's callbackSource, so two
        // configs made from one builder never share a holder object.
        CallbackHolder cbHolder = new CallbackHolder(b.callbackSource);
        this.callbackHolder = cbHolder;
        this.isTest = b.isTest;
        this.mediaFlag = b.mediaFlag;
        this.extraFlag = b.extraFlag;
    }

    /**
     * Returns publisherViewOptions.zzb() when publisher options exist, otherwise
     * managerViewOptions.zza() when manager options exist, and null when neither is set. If both
     * are set, the publisher options win.
     */
    public final ViewOptionsHandle createViewOptions() {
        ViewOptionsHandle result = null;
        boolean isPublisher = this.publisherViewOptions != null;
        boolean isManager = this.managerViewOptions != null;
        if (isPublisher || isManager) {
            if (isPublisher) {
                result = this.publisherViewOptions.zzb();
                return result;
            } else if (isManager) {
                result = this.managerViewOptions.zza();
                return result;
            } else {
                return result;
            }
        }
        return result;
    }
}
