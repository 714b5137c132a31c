/*
 * Client-side Binder proxy for a native ad service. Each method gets a request parcel from
 * obtainRequestParcel, writes any argument, and sends it under a fixed transaction code. Calls
 * with no result use transactForResult. Calls with a result use transactForParcel, read the reply
 * in the order the remote side writes it, and recycle it. Interface results arrive as strong
 * binders: an object in the same process is used directly, and otherwise a proxy wraps the binder.
 */
package app.ads4;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzcs;
import com.google.android.gms.ads.internal.client.zzcw;
import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzdm;
import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.ads.internal.client.zzdp;
import com.google.android.gms.ads.internal.client.zzdq;

import java.util.ArrayList;
import java.util.List;

public final class AdServiceProxy2 extends BinderProxy3 implements NativeAdService {
    public AdServiceProxy2(final IBinder binder) {
        // The descriptor given to the base class must match the one the remote service checks, or
        // its transactions will not be accepted.
        super(binder, StringDecoder.DebugLog.decodeString(""));
    }

    @Override
    public final void pause() throws RemoteException {
        // Each transaction code, such as 22 here, selects the remote method. Changing a code sends
        // the call to a different method on the service side.
        this.transactForResult(this.obtainRequestParcel(), 22);
    }

    @Override
    public final void setAdOptions(final zzdg options) throws RemoteException {
        final Parcel request = this.obtainRequestParcel();
        // Listener and option objects are written as interfaces, so the remote side can call back
        // into them across processes.
        ParcelUtils.writeInterface(request, options);
        this.transactForResult(request, 32);
    }

    @Override
    public final boolean isLoading() throws RemoteException {
        final Parcel obtainRequestParcel = this.obtainRequestParcel();
        final Parcel reply = this.transactForParcel(obtainRequestParcel, 30);
        final ClassLoader loader = ParcelUtils.classLoader;
        // Booleans travel as ints, and any nonzero value counts as true: 1 gives true and 0 gives
        // false.
        final boolean result = reply.readInt() != 0;
        // The reply is recycled only after every value has been read from it. Reading after
        // recycle would use a parcel that may already be reused.
        reply.recycle();
        return result;
    }

    @Override
    public final void setClientListener(final zzcw listener) throws RemoteException {
        final Parcel request = this.obtainRequestParcel();
        ParcelUtils.writeInterface(request, listener);
        this.transactForResult(request, 25);
    }

    @Override
    public final void setAdEventListener(final zzcs listener) throws RemoteException {
        final Parcel request = this.obtainRequestParcel();
        ParcelUtils.writeInterface(request, listener);
        this.transactForResult(request, 26);
    }

    @Override
    public final void setVideoListener(final MessageListener listener) throws RemoteException {
        final Parcel request = this.obtainRequestParcel();
        ParcelUtils.writeInterface(request, listener);
        this.transactForResult(request, 21);
    }

