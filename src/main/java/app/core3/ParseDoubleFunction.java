package app.core3;

import javax.annotation.Nullable;

/**
 * A configuration flag whose value is parsed as a double.
 */
public final class ParseDoubleFunction extends ConfigFlag {
  public ParseDoubleFunction(FlagBuilder builder, Double d) {
    super(builder, StringTable.StringSource.decodeString(""), d);
  }

  @Override
  @Nullable
  public final Object convert(Object obj) {
    try {
      return Double.parseDouble((String) obj);
    } catch (NumberFormatException e) {
      config.getClass();
      String str = StringTable.StringSource.decodeString("");
      String str2 = StringTable.StringSource.decodeString("");
      String str3 = (String) obj;
      String str4 = StringTable.StringSource.decodeString("");
      return null;
    }
  }
}
