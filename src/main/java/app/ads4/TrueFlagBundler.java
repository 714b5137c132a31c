/*
 * A single shared, stateless contributor that puts one boolean flag, always true, into a Bundle
 * under a fixed key.
 */
package app.ads4;

import android.os.Bundle;

import app.sync2.StringDecoder;

public final class TrueFlagBundler implements Contributor {
  public static final TrueFlagBundler INSTANCE = new TrueFlagBundler();

  @Override
  public final void writeTo(Object obj) {
    ((Bundle) obj).putBoolean(StringDecoder.DebugLog.decodeString(""), true);
  }
}
