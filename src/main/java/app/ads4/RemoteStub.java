/*
 * Receiving side of a binder interface. handleTransaction maps transaction codes 1 to 7 onto the
 * callback methods, reading any arguments from the incoming parcel before the callback runs.
 */
package app.ads4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public abstract class RemoteStub extends AidlStub implements RewardListener {
    @Override
    public final boolean handleTransaction(int i, Parcel dataIn, Parcel dataOut) throws RemoteException {
        SignalData adListener;
        // Each handled code writes a no-exception header to the reply and returns true; any code
        // outside 1 to 7 returns false so the base class can handle it.
        if (i == 1) {
            onAdOpened();
            dataOut.writeNoException();
        } else if (i == 2) {
            onAdClosed();
            dataOut.writeNoException();
        } else if (i == 3) {
            // A null listener binder stays null. One that resolves to a local SignalData is used
            // directly, and any other is wrapped in a SignalDataProxy.
            IBinder readStrongBinder = dataIn.readStrongBinder();
            if (readStrongBinder == null) {
                adListener = null;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(StringDecoder.DebugLog.decodeString(""));
                if (queryLocalInterface instanceof SignalData) {
                    adListener = (SignalData) queryLocalInterface;
                } else {
                    adListener = new SignalDataProxy(readStrongBinder);
                }
            }
            // The check runs after all arguments are read and before the callback, so arguments
            // must be read in the order the caller wrote them.
            ParcelUtils.enforceNoDataAvail(dataIn);
            setAdListener(adListener);
            dataOut.writeNoException();
        } else if (i == 4) {
            int readInt = dataIn.readInt();
            ParcelUtils.enforceNoDataAvail(dataIn);
            onRewardAmount(readInt);
            dataOut.writeNoException();
        } else if (i == 5) {
            // Code 5 reads the error parcelable through its CREATOR and then reports it.
            zze adError = (zze) ParcelUtils.readParcelable(dataIn, zze.CREATOR);
            ParcelUtils.enforceNoDataAvail(dataIn);
            onAdRequestError(adError);
            dataOut.writeNoException();
        } else if (i == 6) {
            onRewardDone();
            dataOut.writeNoException();
        } else if (i != 7) {
            return false;
        } else {
            onAdCompleted();
            dataOut.writeNoException();
        }
        return true;
    }

    public RemoteStub() {
        super(StringDecoder.DebugLog.decodeString(""));
    }
}
