/*
 * Adds the stored map, converted to JSON through zzay.zzb().toJson, to a JSONObject under a pooled
 * key.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.util.zze;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Provides a {@link PropertyWriter} that only adds map to a given object */
public final class JsonMapWriter2 implements PropertyWriter {

  public final Map map;

  public JsonMapWriter2(HashMap appDetailsAsMap) {
    this.map = appDetailsAsMap;
  }

  @Override
  public void writeTo(Object json) {
    try {
      ((JSONObject) json).put(StringPool.Decoder.decodeString(""),
          zzay.zzb().toJson(map));
    } catch (JSONException e) {
      // A JSONException is logged with its message and not rethrown, so the object is left without
      // the entry.
      zze.zza(StringPool.Decoder.decodeString("") + e.getMessage());
    }
  }
}
