/*
 * Exposes one boolean flag, built once in the static initializer with a FlagBuilder on the cached
 * URI. isEnabled unboxes the flag's current value, so a null from get would throw
 * NullPointerException.
 */
package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;

public final class FlagProvider implements FlagCheck {
  public static final BooleanFlag2 FLAG;
  @Override
  public final boolean isEnabled() {
    return (Boolean) FLAG.get();
  }

  static {
    DebugLog.decodeString("");
    Uri uri = UriCache.getCachedUri();
    FlagBuilder builder = new FlagBuilder(uri, false, true);
    builder.setDefault(0L, DebugLog.decodeString(""));
    builder.define(DebugLog.decodeString(""), true);
    FLAG = builder.define(DebugLog.decodeString(""),
        false);
    builder.setDefault(0L, DebugLog.decodeString(""));
  }
}
