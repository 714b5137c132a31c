/*
 * Client-side binder proxy that turns each AdManagerInterface call into one remote transaction
 * identified by a fixed integer code. Every method starts from obtainRequestParcel and writes its
 * arguments in a fixed order. It then sends them through transactForParcel, reading the reply and
 * recycling it, or through transactForResult when nothing comes back. The descriptor given to the
 * superclass and the codes must agree with the remote implementation, which reads arguments by
 * position and dispatches on the code.
 */
package app.ads4;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.sync2.StringDecoder;

import com.google.android.gms.ads.internal.client.zzdd;
import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzdm;
import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.ads.internal.client.zzl;

public final class AdsServiceProxy extends BinderProxy3 implements AdManagerInterface {
    public AdsServiceProxy(IBinder binder) {
        super(binder, StringDecoder.DebugLog.decodeString(""));
    }

    @Override // app.ads4.AdManagerInterface
    public final Bundle getExtras() throws RemoteException {
        // Code 9; the reply is read as an optional Bundle via Bundle.CREATOR, and the reply parcel
        // is recycled only after the Bundle has been read out of it.
        Parcel transactForParcel = transactForParcel(obtainRequestParcel(), 9);
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(transactForParcel, Bundle.CREATOR);
        transactForParcel.recycle();
        return bundle;
    }

    @Override // app.ads4.AdManagerInterface
    public final zzdn getInfo() throws RemoteException {
        Parcel transactForParcel = transactForParcel(obtainRequestParcel(), 12);
        // Code 12; the returned binder is converted by zzdm.zzb, and the reply is recycled only
        // after readStrongBinder has taken the binder from it.
        zzdn zzb = zzdm.zzb(transactForParcel.readStrongBinder());
        transactForParcel.recycle();
        return zzb;
    }

    @Override // app.ads4.AdManagerInterface
    public final SignalData getVideoController() throws RemoteException {
        SignalData signalData;
        Parcel transactForParcel = transactForParcel(obtainRequestParcel(), 11);
        IBinder readStrongBinder = transactForParcel.readStrongBinder();
        // A null binder in the reply (code 11) yields null rather than a wrapper.
        if (readStrongBinder == null) {
            signalData = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(StringDecoder.DebugLog.decodeString(""));
            // When the binder lives in the same process, queryLocalInterface hands back the
            // implementation itself, so it is used directly; otherwise calls are routed through a
            // new SignalDataProxy over the binder.
            signalData = queryLocalInterface instanceof SignalData ? (SignalData) queryLocalInterface : new SignalDataProxy(readStrongBinder);
        }
        transactForParcel.recycle();
        return signalData;
    }

    @Override // app.ads4.AdManagerInterface
    public final void loadAd(zzl zzl, AdCallback adCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The request object is written before the callback, the order in which the remote side
        // reads them; loadAdAsync writes the same two values but sends code 14 instead of 1.
        ParcelHelper.writeParcelable(obtainRequestParcel, zzl);
        ParcelHelper.writeStrongInterface(obtainRequestParcel, adCallback);
        transactForResult(obtainRequestParcel, 1);
    }

    @Override // app.ads4.AdManagerInterface
    public final void loadAdAsync(zzl zzl, AdCallback adCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, zzl);
        ParcelHelper.writeStrongInterface(obtainRequestParcel, adCallback);
        transactForResult(obtainRequestParcel, 14);
    }

    @Override // app.ads4.AdManagerInterface
    public final void setManualMode(boolean z) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The flag travels as an int, 1 for true and 0 for false, under code 15.
        obtainRequestParcel.writeInt(z ? 1 : 0);
        transactForResult(obtainRequestParcel, 15);
    }

    @Override // app.ads4.AdManagerInterface
    public final void setAdListener(zzdd zzdd) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Each listener setter sends a single interface binder: ad listener code 8, app event
        // listener 13, reward listener 2, and showAd sends its wrapped object with code 5.
        ParcelHelper.writeStrongInterface(obtainRequestParcel, zzdd);
        transactForResult(obtainRequestParcel, 8);
    }

    @Override // app.ads4.AdManagerInterface
    public final void setAppEventListener(zzdg zzdg) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeStrongInterface(obtainRequestParcel, zzdg);
        transactForResult(obtainRequestParcel, 13);
    }

    @Override // app.ads4.AdManagerInterface
    public final void setRewardListener(RewardListener rewardListener) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeStrongInterface(obtainRequestParcel, rewardListener);
        transactForResult(obtainRequestParcel, 2);
    }

    @Override // app.ads4.AdManagerInterface
    public final void setVideoOptions(ServerVerificationParcel serverVerificationParcel) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Code 7 carries the ServerVerificationParcel as a parcelable argument.
        ParcelHelper.writeParcelable(obtainRequestParcel, serverVerificationParcel);
        transactForResult(obtainRequestParcel, 7);
    }

    @Override // app.ads4.AdManagerInterface
    public final void showAd(Events.WrappedObject wrappedObject) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeStrongInterface(obtainRequestParcel, wrappedObject);
        transactForResult(obtainRequestParcel, 5);
    }
}
