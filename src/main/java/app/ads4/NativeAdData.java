/*
 * Mutable model of one native ad, filled either directly or from an adapter proxy through
 * fromAdapter and create. Text assets are kept in the stringValues map under decoded keys, and
 * other assets are kept in plain fields. Most accessors and setStringValue are synchronized on the
 * instance, so they share one lock.
 */
package app.ads4;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzel;

import java.util.Collections;
import java.util.List;

public final class NativeAdData {
    /**
     * Plain fields are written without the lock during create, and some of them are then read
     * through synchronized getters.
     */
    public String secondaryText;
    public View mediaView;
    public int templateId;
    public AdWebView primaryWebView;
    public View mainView;
    public IMediaInfoService icon;
    public View extraView;
    public AdImage adImage;
    public Bundle extras;
    public Events.WrappedHandle adChoicesContent;
    public AdWebView secondaryWebView;
    public zzel clientConfig;
    public AdWebView extraWebView;
    public double starRating;
    public IMediaInfoService secondaryIcon;
    public Events.WrappedHandle secondaryContent;
    public float mediaContentAspectRatio;
    public zzdq mediaContent;
    public String templateName;
    public List images;
    /**
     * Both maps are created in the constructor and are never replaced.
     */
    public final ApiKeys.LruCache2 customAssets;
    /**
     * Maps text asset keys to values; a key is present only while its value is non-null.
     */
    public final ApiKeys.LruCache2 stringValues;
    public List additionalImages;

    public NativeAdData() {
        this.customAssets = new ApiKeys.LruCache2<>();
        this.stringValues = new ApiKeys.LruCache2<>();
        // Starts as an empty list, so readers do not have to handle null.
        this.additionalImages = Collections.emptyList();
    }

    /**
     * Returns null when any call on the proxy throws RemoteException; the exception is logged as a
     * warning.
     */
    public static NativeAdData fromAdapter(AdListenerProxy2 adListenerProxy2) {
        NativeAdData create;
        try {
            zzdq videoController = adListenerProxy2.getVideoController();
            // A video controller is wrapped only when the proxy supplies one, so mediaContent
            // stays null otherwise.
            create = create(videoController == null ? null : new DelegatingVideoController(videoController, adListenerProxy2), adListenerProxy2.getAdImage(), (View) unwrapView(adListenerProxy2.getMainView()), adListenerProxy2.getHeadline(), adListenerProxy2.getImages(), adListenerProxy2.getBody(), adListenerProxy2.getExtras(), adListenerProxy2.getCallToAction(), (View) unwrapView(adListenerProxy2.getMediaView()), adListenerProxy2.getAdChoicesContent(), adListenerProxy2.getStore(), adListenerProxy2.getPrice(), adListenerProxy2.getStarRating(), adListenerProxy2.getIcon(), adListenerProxy2.getAdvertiser(), adListenerProxy2.getMediaContentAspectRatio());
            return create;
        } catch (RemoteException e) {
            AdLog.logWarningWithThrowable(StringTable.StringLookup.decodeString(""), e);
            return null;
        }
    }

    /**
     * Stores each argument in its field or, for text values, under its string key; templateId is
     * always set to 6.
     */
    public static NativeAdData create(DelegatingVideoController videoController, AdImage adImage, View view, String str, List list, String str2, Bundle bundle, String str3, View view2, Events.WrappedHandle wrappedHandle, String str4, String str5, double d, IMediaInfoService iMediaInfoService, String str6, float f) {
        NativeAdData ad = new NativeAdData();
        ad.templateId = 6;
        ad.mediaContent = videoController;
        ad.adImage = adImage;
        ad.mainView = view;
        ad.setStringValue(StringTable.StringLookup.decodeString(""), str);
        ad.images = list;
        ad.setStringValue(StringTable.StringLookup.decodeString(""), str2);
        ad.extras = bundle;
        ad.setStringValue(StringTable.StringLookup.decodeString(""), str3);
        ad.mediaView = view2;
        ad.adChoicesContent = wrappedHandle;
        ad.setStringValue(StringTable.StringLookup.decodeString(""), str4);
        ad.setStringValue(StringTable.StringLookup.decodeString(""), str5);
        ad.starRating = d;
        ad.icon = iMediaInfoService;
        ad.setStringValue(StringTable.StringLookup.decodeString(""), str6);
        // Written under the instance lock, the same lock used by the synchronized accessors.
        synchronized (ad) {
            ad.mediaContentAspectRatio = f;
        }
        return ad;
    }

    /**
     * Returns null for any key that was never set or was cleared with a null value.
     */
    public final synchronized String getStringValue(String str) {
        return (String) this.stringValues.getOrDefault(str, null);
    }

    // Returns the first image if it is delivered as a binder.
    public final IMediaInfoService getFirstImage() {
        List images = this.images;
        if (images != null && !images.isEmpty()) {
            Object first = this.images.get(0);
            if (first instanceof IBinder) {
                // Any other element type, or an empty or null list, yields null.
                return MediaInfoServiceStub.asInterface((IBinder) first);
            }
        }
        return null;
    }

    public final synchronized void setStringValue(String str, String str2) {
        // A null value removes the key instead of storing null, which keeps getStringValue
        // returning null for it.
        if (str2 == null) {
            this.stringValues.remove(str);
            return;
        }
        this.stringValues.put(str, str2);
    }

    public static Object unwrapView(Events.WrappedHandle wrappedHandle) {
        if (wrappedHandle == null) {
            return null;
        }
        // Returns the underlying object, which callers cast to View.
        return Events.EventType.unwrapLocal(wrappedHandle);
    }

    public final synchronized Bundle getExtras() {
        // Creates the bundle lazily, so this getter never returns null and later callers share the
        // same bundle.
        if (this.extras == null) {
            this.extras = new Bundle();
        }
        return this.extras;
    }

    public final synchronized AdWebView getPrimaryWebView() {
        return this.primaryWebView;
    }

    public final synchronized zzdq getMediaContent() {
        return this.mediaContent;
    }

    public final synchronized AdWebView getSecondaryWebView() {
        return this.secondaryWebView;
    }

    public final synchronized String getTemplateName() {
        return this.templateName;
    }

    public final synchronized int getTemplateId() {
        return this.templateId;
    }
}
