/*
 * Serves incoming binder transactions for a native ad by transaction code. It casts itself to
 * AdsServiceImpl to reach that object's ad data, controller and placement id. Getter codes copy
 * one field or string asset, mostly under the ad data's lock, and write it to the reply after
 * writeNoException. Codes 14 to 16 instead read a Bundle argument, check that nothing follows it,
 * and pass it to the controller. Unknown codes return false.
 */
package app.ads4;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdq;

import java.util.List;

public abstract class AdsServiceStub extends AidlStub implements AdsService {
    public AdsServiceStub() {
        super(StringDecoder.DebugLog.decodeString(""));
    }

    @Override // app.ads4.AidlStub
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        switch (i) {
            case 2: {
                // Wraps the controller object itself, not a copy of its data, for the reply.
                Events.EventType objectWrapper = new Events.EventType(((AdsServiceImpl) this).controller);
                parcel2.writeNoException();
                ParcelUtils.writeParcelable(parcel2, objectWrapper);
                return true;
            }
            case 3: {
                NativeAdData nativeAdData = ((AdsServiceImpl) this).adData;
                String value;
                // The lock keeps this read ordered with other code that locks the ad data. Cases
                // 5, 7, 9 and 10 repeat the same pattern.
                synchronized (nativeAdData) {
                    value = nativeAdData.getStringAsset(StringDecoder.DebugLog.decodeString(""));
                }
                parcel2.writeNoException();
                parcel2.writeString(value);
                return true;
            }
            case 4: {
                NativeAdData nativeAdData = ((AdsServiceImpl) this).adData;
                List images;
                synchronized (nativeAdData) {
                    // Only the list reference is taken under the lock. writeList serializes its
                    // contents after the lock is released.
                    images = nativeAdData.images;
                }
                parcel2.writeNoException();
                parcel2.writeList(images);
                return true;
            }
            case 5: {
                NativeAdData nativeAdData = ((AdsServiceImpl) this).adData;
                String value;
                synchronized (nativeAdData) {
                    value = nativeAdData.getStringAsset(StringDecoder.DebugLog.decodeString(""));
                }
                parcel2.writeNoException();
                parcel2.writeString(value);
                return true;
            }
            case 6: {
                NativeAdData nativeAdData = ((AdsServiceImpl) this).adData;
                IMediaInfoService iMediaInfoService;
                synchronized (nativeAdData) {
                    iMediaInfoService = nativeAdData.videoInfo;
                }
                parcel2.writeNoException();
                ParcelUtils.writeParcelable(parcel2, iMediaInfoService);
                return true;
            }
            case 7: {
                NativeAdData nativeAdData = ((AdsServiceImpl) this).adData;
                String value;
                synchronized (nativeAdData) {
                    value = nativeAdData.getStringAsset(StringDecoder.DebugLog.decodeString(""));
                }
                parcel2.writeNoException();
                parcel2.writeString(value);
                return true;
            }
            case 8: {
                NativeAdData nativeAdData = ((AdsServiceImpl) this).adData;
                double d;
                synchronized (nativeAdData) {
                    // The rating is written as a raw double.
                    d = nativeAdData.starRating;
                }
                parcel2.writeNoException();
                parcel2.writeDouble(d);
                return true;
            }
            case 9: {
                NativeAdData nativeAdData = ((AdsServiceImpl) this).adData;
                String value;
                synchronized (nativeAdData) {
                    value = nativeAdData.getStringAsset(StringDecoder.DebugLog.decodeString(""));
                }
                parcel2.writeNoException();
                parcel2.writeString(value);
                return true;
            }
            case 10: {
                NativeAdData nativeAdData = ((AdsServiceImpl) this).adData;
                String value;
                synchronized (nativeAdData) {
                    value = nativeAdData.getStringAsset(StringDecoder.DebugLog.decodeString(""));
                }
                parcel2.writeNoException();
                parcel2.writeString(value);
                return true;
            }
            case 11: {
                Bundle extras = ((AdsServiceImpl) this).adData.getExtras();
                parcel2.writeNoException();
                ParcelUtils.writeBundle(parcel2, extras);
                return true;
            }
            case 12:
                ((AdsServiceImpl) this).controller.destroy();
                parcel2.writeNoException();
                return true;
            case 13: {
                zzdq videoController = ((AdsServiceImpl) this).adData.getVideoController();
                parcel2.writeNoException();
                ParcelUtils.writeParcelable(parcel2, videoController);
                return true;
            }
            case 14: {
                // Reads the Bundle argument. verifyEnd then checks that no further data follows it
                // before the controller is touched.
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.verifyEnd(parcel);
                NativeAdController nativeAdController = ((AdsServiceImpl) this).controller;
                // Event tracking runs under the controller's lock, so it is serialized with the
                // click tracking in code 16.
                synchronized (nativeAdController) {
                    nativeAdController.impressionTracker.trackEvent(bundle);
                }
                parcel2.writeNoException();
                return true;
            }
            case 15: {
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.verifyEnd(parcel);
                boolean restoreFromBundle = ((AdsServiceImpl) this).controller.restoreFromBundle(bundle);
                parcel2.writeNoException();
                // The boolean travels over the binder as 1 or 0.
                parcel2.writeInt(restoreFromBundle ? 1 : 0);
                return true;
            }
            case 16: {
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.verifyEnd(parcel);
                NativeAdController nativeAdController = ((AdsServiceImpl) this).controller;
                synchronized (nativeAdController) {
                    nativeAdController.impressionTracker.trackClick(bundle);
                }
                parcel2.writeNoException();
                return true;
            }
            case 17: {
                NativeAdData nativeAdData = ((AdsServiceImpl) this).adData;
                AdImage adImage;
                synchronized (nativeAdData) {
                    adImage = nativeAdData.adTemplate;
                }
                parcel2.writeNoException();
                ParcelUtils.writeParcelable(parcel2, adImage);
                return true;
            }
            case 18: {
                NativeAdData nativeAdData = ((AdsServiceImpl) this).adData;
                Events.Wrapper primaryImage;
                synchronized (nativeAdData) {
                    primaryImage = nativeAdData.primaryImage;
                }
                parcel2.writeNoException();
                ParcelUtils.writeParcelable(parcel2, primaryImage);
                return true;
            }
            case 19: {
                // The placement id is returned without taking any lock.
                String str = ((AdsServiceImpl) this).placementId;
                parcel2.writeNoException();
                parcel2.writeString(str);
                return true;
            }
            default:
                // Codes outside 2 to 19 return false, which tells the binder layer the transaction
                // was not handled.
                return false;
        }
    }
}
