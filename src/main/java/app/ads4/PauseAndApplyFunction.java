/*
 * Function that pauses the held web view host and returns the primary state of the session,
 * ignoring its input. The view is cleared first only when the ad config asks for it.
 * prepareForPause always runs before onPause.
 */
package app.ads4;

public final class PauseAndApplyFunction implements Function {
    public final AdOverlayHolder overlayHolder;
    public final AdConfig3 adConfig;
    public final BaseSessionState config;

    public PauseAndApplyFunction(WebViewHost webViewHost, AdConfig3 adConfig, BaseSessionState config) {
        this.overlayHolder = webViewHost;
        this.adConfig = adConfig;
        this.config = config;
    }

    @Override
    public final Object apply(Object obj) {
        AdOverlayHolder adOverlayHolder = this.overlayHolder;
        AdConfig3 adConfig3 = this.adConfig;
        BaseSessionState sessionState = this.config;
        if (adConfig3.clearBeforePause) {
            adOverlayHolder.clearView();
        }
        adOverlayHolder.prepareForPause();
        adOverlayHolder.onPause();
        return sessionState.getPrimaryState();
    }
}
