/*
 * Declares a binder-backed remote interface in which every method declares RemoteException, since
 * each call may cross a process boundary and fail there. Callers and implementations pass
 * Events.ObjectWrapper values and binder interfaces such as IMediaInfoService, zzdq and
 * AdViewInterface rather than only plain data.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdq;

import java.util.List;

public interface AdServiceInterface extends IInterface {

    void destroy() throws RemoteException;

    IMediaInfoService getAdapterBinder(String str) throws RemoteException;

    zzdq getAdapterCreator() throws RemoteException;

    AdViewInterface getAdapterList() throws RemoteException;

    Events.ObjectWrapper getCurrentAd() throws RemoteException;

    String getSetting(String str) throws RemoteException;

    boolean isEnabled(Events.ObjectWrapper objectWrapper) throws RemoteException;

    boolean isLoading() throws RemoteException;

    boolean isReady() throws RemoteException;

    List getVideoController() throws RemoteException;

    String getMediationAdapterClassName() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void sendEvent(Events.ObjectWrapper objectWrapper) throws RemoteException;

    void setUserId(String str) throws RemoteException;
}