    @Override
    public final boolean isMuted() throws RemoteException {
        final Parcel obtainRequestParcel = this.obtainRequestParcel();
        final Parcel reply = this.transactForParcel(obtainRequestParcel, 24);
        final ClassLoader loader = ParcelUtils.classLoader;
        final boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final void loadAd(final Bundle bundle) throws RemoteException {
        final Parcel request = this.obtainRequestParcel();
        // Bundles go as Parcelables, so loadAd (15), canLoadAd (16) and startAd (17) differ only
        // in transaction code and in whether a reply is read.
        ParcelUtils.writeParcelable(request, bundle);
        this.transactForResult(request, 15);
    }

    @Override
    public final boolean canLoadAd(final Bundle bundle) throws RemoteException {
        final Parcel request = this.obtainRequestParcel();
        ParcelUtils.writeParcelable(request, bundle);
        final Parcel reply = this.transactForParcel(request, 16);
        // As in isLoading, the remote answer is an int in which nonzero means true.
        final boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final void startAd(final Bundle bundle) throws RemoteException {
        final Parcel request = this.obtainRequestParcel();
        ParcelUtils.writeParcelable(request, bundle);
        this.transactForResult(request, 17);
    }

    @Override
    public final void resume() throws RemoteException {
        this.transactForResult(this.obtainRequestParcel(), 28);
    }

    @Override
    public final void stop() throws RemoteException {
        this.transactForResult(this.obtainRequestParcel(), 27);
    }

    @Override
    public final double getAspectRatio() throws RemoteException {
        final Parcel reply = this.transactForParcel(this.obtainRequestParcel(), 8);
        // The aspect ratio is read as the first value of the reply, which assumes the service
        // writes a double first.
        final double result = reply.readDouble();
        reply.recycle();
        return result;
    }

    @Override
    public final Bundle getAdMetadata() throws RemoteException {
        final Parcel reply = this.transactForParcel(this.obtainRequestParcel(), 20);
        // Bundle.CREATOR is passed so the reply can rebuild the Bundle.
        final Bundle bundle = (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    @Override
    public final zzdn getVideoControllerProxy() throws RemoteException {
        final Parcel reply = this.transactForParcel(this.obtainRequestParcel(), 31);
        // The reply holds a strong binder, which zzdm.zzb turns into the returned zzdn.
        final zzdn result = zzdm.zzb(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final zzdq getAdViewBinder() throws RemoteException {
        final Parcel reply = this.transactForParcel(this.obtainRequestParcel(), 11);
        final zzdq result = zzdp.zzb(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final VideoInfoService getAppEventSource() throws RemoteException {
        final Parcel obtainRequestParcel = this.obtainRequestParcel();
        final Parcel reply = this.transactForParcel(obtainRequestParcel, 14);
        final IBinder binder = reply.readStrongBinder();
        final Object enterpriseService;
        // A null binder in the reply gives a null result rather than a proxy.
        if (binder == null) {
            enterpriseService = null;
        } else {
            // queryLocalInterface returns the service object itself when it runs in this process,
            // which avoids IPC. Otherwise InfoProxy routes calls through the binder.
            final IInterface queryLocalInterface = binder.queryLocalInterface(StringDecoder.DebugLog.decodeString(""));
            if (queryLocalInterface instanceof VideoInfoService) {
                enterpriseService = (VideoInfoService) queryLocalInterface;
            } else {
                enterpriseService = new InfoProxy(binder);
            }

        }
        reply.recycle();
        return (VideoInfoService) enterpriseService;
    }

    @Override
    public final AdViewInterface getPlayStoreProxy() throws RemoteException {
        final Parcel obtainRequestParcel = this.obtainRequestParcel();
        final Parcel reply = this.transactForParcel(obtainRequestParcel, 29);
        final IBinder binder = reply.readStrongBinder();
        final Object bannerService;
        if (binder == null) {
            bannerService = null;
        } else {
            // The same local-or-proxy choice as in getAppEventSource is made, with AdViewProxy as
            // the wrapper.
            final IInterface queryLocalInterface = binder.queryLocalInterface(StringDecoder.DebugLog.decodeString(""));
            if (queryLocalInterface instanceof AdViewInterface) {
                bannerService = (AdViewInterface) queryLocalInterface;
            } else {
                bannerService = new AdViewProxy(binder);
            }

        }
        reply.recycle();
        return (AdViewInterface) bannerService;
    }

    @Override
    public final IMediaInfoService getNativeImage() throws RemoteException {
        final Parcel obtainRequestParcel = this.obtainRequestParcel();
        final Parcel reply = this.transactForParcel(obtainRequestParcel, 5);
        final IBinder binder = reply.readStrongBinder();
        final Object o;
        if (binder == null) {
            o = null;
        } else {
            // The same resolution is applied for the image service, with ImageInfoProxy as the
            // wrapper.
            final IInterface queryLocalInterface = binder.queryLocalInterface(StringDecoder.DebugLog.decodeString(""));
            if (queryLocalInterface instanceof IMediaInfoService) {
                o = (IMediaInfoService) queryLocalInterface;
            } else {
                o = new ImageInfoProxy(binder);
            }

        }
        reply.recycle();
        return (IMediaInfoService) o;
    }

    @Override
    public final ObjectWrapping.Wrapped getIcon() throws RemoteException {
        // The reply parcel from code 19 is handed to a helper, which builds the wrapped icon from
        // it.
        return com.applovin.exoplayer2.e.i.FNpy_2.ufoLg(this.transactForParcel(this.obtainRequestParcel(), 19));
    }

    @Override
    public final ObjectWrapping.Wrapped getImage() throws RemoteException {
        return com.applovin.exoplayer2.e.i.FNpy_2.ufoLg(this.transactForParcel(this.obtainRequestParcel(), 18));
    }

    @Override
    public final String getHeadline() throws RemoteException {
        final Parcel reply = this.transactForParcel(this.obtainRequestParcel(), 7);
        // Parcel.readString returns null when the remote side wrote a null string, so each text
        // getter can return null.
        final String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final String getBody() throws RemoteException {
        final Parcel reply = this.transactForParcel(this.obtainRequestParcel(), 4);
        final String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final String getCallToAction() throws RemoteException {
        final Parcel reply = this.transactForParcel(this.obtainRequestParcel(), 6);
        final String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final String getAdvertiser() throws RemoteException {
        final Parcel reply = this.transactForParcel(this.obtainRequestParcel(), 2);
        final String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final String getStore() throws RemoteException {
        final Parcel reply = this.transactForParcel(this.obtainRequestParcel(), 12);
        final String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final String getPrice() throws RemoteException {
        final Parcel reply = this.transactForParcel(this.obtainRequestParcel(), 10);
        final String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final String getAdNetworkName() throws RemoteException {
        final Parcel reply = this.transactForParcel(this.obtainRequestParcel(), 9);
        final String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final List getImages() throws RemoteException {
        final Parcel obtainRequestParcel = this.obtainRequestParcel();
        final Parcel reply = this.transactForParcel(obtainRequestParcel, 3);
        // The class loader is needed to rebuild any Parcelable elements of the list.
        final ArrayList list = reply.readArrayList(ParcelUtils.classLoader);
        reply.recycle();
        return list;
    }

    @Override
    public final List getMultipleImages() throws RemoteException {
        final Parcel reply = this.transactForParcel(this.obtainRequestParcel(), 23);
        final ArrayList list = reply.readArrayList(ParcelUtils.classLoader);
        reply.recycle();
        return list;
    }

    @Override
    public final void destroyAd() throws RemoteException {
        // Code 13 asks the remote side to destroy its ad. No reply is read.
        this.transactForResult(this.obtainRequestParcel(), 13);
    }
}
