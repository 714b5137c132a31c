/*
 * Writes one of two stored strings into a Bundle under a pooled key, picking the test value when
 * the alternate-value flag reads true and the default value otherwise.
 */
package app.ads4;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

public final class BundleStringWriter implements PropertyWriter {
  public final String defaultValue;
  public final String testValue;

  public BundleStringWriter(String defaultValue, String testValue) {
    this.defaultValue = defaultValue;
    this.testValue = testValue;
  }

  @Override
  public void writeTo(Object value) {
    Bundle target = (Bundle) value;
    // The flag value is cast to Boolean, so the flag must hold a Boolean.
    if (((Boolean) zzba.zzc().get(AdFlags.alternateValueFlag)).booleanValue()) {
      target.putString(StringPool.Decoder.decodeString(""), this.testValue);
    } else {
      target.putString(StringPool.Decoder.decodeString(""), this.defaultValue);
    }
  }
}
