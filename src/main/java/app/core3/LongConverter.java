package app.core3;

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
      StringTable.StringSource.decode("");
      StringTable.StringSource.decode("");
      String inputString = (String) input;
      StringTable.StringSource.decode("");
      result = null;
    }
    return result;
  }
}
