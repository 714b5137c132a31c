/*
 * Configuration flag whose raw values are converted to Double by convert.
 */
package app.core3;

import app.sync2.DebugLog;
import javax.annotation.Nullable;

/**
 * A configuration flag whose value is parsed as a double.
 */
public final class ParseDoubleFunction extends ConfigFlag {
  public ParseDoubleFunction(FlagBuilder builder, Double d) {
    super(builder, DebugLog.decodeString(""), d);
  }

  @Override
  @Nullable
  public final Object convert(Object obj) {
    // Text that is not a valid double yields null instead of throwing; "2.5" gives 2.5, "abc"
    // gives null. A non-String value still throws ClassCastException.
    try {
      return Double.parseDouble((String) obj);
    } catch (NumberFormatException e) {
      config.getClass();
      String str = DebugLog.decodeString("");
      String str2 = DebugLog.decodeString("");
      String str3 = (String) obj;
      String str4 = DebugLog.decodeString("");
      return null;
    }
  }
}
