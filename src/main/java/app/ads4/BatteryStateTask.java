/*
 * Reads the current battery broadcast once per call and reduces it to a charge fraction and a
 * charging flag, which it returns together; the REGISTER_RECEIVER_COMPAT flag and the API level
 * decide how the broadcast is fetched.
 */
package app.ads4;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.Callable;

public final class BatteryStateTask implements Callable {
    public final AdSignalProvider3 source;

    @Override
    public final Object call() {
        final AdSignalProvider3 provider = this.source;
        final IntentFilter batteryFilter = new IntentFilter(StringDecoder.DebugLog.decodeString(""));
        final BooleanFlag flagFlag = AdFlags.REGISTER_RECEIVER_COMPAT;
        final boolean service = (Boolean) zzba.zzc().get(flagFlag);
        final boolean tiramisu = Build.VERSION.SDK_INT >= 33;
        Intent intent;
        // The ContextHelper.Api33 path runs only when the flag is on and the device is at API 33
        // or later; otherwise the plain registerReceiver call is used.
        if (service && tiramisu) {
            intent = ContextHelper.Api33.registerReceiver(provider.context, batteryFilter);
        } else {
            // With a null receiver, the platform returns the latest matching sticky broadcast, or
            // null, and keeps nothing registered.
            intent = provider.context.registerReceiver(null, batteryFilter);
        }

        // The fraction stays -1.0 when no broadcast comes back.
        double batteryPct = -1.0;
        final boolean charging;
        if (intent != null) {
            final int status = intent.getIntExtra(StringDecoder.DebugLog.decodeString(""), -1);
            final int level = intent.getIntExtra(StringDecoder.DebugLog.decodeString(""), -1);
            final int adFlags = intent.getIntExtra(StringDecoder.DebugLog.decodeString(""), -1);
            // Level is divided by the third extra, so 40 and 100 give 0.4.
            batteryPct = level / (double) adFlags;
            final int chargingStatus = 2;
            final int fullStatus = 5;
            // Status 2 or 5 counts as charging; any other value gives false, including the -1
            // default for a missing extra.
            charging = (status == chargingStatus) || (status == fullStatus);
        } else {
            charging = false;
        }
        return new qz(batteryPct, charging);
    }

    public BatteryStateTask(AdSignalProvider3 source) {
        this.source = source;
    }
}
