/*
 * Forwards an ad click reported through the Google ads client callback to the ad listener held by
 * the given ViewBinder.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zza;

public final class ClickForwarder implements zza {
    public final ViewBinder delegate;

    public ClickForwarder(ViewBinder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAdClicked() {
        delegate.adListener.onAdClicked();
    }
}
