/*
 * Message type with two int fields, type and status, and a default instance registered in the
 * static block. dispatch follows the same numbering as ConfigMessage4, but its schema list has two
 * entries and its builder is a DefaultBuilder. The type is stored in a converted form, which
 * getType maps back.
 */
package app.ads4;

public final class ConfigMessageB extends BaseMessage implements MessageAccessor {
  private static final ConfigMessageB DEFAULT_INSTANCE;

  public static DefaultBuilder newBuilder() {
    return (DefaultBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dispatch(
      int dispatchAction, BaseMessage prototype) {
    switch (dispatchAction - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageInfo(DEFAULT_INSTANCE,
            "",
            new Object[] {
              StringDecoder.DebugLog.decodeString(""),
              StringDecoder.DebugLog.decodeString(""),
            });
      case 3:
        return new ConfigMessageB();
      case 4:
        return new DefaultBuilder(0);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public static void setType(
      ConfigMessageB message, int value) {
    // Stores the output of BoxParser.previousIndex, not the raw argument.
    message.zze = BoxParser.previousIndex(value);
  }
  // Named in the message schema, so the name must stay.
  private int zze;

  /**
   * Stored values 0 to 5 map to 2 to 7; for example, stored 3 returns 5.
   */
  public final int getType() {
    int number = this.zze;
    int result;
    switch (number) {
      case 0:
        result = 2;
        break;
      case 1:
        result = 3;
        break;
      case 2:
        result = 4;
        break;
      case 3:
        result = 5;
        break;
      case 4:
        result = 6;
        break;
      case 5:
        result = 7;
        break;
      default:
        result = 0;
    }
    // Any other stored value yields 0 from the switch and is reported as 1, so getType always
    // returns a value from 1 to 7.
    return result == 0 ? 1 : result;
  }

  public static ConfigMessageB getSharedInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ConfigMessageB getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setStatus(
      ConfigMessageB message, int value) {
    // Status is stored exactly as given, with none of the conversion that setType applies.
    message.zzf = value;
  }
  // Named in the message schema, so the name must stay.
  private int zzf;

  public final int getStatus() {
    return this.zzf;
  }

  static {
    ConfigMessageB defaultInstance;
    defaultInstance = new ConfigMessageB();
    DEFAULT_INSTANCE = defaultInstance;
    BaseMessage.registerDefaultInstance(ConfigMessageB.class, defaultInstance);
  }
}
