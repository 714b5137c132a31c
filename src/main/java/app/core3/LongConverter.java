package app.core3;

import app.sync2.DebugLog;
import javax.annotation.Nullable;

/**
 * A {@link ConfigFlag} whose {@link #convert} method converts a String to a {@link Long} value.
 * In case the String cannot be parsed as a Long value, it returns null.
 */
public final class LongConverter extends ConfigFlag {

  public LongConverter(FlagBuilder builder, String name, Long def) {
    super(builder, name, def);
  }

  @Override
  @Nullable
  public final Object convert(Object input) {
    Long result;
    try {
      result = Long.parseLong((String) input);
    } catch (NumberFormatException e) {
      config.getClass();
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      String inputString = (String) input;
      DebugLog.decodeString("");
      result = null;
    }
    return result;
  }
}
