/*
 * State listener that, once the ad has a logo, sends an event with an empty parameter map to the
 * ad's secondary web view. If the secondary view is absent it uses the third one, and it sends
 * only when the feature gate is enabled.
 */
package app.ads4;

public final class LoadNotifier implements OnStateListener {
    public final NativeAdData ad;
    public final FeatureGate flag;

    public LoadNotifier(NativeAdData ad, ParsedConfig flag) {
        this.ad = ad;
        this.flag = flag;
    }

    @Override
    public final void onStateChanged() {
        Events.WrappedObject logo;
        // Only the logo read happens under the ad's lock; the web view lookups and the send run
        // unlocked.
        synchronized (this.ad) {
            logo = this.ad.logo;
        }
        if (logo != null) {
            AdEventListener2 webview = this.ad.getSecondaryWebView();
            AdEventListener2 fallback = this.ad.getThirdWebView();
            if (webview == null) {
                webview = fallback;
            }
            if (this.flag.isEnabled() && webview != null) {
                MapUtil.SimpleMap params = new MapUtil.SimpleMap<>();
                webview.sendEvent(StringTable.StringLookup.decodeString(""), params);
            }
        }
    }
}
