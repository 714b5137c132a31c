/*
 * Message type with one int field and one shared default instance, which the static block creates
 * and registers with BaseMessage. dispatch answers the base class's numbered requests for schema
 * info, new instances and builders.
 */
package app.ads4;

public final class ConfigMessage4 extends BaseMessage implements MessageAccessor {
  private static final ConfigMessage4 DEFAULT_INSTANCE;

  public static BufferedState newBuilder() {
    return (BufferedState) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dispatch(
      int dispatchAction, BaseMessage prototype) {
    // Action minus 1 picks the answer: action 1 gives byte 1, 3 gives schema info, 4 a new
    // message, 5 a new BufferedState, 6 the default instance. Any other action, 2 included, gives
    // null.
    switch (dispatchAction - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageInfo(DEFAULT_INSTANCE,
            "",
            new Object[] {
              StringDecoder.DebugLog.decodeString(""),
            });
      case 3:
        return new ConfigMessage4();
      case 4:
        return new BufferedState(0);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public static void setFlags(
      ConfigMessage4 message) {
    // Always stores 16, whatever the field held before.
    message.zze = 16;
  }
  // Named in the message schema, so the name must stay.
  private int zze;

  public final int getFlags() {
    return this.zze;
  }

  public static ConfigMessage4 getSharedInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ConfigMessage4 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    ConfigMessage4 defaultInstance;
    defaultInstance = new ConfigMessage4();
    DEFAULT_INSTANCE = defaultInstance;
    // Registration runs during class initialization, so DEFAULT_INSTANCE exists before newBuilder
    // or dispatch can use it.
    BaseMessage.registerDefaultInstance(ConfigMessage4.class, defaultInstance);
  }
}
