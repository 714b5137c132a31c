/*
 * Message with phase and mode codes and a byte payload. Static setters store fixed codes, and the
 * getters translate stored numbers, falling back to 1 for any number they do not map.
 */
package app.ads4;

public final class SignalMessage3 extends BaseMessage implements MessageAccessor {
  private int phase;
  private int mode;
  private ByteString payload;

  public SignalMessage3() {
    // The payload starts as ByteString.EMPTY, so getPayload returns a non-null value until
    // setPayload stores something else.
    this.payload = ByteString.EMPTY;
  }

  public final int getPhase() {
    int n = this.phase;
    // Raw 0 maps to 2 and raw 2 to 5 map to 4 to 7; raw 1 is not listed, so it and any unknown
    // value read as 1.
    int result = n != 0 ? (n != 2 ? (n != 3 ? (n != 4 ? (n != 5 ? 0 : 7) : 6) : 5) : 4) : 2;
    return result == 0 ? 1 : result;
  }

  public final int getMode() {
    int n = this.mode;
    // Unlike getPhase, raw 1 is mapped here: raw 0 to 5 become 2 to 7, and everything else becomes
    // 1.
    int result = n != 0 ? (n != 1 ? (n != 2 ? (n != 3 ? (n != 4 ? (n != 5 ? 0 : 7) : 6) : 5) : 4) : 3) : 2;
    return result == 0 ? 1 : result;
  }

  public final ByteString getPayload() {
    return this.payload;
  }

  @Override
  public final Object dispatch(int op, BaseMessage arg) {
    int n = op - 1;
    if (n == 0) return (byte) 1;
    if (n == 2) {
      var info = new Object[] {StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""),
          StringTable.StringLookup.decodeString("")};
      return new MessageInfo(DEFAULT_INSTANCE, "", info);
    }
    if (n == 3) return new SignalMessage3();
    if (n == 4) return new SignalMessage3Builder(0);
    if (n != 5) return null;
    return DEFAULT_INSTANCE;
  }

  private static final SignalMessage3 DEFAULT_INSTANCE;
  static {
    SignalMessage3 instance = new SignalMessage3();
    DEFAULT_INSTANCE = instance;
    BaseMessage.registerDefaultInstance(SignalMessage3.class, instance);
  }

  public static SignalMessage3 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static SignalMessage3 defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static SignalMessage3Builder newBuilder() {
    return (SignalMessage3Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static void setMode(SignalMessage3 message) {
    message.mode = EnumNumbers.numberOf(5);
  }

  public static void setPhase(SignalMessage3 message) {
    // Stores raw 2, which getPhase reports as 4.
    message.phase = 2;
  }

  public static void setPayload(SignalMessage3 message, LiteralByteString payload) {
    message.payload = payload;
  }
}
