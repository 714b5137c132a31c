/*
 * Binder stub that unpacks incoming listener transactions by code and forwards each decoded
 * argument to the matching method of AdListenerStubImpl.
 */
package app.ads4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AdListenerStub2 extends AidlStub implements RemoteAdListener {
   public AdListenerStub2() {
      super(StringDecoder.DebugLog.decodeString(""));
   }

   @Override
   public final boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
      // Codes 1 to 4 each read their argument from data, finish the read and call the subclass, so
      // this object must be an AdListenerStubImpl or the cast fails. Unknown codes return false
      // without writing a reply.
      switch (code) {
         case 1:
            AdRequestTypes.RemoteService service = WidgetUtils.ParcelReader.readInterfaceFromParcel(data, data);
            ((AdListenerStubImpl)this).onRemoteService(service);
            break;
         case 2:
            String message = data.readString();
            ParcelUtils.finishRead(data);
            ((AdListenerStubImpl)this).onStatusMessage(message);
            break;
         case 3:
            zze error = (zze)ParcelUtils.readTyped(data, zze.CREATOR);
            ParcelUtils.finishRead(data);
            ((AdListenerStubImpl)this).onLoadError(error);
            break;
         case 4:
            IBinder binder = data.readStrongBinder();
            CallbackInterface callback;
            // A null binder yields a null callback; a binder from the same process is used
            // directly through its local interface, and any other is wrapped in a proxy that
            // forwards calls across processes.
            if (binder == null) {
               callback = null;
            } else {
               IInterface localInterface = binder.queryLocalInterface(StringDecoder.DebugLog.decodeString(""));
               if (localInterface instanceof CallbackInterface) {
                  callback = (CallbackInterface)localInterface;
               } else {
                  callback = new CallbackInterfaceProxy(binder);
               }
            }

            ParcelUtils.finishRead(data);
            ((AdListenerStubImpl)this).setCallback(callback);
            break;
         default:
            return false;
      }

      // Written only for handled codes, to report success to the caller.
      reply.writeNoException();
      return true;
   }
}
