/*
 * Success callback for a signal string. When the message settings have shouldReport off, the
 * string is passed to the preloader. Otherwise it is wrapped in a report payload for the listener.
 * onFailure2 does nothing.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

public final class SignalReporter implements ResultCallback3 {
    public final AdListener2 listener;
    public final AdMessage message;
    public final Preloader preloader;

    public SignalReporter(AdMessage message, Preloader preloader, AdListener2 listener) {
        this.message = message;
        this.preloader = preloader;
        this.listener = listener;
    }

    @Override
    public final void onFailure2(Throwable error) {
    }

    @Override
    public final void onSuccess2(Object result) {
        String signal = (String)result;
        if (!this.message.getSettings().shouldReport) {
            this.preloader.preload(signal, null);
        } else {
            // The timestamp is read once, before the mode is chosen, and sent in the payload.
            long timestamp = zzt.zzB().currentTimeMillis();
            String requestId = this.message.getAdInfo().requestId;
            int mode;
            // Mode 2 is chosen when the network is available. When it is not, mode 2 still applies
            // if both the fallback flag and the message's fallbackEnabled setting are on, and mode
            // 1 applies otherwise.
            if (!zzt.zzo().isNetworkAvailable(this.message.getContext())) {
                BooleanFlag flag = FeatureFlags.fallbackFlag;
                if (((Boolean)zzba.zzc().get(flag)).booleanValue() && this.message.getSettings().fallbackEnabled) {
                    mode = 2;
                } else {
                    mode = 1;
                }
            } else {
                mode = 2;
            }

            ReportPayload payload = new ReportPayload(requestId, signal, mode, timestamp);
            this.listener.report(payload);
        }
    }
}
