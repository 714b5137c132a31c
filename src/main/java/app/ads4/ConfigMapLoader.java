/*
 * Builds a map from a delimited config string when the device SDK level is at least a configured
 * threshold, keying each piece to a value derived from it. The map is wrapped in a JSON map
 * writer, which gets an empty map when the string is missing or empty or the SDK check fails.
 */
package app.ads4;

import android.os.Build;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzch;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ConfigMapLoader implements Callable {
    public static final ConfigMapLoader INSTANCE = new ConfigMapLoader();

    @Override
    public final Object call() {
        HashMap updates = new HashMap();
        String treatmentstwo = (String) zzba.zzc().getValue(ConfigKeys.tertiaryStringKey);
        if (treatmentstwo != null && !treatmentstwo.isEmpty() && Build.VERSION.SDK_INT >= ((Integer) zzba.zzc().getValue(ConfigKeys.hashLength)).intValue()) {
            String[] parts;
            // Limit -1 keeps trailing empty pieces, so each of them is put as a key too.
            int count = (parts = treatmentstwo.split(StringTable.StringLookup.decodeString("jQ=="), -1)).length;

            for (int i = 0; i < count; ++i) {
                String pair = parts[i];
                updates.put(pair, zzch.zza(pair));
            }
        }

        return new JsonMapWriter2(updates);
    }
}
