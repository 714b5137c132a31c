package app.ads4;

import java.util.Locale;

public final class FormatUtils {

  public static final byte[] versionBytes = {0, 0, 0, 1};

  public static final String[] labels = {
      "",
      StringPool.Decoder.decodeString(""),
      StringPool.Decoder.decodeString(""),
      StringPool.Decoder.decodeString("")};

  /**
   * Formats three integer values.
   */
  public static String formatTriple(int first, int second, int third) {
    return String.format(StringPool.Decoder.decodeString(""), first, second, third);
  }

  /**
   * Formats a labelled entry, followed by each of the first six values up to the last non-zero one.
   */
  public static String formatLabeled(
      int labelIndex, boolean high, int first, int second, int[] values, int last) {
    Object[] args = {labels[labelIndex], first, second, high ? 'H' : 'L', last};
    String format = StringPool.Decoder.decodeString("");
    int platformLevel = PlatformInfo.level;
    StringBuilder builder = new StringBuilder(String.format(Locale.US, format, args));
    // Trailing zero values are left out.
    int count = 6;
    while (count > 0 && values[count - 1] == 0) {
      count--;
    }
    for (int i = 0; i < count; i++) {
      builder.append(String.format(StringPool.Decoder.decodeString(""), values[i]));
    }
    return builder.toString();
  }
}
