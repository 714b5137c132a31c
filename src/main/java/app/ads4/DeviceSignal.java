/*
 * Message carrying a device, a state code, a timestamp and a source type, with static setters and
 * with getters that map stored numbers to returned values.
 */
package app.ads4;

public final class DeviceSignal extends BaseMessage implements MessageAccessor {
  private Device device;
  private int state;
  private int timestamp;
  private int sourceType;

  /**
   * A missing device reads as the default Device, so use hasDevice to tell an unset device from a
   * default one.
   */
  public final Device getDevice() { return device == null ? Device.getDefaultInstance() : device; }
  public final boolean hasDevice() { return device != null; }
  public final int getState() {
    int n = state;
    // Maps raw 0, 1, 2 and 3 to 2, 3, 4 and 5; any other raw value falls to 0 and is then reported
    // as 1, so raw 7 returns 1.
    int result = n != 0 ? (n != 1 ? (n != 2 ? (n != 3 ? 0 : 5) : 4) : 3) : 2;
    return result == 0 ? 1 : result;
  }
  public final int getTimestamp() { return timestamp; }
  public final SourceType getSourceType() {
    // Unrecognised numbers read as UNKNOWN rather than null.
    SourceType t = SourceType.forNumber(sourceType);
    return t == null ? SourceType.UNKNOWN : t;
  }

  /**
   * Stores raw 1, so getState then returns 3.
   */
  public static void setState(DeviceSignal signal) { signal.state = 1; }
  public static void setDevice(DeviceSignal signal, Device device) { signal.device = device; }
  public static void setSourceType(DeviceSignal signal, SourceType type) { signal.sourceType = type.getNumber(); }
  public static void setTimestamp(DeviceSignal signal, int timestamp) { signal.timestamp = timestamp; }

  @Override
  public final Object dispatch(int op, BaseMessage arg) {
    int n = op - 1;
    if (n == 0) return (byte) 1;
    if (n == 2) {
      var fields = new Object[]{StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""),
          StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString("")};
      return new MessageInfo(DEFAULT_INSTANCE, "", fields);
    }
    if (n == 3) return new DeviceSignal();
    if (n == 4) return new DeviceBuilder(0);
    if (n != 5) return null;
    return DEFAULT_INSTANCE;
  }

  private static final DeviceSignal DEFAULT_INSTANCE;
  static {
    DeviceSignal instance = new DeviceSignal();
    DEFAULT_INSTANCE = instance;
    BaseMessage.registerDefaultInstance(DeviceSignal.class, instance);
  }

  public static DeviceSignal getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static DeviceBuilder newBuilder() {
    return (DeviceBuilder) DEFAULT_INSTANCE.createBuilder();
  }
}
