/*
 * Protobuf-style message with an int field and two string fields, whose single default instance is
 * created and registered with BaseMessage when the class loads. dynamicMethod answers requests
 * selected by operation number.
 */
package app.ads4;

public final class SettingsMessage2 extends
    BaseMessage implements
    MessageAccessor {
  private static final SettingsMessage2 DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SettingsMessage2();
    BaseMessage.registerDefaultInstance(
        SettingsMessage2.class, DEFAULT_INSTANCE);
  }


  public static SettingsMessage2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // These field names are looked up reflectively through the layout info.
  private int zze;
  private String zzf = "";
  private String zzg = "";

  @Override
  public final Object dynamicMethod(
      int operation,
      BaseMessage arg) {
    // The switch runs on operation - 1: operation 1 returns byte 1, 3 the layout info, 4 a new
    // message, 5 a new builder and 6 the default instance; anything else, including 2, returns
    // null.
    switch (operation - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {
        StringPool.Decoder.decodeString(""),
          StringPool.Decoder.decodeString(""),
          StringPool.Decoder.decodeString(""),
        };
        Object defaultInstance = DEFAULT_INSTANCE;
        String info =
            StringPool.Decoder.decodeString("")
                ;
        return new MessageLayoutInfo(
            (BaseMessage) defaultInstance,
            info,
            objects);
      case 3:
        return new SettingsMessage2();
      case 4:
        return new SettingsMessage2Builder();
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
