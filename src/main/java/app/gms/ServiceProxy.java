/*
 * Client-side proxy that sends a service request over an IBinder as one synchronous transaction.
 */
package app.gms;

import app.sync2.DebugLog;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy
        implements CallbackService
{
  public final IBinder binder;

  public ServiceProxy(IBinder binder)
  {
    this.binder = binder;
  }

  @Override
  public final IBinder asBinder()
  {
    return binder;
  }

  @Override
  public final void requestService(PendingCallback callback, ConnectionResponse response)
          throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // Writes the interface token, the callback binder, the int 1 and the response fields, then
      // sends transaction 46; readException rethrows any error the remote side reported, and
      // finally recycles both parcels even when transact throws.
      data.writeInterfaceToken(DebugLog.decodeString(""));
      data.writeStrongBinder(callback);
      data.writeInt(1);
      ResultCreator3.writeFields(response, data, 0);
      binder.transact(46, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
