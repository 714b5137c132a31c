/*
 * Binder interface offering a readiness check, a sign-in call that returns a response message, and
 * a bind request answered through a RequestBinder.
 */
package app.gms;

import android.os.IInterface;
import android.os.RemoteException;

public interface ClientService extends IInterface {
   boolean isReady() throws RemoteException;

   AvailabilityTypes.ResponseMessage getSignInResult(AvailabilityTypes.SignInRequest signInRequests) throws RemoteException;

   boolean bindService(AvailabilityTypes.ServiceRequest request, BinderTypes.RequestBinder responseHandler) throws RemoteException;
}
