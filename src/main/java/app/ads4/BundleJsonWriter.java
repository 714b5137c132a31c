/*
 * Copies an optional Bundle of extras into the JSON object passed to write. When extras is set,
 * the object is reached through two nested zzbu.zzf calls, each with a decoded key, and
 * zzay.zzb().dq8R(extras) is put into it under a third decoded key.
 */
package app.ads4;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.util.zzbu;
import com.google.android.gms.ads.internal.util.zze;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleJsonWriter implements Contributor {
    public final Bundle extras;

    public BundleJsonWriter(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final void write(Object obj) {
        // Callers must pass a JSONObject, because any other type fails this cast with
        // ClassCastException.
        JSONObject jSONObject = (JSONObject) obj;
        if (extras != null) {
            try {
                zzbu.zzf(zzbu.zzf(jSONObject, StringDecoder.INSTANCE.decode("")), StringDecoder.INSTANCE.decode(""))
                        .put(StringDecoder.INSTANCE.decode(""), zzay.zzb().dq8R(extras));
            } catch (JSONException e) {
                // A JSONException is handed to zze.zza with a decoded message and is not rethrown,
                // so the entry is simply left out.
                zze.zza(StringDecoder.INSTANCE.decode(""));
            }
        }
    }
}
