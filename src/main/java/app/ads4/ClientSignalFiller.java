/*
 * Fills a Bundle with client signals, each gated by a server flag or by the supplied error. It
 * writes a fixed string when the configuration level reaches the MIN_LEVEL threshold. It writes
 * the enabled boolean when SEND_ENABLED_STATE is on. It writes one of two strings picked by the
 * error type.
 */
package app.ads4;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzw;

public final class ClientSignalFiller implements Contributor {

    public final zzw error;
    public final AdConfiguration signalsSource;
    public final boolean enabled;

    public ClientSignalFiller(zzw error, AdConfiguration signalsSource, boolean enabled) {
        this.error = error;
        this.signalsSource = signalsSource;
        this.enabled = enabled;
    }

    @Override
    public final void writeTo(Object receiver) {
        // The receiver must be a Bundle; any other object fails this cast.
        final Bundle hMsecond = (Bundle) receiver;
        final IntFlag bundler = AdFlags.MIN_LEVEL;
        final Integer server_disabled = (Integer) zzba.zzc().get(bundler);
        final int adError = signalsSource.level;
        final int rewardedProp = adError;
        // The comparison is inclusive: with a threshold of 3, level 3 or 5 writes the entry and
        // level 2 writes nothing.
        if (rewardedProp >= server_disabled) {
            final String key = StringDecoder.DebugLog.decodeString("");
            final String value = StringDecoder.DebugLog.decodeString("");

            hMsecond.putString(key, value);
        }

        final BooleanFlag reward = AdFlags.SEND_ENABLED_STATE;
        // When the flag is off, the enabled value is not sent at all, so the key is absent rather
        // than false.
        final boolean rew = (boolean) zzba.zzc().get(reward);
        if (rew) {
            final String key = StringDecoder.DebugLog.decodeString("");
            final boolean productId = this.enabled;
            hMsecond.putBoolean(key, productId);
        }

        final zzw lazyHeader = this.error;
        // A null error adds nothing; type 1 and type 2 each write their own key and value, and any
        // other type is skipped.
        if (lazyHeader != null) {
            final int type = lazyHeader.zza;
            final int adSize = 1;
            final int inputClientErrorInputReward = 2;
            if (type == adSize) {
                final String key = StringDecoder.DebugLog.decodeString("");
                final String value = StringDecoder.DebugLog.decodeString("");
                hMsecond.putString(key, value);
            } else if (type == inputClientErrorInputReward) {
                final String key = StringDecoder.DebugLog.decodeString("");
                final String value = StringDecoder.DebugLog.decodeString("");
                hMsecond.putString(key, value);
            }
        }
    }
}
