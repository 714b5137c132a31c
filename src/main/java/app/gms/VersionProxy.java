/*
 * Client-side proxy for VersionAccessor. Each call obtains a parcel from ProxyBase, sends it with
 * a transaction code and reads the reply.
 */
package app.gms;

import app.sync2.DebugLog;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class VersionProxy extends Bases.ProxyBase implements VersionAccessor {
   @Override
   public final int getVersion() throws RemoteException {
      Parcel data = this.obtainParcel();
      // Code 2 returns the version as a single int, and the reply parcel is then recycled.
      Parcel reply = this.transact(data, 2);
      int version = reply.readInt();
      reply.recycle();
      return version;
   }

   @Override
   public final BinderTypes.ResponseBinder getServiceBinder() throws RemoteException {
      Parcel data = this.obtainParcel();
      Parcel reply = this.transact(data, 1);
      // Code 1 returns the binder, decoded from the reply.
      BinderTypes.ResponseBinder serviceBinder = com.applovin.exoplayer2.e.i.FNpy_2.ufoLg(reply);
      return serviceBinder;
   }

   public VersionProxy(IBinder binder) {
      super(binder, DebugLog.decodeString(""));
   }
}
