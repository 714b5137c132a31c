/*
 * Decodes incoming binder transactions by code and runs each one against this object cast to
 * AdsInterstitialController, so every handled code fails with a ClassCastException unless the
 * instance is one. Each handled code reads its arguments from data, often calls skipRemaining,
 * performs the action, writes the no-exception header to reply and then any result. Several
 * handlers call checkMainThread and synchronize on the controller before touching
 * interstitialManager or requestSettings. Some codes change controller state, such as load, show,
 * lifecycle calls and listener registration; others report the loaded state, the response tag,
 * mediation extras or the video controller.
 */
package app.ads4;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.gms.Preconditions;
import app.sync2.StringDecoder;
import app.widget.WidgetUtils;
import remote.binder.RemoteService;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzbx;
import com.google.android.gms.ads.internal.client.zzby;
import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.ads.internal.zzt;

import java.util.regex.Pattern;

/** Binder stub that unmarshals ad service calls and dispatches them to the controller. */
public abstract class TransactStub extends AidlStub implements AdServiceInterface2 {

    /**
     * Returns true for each code listed in the switch, after writing the reply, and false for any
     * other code without touching reply.
     */
    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1: {
                // The request parcelable is read and the rest of the parcel discarded before the
                // controller lock is taken.
                AdRequestParcel query = (AdRequestParcel) ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                ParcelUtils.skipRemaining(data);
                AdsInterstitialController controller = (AdsInterstitialController) this;
                synchronized (controller) {
                    Preconditions.checkMainThread(StringDecoder.decodeString(""));
                    String url = query.url;
                    // Pattern.matches needs the whole url to match. A matching request is dropped,
                    // and a missing pattern or url counts as no match.
                    String pattern = (String) zzba.zzc().FNpy(SdkFlags.urlPatternSetting);
                    boolean matched = false;
                    if (pattern != null && url != null) {
                        try {
                            if (Pattern.matches(pattern, url)) {
                                matched = true;
                            }
                        } catch (RuntimeException e) {
                            zzt.zzo().MYTYb1x(StringDecoder.decodeString(""), e);
                        }
                    }
                    if (!matched) {
                        boolean isLoaded = false;
                        // Java monitors are reentrant, so locking the controller again inside its
                        // own synchronized block does not block.
                        synchronized (controller) {
                            AdOverlay adOverlay = controller.interstitialManager;
                            // An overlay counts as loaded while its closed flag is false.
                            if (adOverlay != null && !adOverlay.loadState.closed.get()) {
                                isLoaded = true;
                            }
                        }
                        // a loaded ad is only replaced when the flag allows it
                        if (!isLoaded || (Boolean) zzba.zzc().FNpy(SdkFlags.rewardFlag)) {
                            // The current overlay is cleared and the loader's counter set to 1
                            // before the new load starts. The controller and the value 4 are
                            // wrapped in an OverlayHost passed as the load's last argument.
                            LoadTracker2 loadTracker2 = new LoadTracker2();
                            controller.interstitialManager = null;
                            LoaderFactory loaderFactory = controller.loaderFactory;
                            loaderFactory.state.counter.value = 1;
                            loaderFactory.load(query.request, query.url, loadTracker2, new OverlayHost(controller, 4));
                        }
                    }
                }
                // The header is written whether or not a load started, so the caller cannot tell
                // the two apart.
                reply.writeNoException();
                break;
            }
            case 2: {
                // Shows the ad with a null wrapper, under the controller lock.
                AdsInterstitialController controller = (AdsInterstitialController) this;
                synchronized (controller) {
                    controller.showAd(null);
                }
                reply.writeNoException();
                break;
            }
            case 3: {
                // A binder living in this process is used directly as a RewardListener, and a
                // remote one is wrapped in RewardListenerProxy. A null binder leaves the listener
                // null, which clears clientRef.
                RewardListener rewardListener = null;
                IBinder b = data.readStrongBinder();
                if (b != null) {
                    IInterface queryLocalInterface = b.queryLocalInterface(StringDecoder.decodeString(""));
                    if (queryLocalInterface instanceof RewardListener) {
                        rewardListener = (RewardListener) queryLocalInterface;
                    } else {
                        rewardListener = new RewardListenerProxy(b);
                    }
                }
                ParcelUtils.skipRemaining(data);
                AdsInterstitialController controller = (AdsInterstitialController) this;
                Preconditions.checkMainThread(StringDecoder.decodeString(""));
                controller.eventRelay.clientRef.set(rewardListener);
                reply.writeNoException();
                break;
            }
            case 5: {
                AdsInterstitialController controller = (AdsInterstitialController) this;
                Preconditions.checkMainThread(StringDecoder.decodeString(""));
                // Reports 1 if an overlay exists and is not closed, otherwise 0, read under the
                // controller lock.
                int isLoaded = 0;
                synchronized (controller) {
                    AdOverlay adOverlay = controller.interstitialManager;
                    if (adOverlay != null && !adOverlay.loadState.closed.get()) {
                        isLoaded = 1;
                    }
                }
                reply.writeNoException();
                ClassLoader loader = ParcelUtils.CLASS_LOADER;
                reply.writeInt(isLoaded);
                break;
            }
            // Codes 6 to 8 call zzi, resume and initialize with null. Codes 9 to 11 call the same
            // methods with a wrapper read from the parcel.
            case 6:
                ((AdsInterstitialController) this).zzi(null);
                reply.writeNoException();
                break;
            case 7:
                ((AdsInterstitialController) this).resume(null);
                reply.writeNoException();
                break;
            case 8:
                ((AdsInterstitialController) this).initialize(null);
                reply.writeNoException();
                break;
            case 9: {
                RemoteService iObjectWrapper = WidgetUtils.readInterfaceFromParcel(data, data);
                ((AdsInterstitialController) this).zzi(iObjectWrapper);
                reply.writeNoException();
                break;
            }
            case 10: {
                RemoteService iObjectWrapper = WidgetUtils.readInterfaceFromParcel(data, data);
                ((AdsInterstitialController) this).resume(iObjectWrapper);
                reply.writeNoException();
                break;
            }
            case 11: {
                RemoteService iObjectWrapper = WidgetUtils.readInterfaceFromParcel(data, data);
                ((AdsInterstitialController) this).initialize(iObjectWrapper);
                reply.writeNoException();
                break;
            }
            case 12: {
                // Reports the current overlay's request tag, or null when there is no overlay or
                // no response info; Parcel.writeString accepts null.
                String responseId = null;
                AdsInterstitialController controller = (AdsInterstitialController) this;
                synchronized (controller) {
                    AdOverlayBase adOverlay = controller.interstitialManager;
                    if (adOverlay != null) {
                        AdResponseInfo responseInfo = adOverlay.responseInfo;
                        if (responseInfo != null) {
                            responseId = responseInfo.requestTag;
                        }
                    }
                }
                reply.writeNoException();
                reply.writeString(responseId);
                break;
            }
            case 13: {
                // The id, possibly null, is stored under the controller lock after the main-thread
                // check.
                String adUnitId = data.readString();
                ParcelUtils.skipRemaining(data);
                AdsInterstitialController controller = (AdsInterstitialController) this;
                synchronized (controller) {
                    Preconditions.checkMainThread(StringDecoder.decodeString(""));
                    controller.requestSettings.adUnitId = adUnitId;
                }
                reply.writeNoException();
                break;
            }
            case 14: {
                // A null listener clears listenerRef; otherwise the listener is wrapped together
                // with the controller in a RemoteExecutionTask.
                zzby listener = zzbx.zzb(data.readStrongBinder());
                ParcelUtils.skipRemaining(data);
                AdsInterstitialController controller = (AdsInterstitialController) this;
                Preconditions.checkMainThread(StringDecoder.decodeString(""));
                if (listener == null) {
                    controller.eventRelay.listenerRef.set(null);
                } else {
                    AdEventRelay eventRelay = controller.eventRelay;
                    RemoteExecutionTask task = new RemoteExecutionTask(controller, listener);
                    eventRelay.listenerRef.set(task);
                }
                reply.writeNoException();
                break;
            }
            case 15: {
                AdsInterstitialController controller = (AdsInterstitialController) this;
                Preconditions.checkMainThread(StringDecoder.decodeString(""));
                // Returns a copy of the overlay's extras, taken while holding the collector's
                // lock. With no overlay the reply carries an empty Bundle.
                AdOverlay adOverlay = controller.interstitialManager;
                Bundle mediationData;
                if (adOverlay != null) {
                    BundleCollector collector = adOverlay.bundleCollector;
                    synchronized (collector) {
                        mediationData = new Bundle(collector.extras);
                    }
                } else {
                    mediationData = new Bundle();
                }
                reply.writeNoException();
                ParcelUtils.writeBundle(reply, mediationData);
                break;
            }
            case 16: {
                // Same local-or-proxy unwrapping as code 3, but the result is stored in rewardRef.
                AdListenerProxy adListener = null;
                IBinder b = data.readStrongBinder();
                if (b != null) {
                    IInterface queryLocalInterface = b.queryLocalInterface(StringDecoder.decodeString(""));
                    if (queryLocalInterface instanceof AdListenerProxy) {
                        adListener = (AdListenerProxy) queryLocalInterface;
                    } else {
                        adListener = new AdListenerProxy(b);
                    }
                }
                ParcelUtils.skipRemaining(data);
                AdsInterstitialController controller = (AdsInterstitialController) this;
                Preconditions.checkMainThread(StringDecoder.decodeString(""));
                controller.eventRelay.rewardRef.set(adListener);
                reply.writeNoException();
                break;
            }
            // Reads and drops a string, then acknowledges the call with no other effect.
            case 17:
                data.readString();
                ParcelUtils.skipRemaining(data);
                reply.writeNoException();
                break;
            case 18: {
                RemoteService iObjectWrapper = WidgetUtils.readInterfaceFromParcel(data, data);
                ((AdsInterstitialController) this).showAd(iObjectWrapper);
                reply.writeNoException();
                break;
            }
            case 19: {
                // The package name may be null and is passed on as is.
                String packageName = data.readString();
                ParcelUtils.skipRemaining(data);
                ((AdsInterstitialController) this).setPackageName(packageName);
                reply.writeNoException();
                break;
            }
            case 20: {
                // Unlike code 5, loaded here means the overlay's referenced AdMessage exists and
                // isInvalid is false. No lock or main-thread check is taken.
                int isLoaded = 0;
                AdOverlay adOverlay = ((AdsInterstitialController) this).interstitialManager;
                if (adOverlay != null) {
                    AdMessage adMessage = (AdMessage) adOverlay.adRef.get();
                    if (adMessage != null && !adMessage.isInvalid()) {
                        isLoaded = 1;
                    }
                }
                reply.writeNoException();
                ClassLoader loader = ParcelUtils.CLASS_LOADER;
                reply.writeInt(isLoaded);
                break;
            }
            case 21: {
                // The object returned by zzc is written to the reply as a parcelable.
                zzdn videoController = ((AdsInterstitialController) this).zzc();
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, videoController);
                break;
            }
            case 34: {
                ClassLoader loader = ParcelUtils.CLASS_LOADER;
                // Any nonzero int turns immersive mode on.
                boolean immersive = data.readInt() != 0;
                ParcelUtils.skipRemaining(data);
                ((AdsInterstitialController) this).setImmersiveMode(immersive);
                reply.writeNoException();
                break;
            }
            // Codes with no case, such as 4 and 22 to 33, end up here.
            default:
                return false;
        }
        return true;
    }

    /**
     * Passes a string from StringDecoder.decodeString to the AidlStub constructor.
     */
    public TransactStub() {
        super(StringDecoder.decodeString(""));
    }
}
