package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;

/**
 * A {@link Check} that holds a boolean flag.
 *
 * <p>This class contains a single {@link BooleanFlag2} object that represents a boolean flag,
 * and a method {@link #check()} that returns the value of the flag.
 */
public final class FlagHolder2 implements Check {

  /** The boolean flag whose value {@link #check()} returns. */
  public static final BooleanFlag2 FLAG;

  static {
    DebugLog.decodeString("");
    Uri uri = UriCache.getCachedUri();
    FLAG = new FlagBuilder(uri, false, true)
        .define(DebugLog.decodeString(""), false);
  }

  @Override
  public final boolean check() {
    return (Boolean) FLAG.getValue();
  }
}
