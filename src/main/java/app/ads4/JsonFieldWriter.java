/*
 * Writes one string into a JSONObject, with kind choosing how. Kind 0 puts the value directly
 * under a key. Any other kind puts it under a key in a nested object obtained through zzbu.zzf,
 * and skips null or empty values. Both paths catch and log JSONException, so writeTo does not
 * throw it.
 */
package app.ads4;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.zzbu;
import com.google.android.gms.ads.internal.util.zze;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFieldWriter implements Contributor {
    public final int kind;
    public final String value;

    public JsonFieldWriter(String str, int kind) {
        this.kind = kind;
        this.value = str;
    }

    @Override
    public final void writeTo(Object json) {
        switch (kind) {
            case 0:
                {
                    // Kind 0 puts the value even when it is null or empty, unlike the other
                    // branch.
                    JSONObject jSONObject = (JSONObject) json;
                    try {
                        jSONObject.put(StringTable.StringLookup.decodeString(""), value);
                    } catch (JSONException e) {
                        zze.zzb(StringTable.StringLookup.decodeString(""), e);
                    }
                    return;
                }
            default:
                JSONObject jSONObject = (JSONObject) json;
                try {
                    // TextUtils.isEmpty is true for both null and "", so neither value reaches the
                    // nested object.
                    if (!TextUtils.isEmpty(value)) {
                        zzbu.zzf(jSONObject, StringTable.StringLookup.decodeString("")).put(StringTable.StringLookup.decodeString(""), value);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    AdLog.logWarning(StringTable.StringLookup.decodeString(""), e);
                    return;
                }
        }
    }
}
