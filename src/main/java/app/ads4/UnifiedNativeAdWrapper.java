/*
 * Adapts a UnifiedNativeAdMapper to AdServiceStub3. Text getters, media values and actions are
 * forwarded straight to the mapper. Values are translated where the types differ: images become
 * ImageInfo, views and objects going out are wrapped in BinderWrapper, and wrapped arguments
 * coming in are unwrapped before they reach the mapper. A missing value comes back as null, except
 * the star rating, which becomes -1.0, and images, which become an empty list. zzk always returns
 * null.
 */
package app.ads4;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UnifiedNativeAdWrapper extends AdServiceStub3 {
    public final UnifiedNativeAdMapper mapper;

    public UnifiedNativeAdWrapper(UnifiedNativeAdMapper unifiedNativeAdMapper) {
        this.mapper = unifiedNativeAdMapper;
    }

    @Override
    public final String zzp() {
        return this.mapper.getAdvertiser();
    }

    @Override
    public final String zzq() {
        return this.mapper.getBody();
    }

    @Override
    public final String zzr() {
        return this.mapper.getCallToAction();
    }

    @Override
    public final String zzs() {
        return this.mapper.getHeadline();
    }

    @Override
    public final String zzt() {
        return this.mapper.getPrice();
    }

    @Override
    public final String zzu() {
        return this.mapper.getStore();
    }

    @Override
    public final List zzv() {
        // A null image list gives an empty list, never null. Each image is copied into an
        // ImageInfo with its drawable, uri, scale and its zzb and zza values, in that order.
        List<NativeAd.Image> images = this.mapper.getImages();
        ArrayList arrayList = new ArrayList();
        if (images != null) {
            for (NativeAd.Image image : images) {
                arrayList.add(new ImageInfo(image.getDrawable(), image.getUri(), image.getScale(), image.zzb(), image.zza()));
            }
        }
        return arrayList;
    }

    @Override
    public final void zzx() {
        this.mapper.recordImpression();
    }

    @Override
    public final VideoInfoService zzl() {
        // Returns null when the mapper has no icon; otherwise it builds the same ImageInfo form
        // used for images.
        NativeAd.Image icon = this.mapper.getIcon();
        if (icon != null) {
            return new ImageInfo(icon.getDrawable(), icon.getUri(), icon.getScale(), icon.zzb(), icon.zza());
        }
        return null;
    }

    @Override
    public final double zze() {
        // The primitive double return cannot carry null, so a missing rating is reported as -1.0.
        if (this.mapper.getStarRating() != null) {
            return this.mapper.getStarRating().doubleValue();
        }
        return -1.0d;
    }

    @Override
    public final float zzf() {
        return this.mapper.getMediaContentAspectRatio();
    }

    @Override
    public final float zzg() {
        return this.mapper.getCurrentTime();
    }

    @Override
    public final float zzh() {
        return this.mapper.getDuration();
    }

    @Override
    public final Bundle zzi() {
        return this.mapper.getExtras();
    }

    @Override
    public final zzdq zzj() {
        // Returns null when the mapper's zzb() is null; otherwise it returns that object's zza().
        if (this.mapper.zzb() != null) {
            return this.mapper.zzb().zza();
        }
        return null;
    }

    @Override
    public final AdImage zzk() {
        return null;
    }

    @Override
    public final ObjectWrapping.RemoteService zzm() {
        // Views are wrapped so they can cross the interface as RemoteService. A null view returns
        // null instead of a wrapper around null.
        View adChoicesContent = this.mapper.getAdChoicesContent();
        if (adChoicesContent == null) {
            return null;
        }
        return new ObjectWrapping.BinderWrapper<>(adChoicesContent);
    }

    @Override
    public final ObjectWrapping.RemoteService zzn() {
        View view = this.mapper.zza();
        if (view == null) {
            return null;
        }
        return new ObjectWrapping.BinderWrapper<>(view);
    }

    @Override
    public final ObjectWrapping.RemoteService zzo() {
        Object object = this.mapper.zzc();
        if (object == null) {
            return null;
        }
        return new ObjectWrapping.BinderWrapper<>(object);
    }

    @Override
    public final boolean zzB() {
        // Forwards the mapper's flag for overriding impression recording unchanged.
        return this.mapper.getOverrideImpressionRecording();
    }

    @Override
    public final boolean getOverrideClickHandling() {
        return this.mapper.getOverrideClickHandling();
    }

    @Override
    public final void handleClick(ObjectWrapping.RemoteService remoteService) {
        // unwrapLocal undoes the wrapping. If the wrapped object is not a View, the cast throws
        // ClassCastException.
        this.mapper.handleClick((View) ObjectWrapping.BinderWrapper.unwrapLocal(remoteService));
    }

    @Override
    public final void untrackView(ObjectWrapping.RemoteService remoteService) {
        this.mapper.untrackView((View) ObjectWrapping.BinderWrapper.unwrapLocal(remoteService));
    }

    @Override
    public final void trackViews(ObjectWrapping.RemoteService remoteService, ObjectWrapping.RemoteService remoteService2, ObjectWrapping.RemoteService remoteService3) {
        // The first argument must wrap a View, and the second and third must wrap HashMaps. They
        // reach trackViews in that same order.
        HashMap hashMap = (HashMap) ObjectWrapping.BinderWrapper.unwrapLocal(remoteService2);
        HashMap hashMap2 = (HashMap) ObjectWrapping.BinderWrapper.unwrapLocal(remoteService3);
        this.mapper.trackViews((View) ObjectWrapping.BinderWrapper.unwrapLocal(remoteService), hashMap, hashMap2);
    }
}
