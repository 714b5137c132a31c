/*
 * Binder proxy that sends an ad request and a remote service to another process. loadAd writes
 * both into a parcel taken from the base class, in the order the receiving side must read them,
 * and then transacts with code 1.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbu;

import app.common.StringDecoder;
import remote.binder.RemoteService;

public final class AdRequestProxy extends BinderProxy3 implements IAdRequest {
   @Override
   public final void loadAd(zzbu request, RemoteService service) throws RemoteException {
      Parcel parcel = this.obtainRequestParcel();
      ParcelUtils.writeParcelable(parcel, request);
      ParcelUtils.writeParcelable(parcel, service);
      this.transactForResult(parcel, 1);
   }

   public AdRequestProxy(IBinder binder) {
      super(binder, StringDecoder.decode(""));
   }
}
