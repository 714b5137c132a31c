/*
 * Handles a command whose target is an AdOverlayHolder. It calls zza on the holder's overlay
 * listener when there is one, then calls zzb on the first non-null overlay from zzN or zzO. If
 * both are null, it logs a warning.
 */
package app.ads4;

import com.google.android.gms.ads.internal.overlay.zzl;

import java.util.Map;

public final class OverlayCloseHandler implements CommandHandler {
    @Override
    public final void handle(Object obj, Map map) {
        AdOverlayHolder adOverlayHolder = (AdOverlayHolder) obj;
        if (adOverlayHolder.getOverlayListener() != null) {
            adOverlayHolder.getOverlayListener().zza();
        }
        zzl primaryOverlay = adOverlayHolder.zzN();
        // Only one overlay is acted on: the overlay from zzN takes precedence, and the return
        // skips the one from zzO.
        if (primaryOverlay != null) {
            primaryOverlay.zzb();
            return;
        }
        zzl secondaryOverlay = adOverlayHolder.zzO();
        if (secondaryOverlay != null) {
            secondaryOverlay.zzb();
        } else {
            AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
        }
    }
}
