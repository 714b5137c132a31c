/*
 * Contract for a binder-backed service that returns an ad response for a wrapped binder and
 * request parameters.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdRequestService extends IInterface {

    AdResponse loadAd(AdRequestTypes.BinderWrapper binderWrapper,
                      AdRequestParams params) throws RemoteException;
}
