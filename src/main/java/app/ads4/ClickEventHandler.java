/*
 * Handles click events for a native ad's signals, which it holds only weakly so the handler does
 * not keep them alive. An event goes on only when one map entry equals an expected string. It then
 * reports the click to the overlay tracker and, while a runtime flag is on, records the click.
 */
package app.ads4;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ClickEventHandler implements EventHandler {
    public final WeakReference clickTargetRef;

    public ClickEventHandler(NativeAdSignals signals) {
        clickTargetRef = new WeakReference<>(signals);
    }

    @Override
    public final void handleEvent(Object view, Map map) {
        NativeAdSignals signals = (NativeAdSignals) clickTargetRef.get();
        // Once the signals have been garbage-collected, events are dropped silently.
        if (signals == null) {
            return;
        }
        if (!StringTable.StringLookup.decodeString("")
                .equals((String) map.get(StringTable.StringLookup.decodeString("")))) {
            return;
        }

        signals.overlayTracker.onAdClicked();

        if (((Boolean) zzba.zzc()
                .getFlagValue(AdFlags.clickTrackingFlag))) {
            signals.signalProvider.recordClick();

            CharSequence url = (CharSequence) map.get(StringTable.StringLookup.decodeString(""));
            // TextUtils.isEmpty treats a missing entry and an empty string alike, so neither
            // records a click URL.
            if (!TextUtils.isEmpty(url)) {
                signals.signalProvider.recordClickUrl();
            }
        }
    }
}
