/*
 * Collects listeners into requestParams and options into requestOptions through the zz setters,
 * which may be called in any order before zze. zze then builds an AppConfig from the params and
 * derives the format ids and template ids from which listeners are set. It also gives the ad size
 * a default and returns an AdLoaderClient that carries the context, component, options, config and
 * loader params.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzbn;
import com.google.android.gms.ads.internal.client.zzbp;
import com.google.android.gms.ads.internal.client.zzcf;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzq;

import java.util.ArrayList;

public final class AdRequestBuilder2 extends zzbp {
    public final AdComponent component;
    public final RequestOptions requestOptions;
    public final RequestParams requestParams;
    public final Context context;

    public zzbh loaderParams;

    /**
     * The ad unit id is the only option set here; all other options stay unset until a setter
     * fills them.
     */
    public AdRequestBuilder2(RequestSpec adManagerAdView, Context context, String str) {
        this.requestOptions = new RequestOptions();
        this.requestParams = new RequestParams();
        this.component = adManagerAdView;
        this.requestOptions.adUnitId = str;
        this.context = context;
    }

    /**
     * Ids are added in the fixed order 6, 1, 2, 3, 7, whatever their value; for example, with
     * config.third set and two custom formats, formatIds is ["6", "3"] and templateIds holds both
     * map keys.
     */
    public final zzbn zze() {
        RequestParams params = this.requestParams;
        params.getClass();
        AppConfig config = new AppConfig(params);
        RequestOptions options = this.requestOptions;
        // Ids of the listener types that were registered.
        ArrayList formatIds = new ArrayList();
        if (config.third != null) {
            formatIds.add(Integer.toString(6));
        }
        if (config.first != null) {
            formatIds.add(Integer.toString(1));
        }
        if (config.second != null) {
            formatIds.add(Integer.toString(2));
        }
        if (!config.firstMap.isEmpty()) {
            formatIds.add(Integer.toString(3));
        }
        if (config.fifth != null) {
            formatIds.add(Integer.toString(7));
        }
        options.formatIds = formatIds;
        RequestOptions templateOptions = this.requestOptions;
        // Template ids are the custom-format map keys in the map's index order, with the map size
        // used as the list capacity.
        ArrayList templateIds = new ArrayList(config.firstMap.size);
        for (int i = 0; i < config.firstMap.size; i++) {
            templateIds.add((String) config.firstMap.keyAt(i));
        }
        templateOptions.templateIds = templateIds;
        RequestOptions sizeOptions = this.requestOptions;
        // The default from zzq.zzc() applies only when zzj was never called, so an explicit size
        // is never overwritten.
        if (sizeOptions.adSize == null) {
            sizeOptions.adSize = zzq.zzc();
        }
        return new AdLoaderClient(this.context, this.component, this.requestOptions, config, this.loaderParams);
    }

    public final void zzf(SecondaryAdListener listener) {
        this.requestParams.secondaryListener = listener;
    }

    public final void zzg(PrimaryAdListener listener) {
        this.requestParams.primaryListener = listener;
    }

    /**
     * The format listener is always stored under the key, but the click listener only when it is
     * non-null, so a format can have no click entry.
     */
    public final void zzh(String string, CustomFormatListener formatListener, CustomClickListener clickListener) {
        RequestParams params = this.requestParams;
        params.customFormatListeners.put(string, formatListener);
        if (clickListener != null) {
            params.customClickListeners.put(string, clickListener);
        }
    }

    public final void zzi(ExtraAdListener listener) {
        this.requestParams.extraListener = listener;
    }

    /**
     * Sets the listener and the ad size together, so zze keeps this size instead of the default.
     */
    public final void zzj(SizedAdListener listener, zzq adSize) {
        this.requestParams.sizedListener = listener;
        this.requestOptions.adSize = adSize;
    }

    public final void zzk(PreferredAdListener listener) {
        this.requestParams.preferredListener = listener;
    }

    /**
     * A null argument clears the view options but leaves manualImpressionsEnabled at its previous
     * value.
     */
    public final void zzm(AdManagerAdViewOptions viewOptions) {
        RequestOptions options = this.requestOptions;
        options.adManagerAdViewOptions = viewOptions;
        if (viewOptions != null) {
            options.manualImpressionsEnabled = viewOptions.getManualImpressionsEnabled();
        }
    }

    /**
     * Each call also replaces mediaOptions with a new zzfl(false, true, false).
     */
    public final void zzn(AdOptionsSource optionsSource) {
        RequestOptions options = this.requestOptions;
        options.adOptions = optionsSource;
        options.mediaOptions = new zzfl(false, true, false);
    }

    public final void zzo(CustomOptions customOptions) {
        this.requestOptions.customOptions = customOptions;
    }

    /**
     * Both zzm and zzp write manualImpressionsEnabled, so the last call with non-null options
     * decides its value.
     */
    public final void zzp(PublisherAdViewOptions viewOptions) {
        RequestOptions options = this.requestOptions;
        options.publisherAdViewOptions = viewOptions;
        if (viewOptions != null) {
            options.manualImpressionsEnabled = viewOptions.zzc();
            this.requestOptions.publisherConfig = viewOptions.zza();
        }
    }

    public final void zzq(zzcf config) {
        this.requestOptions.clientConfig = config;
    }

    public final void zzl(zzbh params) {
        this.loaderParams = params;
    }
}
