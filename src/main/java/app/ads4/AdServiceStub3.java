/*
 * Dispatches incoming binder transactions by code to NativeAdMapperImpl methods and writes each
 * result into the reply parcel. The class is abstract, and every handled code except 12 casts this
 * to NativeAdMapperImpl, so any other concrete subclass gets a ClassCastException on those codes.
 * Each handled branch writes the no-exception marker, then any payload, and returns true.
 */
package app.ads4;

import app.sync2.DebugLog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdq;

import java.util.List;

public abstract class AdServiceStub3 extends AidlStub implements AdListenerProxy2 {
    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        switch (i) {
            case 2:
                String headline = ((NativeAdMapperImpl) this).getHeadline();
                // The marker comes before the value because the reply is read back in the order it
                // was written: the exception header first, then the payload.
                parcel2.writeNoException();
                parcel2.writeString(headline);
                return true;
            case 3:
                List images = ((NativeAdMapperImpl) this).getImages();
                parcel2.writeNoException();
                parcel2.writeList(images);
                return true;
            case 4:
                String body = ((NativeAdMapperImpl) this).getBody();
                parcel2.writeNoException();
                parcel2.writeString(body);
                return true;
            case 5:
                IMediaInfoService icon = ((NativeAdMapperImpl) this).getIcon();
                parcel2.writeNoException();
                ParcelUtils.writeInterface(parcel2, icon);
                return true;
            case 6:
                String callToAction = ((NativeAdMapperImpl) this).getCallToAction();
                parcel2.writeNoException();
                parcel2.writeString(callToAction);
                return true;
            case 7:
                String advertiser = ((NativeAdMapperImpl) this).getAdvertiser();
                parcel2.writeNoException();
                parcel2.writeString(advertiser);
                return true;
            case 8:
                // The rating goes out as a double, while codes 23 to 25 send floats, so the reader
                // must use the matching width for each code.
                double starRating = ((NativeAdMapperImpl) this).getStarRating();
                parcel2.writeNoException();
                parcel2.writeDouble(starRating);
                return true;
            case 9:
                String store = ((NativeAdMapperImpl) this).getStore();
                parcel2.writeNoException();
                parcel2.writeString(store);
                return true;
            case 10:
                String price = ((NativeAdMapperImpl) this).getPrice();
                parcel2.writeNoException();
                parcel2.writeString(price);
                return true;
            case 11:
                zzdq videoController = ((NativeAdMapperImpl) this).getVideoController();
                parcel2.writeNoException();
                ParcelUtils.writeInterface(parcel2, videoController);
                return true;
            case 12:
                parcel2.writeNoException();
                // Code 12 always replies with a null interface and never calls the mapper.
                ParcelUtils.writeInterface(parcel2, null);
                return true;
            case 13:
                Events.ObjectWrapper adChoicesView = ((NativeAdMapperImpl) this).getAdChoicesView();
                parcel2.writeNoException();
                ParcelUtils.writeInterface(parcel2, adChoicesView);
                return true;
            case 14:
                Events.ObjectWrapper mediaView = ((NativeAdMapperImpl) this).getMediaView();
                parcel2.writeNoException();
                ParcelUtils.writeInterface(parcel2, mediaView);
                return true;
            case 15:
                Events.ObjectWrapper adObject = ((NativeAdMapperImpl) this).getAdObject();
                parcel2.writeNoException();
                ParcelUtils.writeInterface(parcel2, adObject);
                return true;
            case 16:
                Bundle extras = ((NativeAdMapperImpl) this).getExtras();
                parcel2.writeNoException();
                // The extras Bundle is written through ParcelUtils.writeBundle instead of a plain
                // parcel method.
                ParcelUtils.writeBundle(parcel2, extras);
                return true;
            case 17:
                boolean overrideImpressionRecording = ((NativeAdMapperImpl) this).getOverrideImpressionRecording();
                parcel2.writeNoException();
                ClassLoader classLoader = ParcelUtils.classLoader;
                // The boolean is sent as an int, 1 for true and 0 for false, and code 18 uses the
                // same encoding.
                parcel2.writeInt(overrideImpressionRecording ? 1 : 0);
                return true;
            case 18:
                boolean overrideClickHandling = ((NativeAdMapperImpl) this).getOverrideClickHandling();
                parcel2.writeNoException();
                ClassLoader classLoader2 = ParcelUtils.classLoader;
                parcel2.writeInt(overrideClickHandling ? 1 : 0);
                return true;
            case 19:
                ((NativeAdMapperImpl) this).recordImpression();
                parcel2.writeNoException();
                return true;
            case 20:
                ((NativeAdMapperImpl) this).handleClick(Wrappers.WidgetUtils.readInterfaceFromParcel(parcel, parcel));
                parcel2.writeNoException();
                return true;
            case 21:
                ((NativeAdMapperImpl) this).trackView(Events.ObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), Events.ObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), Wrappers.WidgetUtils.readInterfaceFromParcel(parcel, parcel));
                parcel2.writeNoException();
                return true;
            case 22:
                ((NativeAdMapperImpl) this).untrackView(Wrappers.WidgetUtils.readInterfaceFromParcel(parcel, parcel));
                parcel2.writeNoException();
                return true;
            case 23:
                // Codes 23, 24 and 25 each reply with a single float from the mapper.
                float mediaContentAspectRatio = ((NativeAdMapperImpl) this).getMediaContentAspectRatio();
                parcel2.writeNoException();
                parcel2.writeFloat(mediaContentAspectRatio);
                return true;
            case 24:
                float duration = ((NativeAdMapperImpl) this).getDuration();
                parcel2.writeNoException();
                parcel2.writeFloat(duration);
                return true;
            case 25:
                float currentTime = ((NativeAdMapperImpl) this).getCurrentTime();
                parcel2.writeNoException();
                parcel2.writeFloat(currentTime);
                return true;
            default:
                // An unknown code returns false and leaves the reply untouched.
                return false;
        }
    }

    public AdServiceStub3() {
        super(DebugLog.decodeString(""));
    }
}
