/*
 * Shows an ad overlay through a launcher and releases the held overlay when this object is
 * finalized. The constructor builds the slot from the config's signal key. show() can first take a
 * flag-gated shortcut that only reports success. Otherwise it uses the shown flag to allow one
 * launch, tells listeners to stop, launches, then tells them to start. finalize() reads the weak
 * holder reference and, depending on a flag, either hands destruction to an executor or destroys
 * the holder directly.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.lang.ref.WeakReference;

public final class AdOverlay extends BaseAdOverlay {
    public final AdSlot adSlot;
    public final HandleAdapter handleAdapter;
    public final OverlayLauncher launcher;
    public final AdLifecycle lifecycle;
    public final OverlayEvents events;
    public final Context appContext;
    public final OverlayCallback callback;
    public final ProxyHelper listeners;
    /**
     * Holds the overlay holder weakly, so this object does not keep it alive; finalize must
     * therefore handle a null referent.
     */
    public final WeakReference adRef;
    /**
     * Set before the launcher runs, so even a launch that throws counts as shown and later calls
     * get the error path.
     */
    public boolean shown = false;
    public final SettingsStore settingsStore;

    public AdOverlay(ServiceComponents components, Context context, AdOverlayHolder adOverlayHolder, OverlayLauncher launcher, ProxyHelper proxyHelper, OverlayCallback callback, OverlayEvents events, HandleAdapter handleAdapter, AdConfig3 adConfig, SettingsStore settingsStore, AdLifecycle lifecycle) {
        super(components);
        this.appContext = context;
        this.launcher = launcher;
        this.adRef = new WeakReference(adOverlayHolder);
        this.listeners = proxyHelper;
        this.callback = callback;
        this.events = events;
        this.handleAdapter = handleAdapter;
        AdSignalKey adSignalKey = adConfig.signalKey;
        String string = adSignalKey != null ? adSignalKey.key : "";
        int i;

        // Without a signal key the slot uses the fallback key and a slot count of 1.
        if (adSignalKey != null) {
            i = adSignalKey.slotCount;
        } else {
            i = 1;
        }
        this.adSlot = new AdSlot(string, i);
        this.settingsStore = settingsStore;
        this.lifecycle = lifecycle;
    }

    public final void show(boolean immersive, Activity activity) {
        Context context = activity;
        BooleanFlag overlayFlag = ConfigFlags.disabledFlagFourteen;
        // The shortcut runs only when both the flag and the context check pass; it reports onShown
        // without launching and leaves shown false, so show can be called again.
        if ((Boolean) zzba.zzc().getFlagValue(overlayFlag)) {
            zzt.zzp();
            if (zzs.zzC(this.appContext)) {
                AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                this.callback.onShown();
                BooleanFlag storeFlag = ConfigFlags.disabledFlagFifteen;
                // Ad metadata is stored only when a second flag is also enabled.
                if ((Boolean) zzba.zzc().getFlagValue(storeFlag)) {
                    this.settingsStore.store(((AdMetadata) this.components.appContext.data).metadata);
                }
                return;
            }
        }
        // A second call reports error code 10 through onError and never reaches the launcher
        // again.
        if (this.shown) {
            AdLog.logWarning(StringTable.StringLookup.decodeString(""));

            this.callback.onError(ErrorResponses.create(10, null, null));
            return;
        }
        this.shown = true;

        // Listeners are stopped before the launch, so they are paused while the overlay is up.
        this.listeners.forEachListener(listener -> ((ControlListener) listener).onStop());
        // A null activity falls back to the application context for the launch.
        Context launchContext = activity == null ? this.appContext : context;
        try {
            this.launcher.show(immersive, launchContext, this.callback);
            // Listeners are restarted only if the launch returns normally; on OverlayException the
            // callback gets the exception and listeners stay stopped.
            this.listeners.forEachListener(listener -> ((ControlListener) listener).onStart());
        } catch (OverlayException e) {
            this.callback.onException(e);
        }
    }

    /**
     * With the flag on, destruction is scheduled only for a never-shown holder; with it off, the
     * holder is destroyed even if shown; super.finalize always runs via finally.
     */
    @Override
    public final void finalize() throws Throwable {
        try {
            AdOverlayHolder adOverlayHolder = (AdOverlayHolder) this.adRef.get();
            BooleanFlag destroyFlag = ConfigFlags.destroyOnFinalize;
            if ((Boolean) zzba.zzc().getFlagValue(destroyFlag)) {
                if (!this.shown && adOverlayHolder != null) {
                    ThreadPools.directExecutor.execute(new TaskRunnable7(adOverlayHolder, 4));
                }
            } else if (adOverlayHolder != null) {
                adOverlayHolder.destroy();
            }
        } finally {
            super.finalize();
        }
    }
}
