package app.core3;

import android.net.Uri;

public final class FlagProvider implements FlagCheck {
  public static final BooleanFlag2 FLAG;
  @Override
  public final boolean isEnabled() {
    return (Boolean) FLAG.get();
  }

  static {
    StringTable.StringSource.decodeString("");
    Uri uri = UriCache.getCachedUri();
    FlagBuilder builder = new FlagBuilder(uri, false, true);
    builder.setDefault(0L, StringTable.StringSource.decodeString(""));
    builder.define(StringTable.StringSource.decodeString(""), true);
    FLAG = builder.define(StringTable.StringSource.decodeString(""),
        false);
    builder.setDefault(0L, StringTable.StringSource.decodeString(""));
  }
}
