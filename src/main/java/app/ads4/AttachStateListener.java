/*
 * Starts impression polling on the ad web view client when the watched view is attached to a
 * window, passing the stored options and the value 10. Detaching does nothing.
 */
package app.ads4;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final AdWebViewClient client;
    public final AdOptions options;

    public AttachStateListener(AdWebViewClient npViewClient, AdOptions trackerOptions) {
        this.client = npViewClient;
        this.options = trackerOptions;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.client.pollImpression(view, this.options, 10);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
