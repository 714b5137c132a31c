/*
 * Binder endpoint that answers one transaction code by reading a Bundle and handing it to
 * onResult.
 */
package app.core3;

import app.sync2.DebugLog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;


public abstract class BinderStub extends TransactionBinder
    implements BinderInterface
{

    public BinderStub()
    {
        super(DebugLog.decodeString(""));
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel1)
        throws RemoteException
    {
        // Code 1 works only when the concrete subclass is a BundleFuture; otherwise the cast
        // throws ClassCastException. Any other code returns false.
        if(i == 1)
        {
            Bundle bundle = (Bundle)NoteListFragment.readParcelable(parcel, Bundle.CREATOR);
            NoteListFragment.enforceFinished(parcel);
            ((BundleFuture)this).onResult(bundle);
            parcel1.writeNoException();
            return true;
        } else
        {
            return false;
        }
    }
}
