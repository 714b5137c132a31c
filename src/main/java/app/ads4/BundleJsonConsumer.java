/*
 * Feeds one object into either a Bundle or a JSON tree, and the integer type given at construction
 * picks which.
 */
package app.ads4;

import android.os.Bundle;

import com.google.android.gms.ads.internal.util.zzbu;
import com.google.android.gms.ads.internal.util.zze;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleJsonConsumer implements ObjectConsumer {
    /**
     * Picks the branch in accept: 0 means source is a ConfigProvider and the input a Bundle, and
     * any other value means both source and input are JSONObjects.
     */
    public final int type;
    public final Object source;

    public BundleJsonConsumer(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                ConfigProvider provider = (ConfigProvider) source;
                // The config's value string goes into the bundle under the looked-up key,
                // replacing any value already there.
                Bundle bundle = (Bundle) obj;
                ProtoMessage2 config = provider.config;
                bundle.putString(
                        StringTable.StringLookup.lookup(""),
                        config.value);
                break;
            default:
                // Copies every field of the source object into the object that zzbu.zzf returns
                // for the looked-up key, overwriting keys it already has.
                JSONObject json = (JSONObject) obj;
                try {
                    JSONObject target = zzbu.zzf(json, StringTable.StringLookup.lookup(""));
                    JSONObject fields = (JSONObject) source;
                    Iterator keys = fields.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        Object value = fields.get(key);
                        target.put(key, value);
                    }
                } catch (JSONException e) {
                    // Fields copied before the exception stay in the target, and the error is only
                    // logged, not rethrown.
                    zze.zza(StringTable.StringLookup.lookup(""));
                }
                break;
        }
    }
}
