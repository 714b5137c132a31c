/*
 * Relays callbacks to the AdapterListener held in adapterHolder.listener. An error parcel is
 * passed on as is, and a message is reported with code 0.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class ForwardingListener2 extends AdCallbackStub {

    public final ListenerWrapper wrapper;
    public final AdapterHolder adapterHolder;

    public ForwardingListener2(ListenerWrapper wrapper, AdapterHolder adapterHolder) {
        this.wrapper = wrapper;
        this.adapterHolder = adapterHolder;
    }

    @Override
    public final void onAdLoaded(zze zze) throws RemoteException {
        ((AdapterListener) adapterHolder.listener).reportErrorParcel(zze);
    }

    @Override
    public final void onErrorMessage(String str) throws RemoteException {
        ((AdapterListener) adapterHolder.listener).reportError(0, str);
    }

    @Override
    public final void onCompleted(AdListenerProxy2 adListenerProxy) throws RemoteException {
        // The proxy is stored before zzo runs, so the listener can already find it in wrapper when
        // it is notified.
        this.wrapper.listenerProxy = adListenerProxy;
        ((AdapterListener) this.adapterHolder.listener).zzo();
    }
}
