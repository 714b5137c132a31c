/*
 * Writes its string into a nested object of a JSON target. applyTo casts the target to JSONObject,
 * obtains a child object through zzbu.zzf and puts value under a fixed key, skipping null or empty
 * values. A JSONException is logged through zze.zzb instead of being thrown.
 */
package app.ads4;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.zzbu;
import com.google.android.gms.ads.internal.util.zze;

import org.json.JSONException;
import org.json.JSONObject;

/** Contributor that writes its string value into a nested object of a JSON target. */
public final class JsonFieldWriter2 implements Contributor {
  public final String value;

  public JsonFieldWriter2(String value) {
    this.value = value;
  }

  @Override
  public void applyTo(Object target) {
    // A target that is not a JSONObject throws ClassCastException, which the catch below does not
    // handle.
    JSONObject jsonObject = (JSONObject) target;
    try {
      JSONObject adRequestJson =
          zzbu.zzf(jsonObject, DebugLog.decoder.decodeString(""));
      if (!TextUtils.isEmpty(value)) {
        adRequestJson.put(
            DebugLog.decoder.decodeString(""), value);
      }
    } catch (JSONException e) {
      zze.zzb(DebugLog.decoder.decodeString(""), e);
    }
  }
}
