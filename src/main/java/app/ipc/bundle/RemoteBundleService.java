package app.ipc.bundle;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import ipc.service.ServiceConstants;
import ipc.service.ServiceProxy;
import ipc.service.ServiceStub;

public interface RemoteBundleService extends IInterface {
    Bundle exchangeBundle(Bundle param1) throws RemoteException;

    public static abstract class Stub extends ServiceStub implements RemoteBundleService {
        public static final int transactionCode;

        static {
            transactionCode = 0;
        }

        public static final class Proxy2 extends ServiceProxy implements RemoteBundleService {
            public Proxy2(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle exchangeBundle(Bundle data) throws RemoteException {
                Parcel request = Parcel.obtain();
                request.writeInterfaceToken(descriptor);
                int code = ServiceConstants.code;
                request.writeInt(1);
                data.writeToParcel(request, 0);
                Parcel response = Parcel.obtain();
                try {
                    binder.transact(1, request, response, 0);
                    response.readException();
                } catch (RuntimeException e) {
                    response.recycle();
                    throw e;
                } finally {
                    request.recycle();
                }
                Parcelable.Creator creator = Bundle.CREATOR;
                if (response.readInt() != 0) {
                    data = (Bundle) creator.createFromParcel(response);
                } else {
                    data = null;
                }
                response.recycle();
                return data;
            }
        }
    }
}
