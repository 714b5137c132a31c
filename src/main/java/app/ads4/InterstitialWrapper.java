/*
 * Adapts an AdLoadTask to the AdStub interface. show() stores the listener in the shared callback
 * holder, then asks the task to show on the unwrapped Activity, passing the immersive flag set
 * earlier through setImmersiveMode. Metadata also goes into the callback holder, and getAdLoader
 * exposes the task's loader only when a flag is on.
 */
package app.ads4;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzdn;

public final class InterstitialWrapper extends AdStub {
    public final zzbu adManager;
    public final OptionAdapter callbackHolder;
    public final AdLoadTask interstitial;
    /**
     * Defaults to false and is read only inside show(), so it must be set before show() is called
     * to take effect.
     */
    public boolean immersiveMode = false;

    public InterstitialWrapper(AdLoadTask interstitial, AdManagerImpl adManager, OptionAdapter callbackHolder) {
        this.interstitial = interstitial;
        this.adManager = adManager;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void show(Events.WrappedObject activity, ClientAdListener listener) {
        try {
            // The listener is stored before showAd runs, so it is already in place when showing
            // starts; a RemoteException is logged and not rethrown.
            this.callbackHolder.listenerRef.set(listener);
            this.interstitial.showAd((Activity) Events.EventType.unwrapLocal(activity), this.immersiveMode);
        } catch (RemoteException ex) {
            AdLog.logWarningWithLocation(StringTable.StringLookup.decodeString(""), ex);
        }
    }

    @Override
    public final void setMetadata(zzdg metadata) {
        // Enforces main-thread use before the holder is touched.
        ApiUtils.ThreadCheck.checkMainThread(StringTable.StringLookup.decodeString(""));
        if (this.callbackHolder != null) {
            this.callbackHolder.metadataRef.set(metadata);
        }
    }

    @Override
    public final void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    @Override
    public final void setCallback(StubCallback callback) {
    }

    @Override
    public final zzbu getAdManager() {
        return this.adManager;
    }

    @Override
    public final zzdn getAdLoader() {
        Flag flag = Flags.interstitialFlag;
        // Returns null whenever the flag reads false.
        if (((Boolean) zzba.zzc().get(flag)).booleanValue()) {
            return this.interstitial.adLoader;
        }
        return null;
    }

}
