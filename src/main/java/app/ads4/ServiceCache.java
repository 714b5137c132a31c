/*
 * Keeps one AdResponseWrapper per AdType and builds it on the first request. For the three known
 * types the AdSizeParcel gets three ints and three strings fetched through zzba.zzc().FNpy with
 * keys for that type. The parcel goes into a RequestCache, which with the options and sizes forms
 * a TaskQueue; the wrapper pairs the two.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.HashMap;

public final class ServiceCache {
    public final HashMap<AdType, AdResponseWrapper> cache = new HashMap<AdType, AdResponseWrapper>();

    public final AdResponseWrapper getOrCreate(AdType adType, Context context, OptionHolder optionHolder, AdSizes adSizes) {
        AdResponseWrapper adResponseWrapper = this.cache.get(adType);
        // A hit returns the stored wrapper, so context, optionHolder and adSizes from later calls
        // are ignored for that type.
        if (adResponseWrapper != null) {
            return adResponseWrapper;
        } else {
            AdSizeParcel parcel = null;
            // Any type other than these three leaves parcel null, and the RequestCache below is
            // then built with null.
            if (adType == AdType.PRIMARY) {
                Object creator = AdSizeParcel.CREATOR;
                parcel = new AdSizeParcel(
                            context,
                            adType,
                            (Integer) zzba.zzc().FNpy(AdFlags.PRIMARY_FIRST_INT),
                            (Integer) zzba.zzc().FNpy(AdFlags.PRIMARY_SECOND_INT),
                            (Integer) zzba.zzc().FNpy(AdFlags.PRIMARY_THIRD_INT),
                            (String) zzba.zzc().FNpy(AdFlags.PRIMARY_FIRST_STRING),
                            (String) zzba.zzc().FNpy(AdFlags.PRIMARY_SECOND_STRING),
                            (String) zzba.zzc().FNpy(AdFlags.PRIMARY_THIRD_STRING));
            } else if (adType == AdType.SECONDARY) {
                Object creator = AdSizeParcel.CREATOR;
                parcel = new AdSizeParcel(
                            context,
                            adType,
                            (Integer) zzba.zzc().FNpy(AdFlags.SECONDARY_FIRST_INT),
                            (Integer) zzba.zzc().FNpy(AdFlags.SECONDARY_SECOND_INT),
                            (Integer) zzba.zzc().FNpy(AdFlags.SECONDARY_THIRD_INT),
                            (String) zzba.zzc().FNpy(AdFlags.SECONDARY_FIRST_STRING),
                            (String) zzba.zzc().FNpy(AdFlags.SECONDARY_SECOND_STRING),
                            (String) zzba.zzc().FNpy(AdFlags.SECONDARY_THIRD_STRING));
            } else if (adType == AdType.TERTIARY) {
                Object creator = AdSizeParcel.CREATOR;
                parcel = new AdSizeParcel(
                            context,
                            adType,
                            (Integer) zzba.zzc().FNpy(AdFlags.TERTIARY_FIRST_INT),
                            (Integer) zzba.zzc().FNpy(AdFlags.TERTIARY_SECOND_INT),
                            (Integer) zzba.zzc().FNpy(AdFlags.TERTIARY_THIRD_INT),
                            (String) zzba.zzc().FNpy(AdFlags.TERTIARY_FIRST_STRING),
                            (String) zzba.zzc().FNpy(AdFlags.TERTIARY_SECOND_STRING),
                            (String) zzba.zzc().FNpy(AdFlags.TERTIARY_THIRD_STRING));
            }
            // The same RequestCache serves as the wrapper's first part and as the TaskQueue's
            // callback. The wrapper is stored before returning, so each type is built only once
            // per cache.
            RequestCache callback = new RequestCache(parcel);
            TaskQueue adService = new TaskQueue(callback, optionHolder, adSizes);
            AdResponseWrapper resp = new AdResponseWrapper(callback, adService);
            this.cache.put(adType, resp);
            return resp;
        }
    }
}
