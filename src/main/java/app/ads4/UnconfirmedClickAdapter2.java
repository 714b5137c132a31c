/*
 * Adapts UnconfirmedClickListenerBase callbacks to a NativeAd.UnconfirmedClickListener. Click URIs
 * are forwarded to onUnconfirmedClickReceived, and cancellations to onUnconfirmedClickCancelled.
 */
package app.ads4;

import com.google.android.gms.ads.nativead.NativeAd;

public final class UnconfirmedClickAdapter2 extends UnconfirmedClickListenerBase {

    public final NativeAd.UnconfirmedClickListener listener;

    public UnconfirmedClickAdapter2(NativeAd.UnconfirmedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onUnconfirmedClick(String uri) {
        listener.onUnconfirmedClickReceived(uri);
    }

    @Override
    public final void onCancelled() {
        listener.onUnconfirmedClickCancelled();
    }
}
