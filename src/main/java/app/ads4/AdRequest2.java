/*
 * Message holding an ad slot, app info, a timeout that starts at 1000 on every new instance, and a
 * bit field, with dispatch answering the message runtime's numbered operations.
 */
package app.ads4;

public final class AdRequest2 extends BaseMessage implements MessageAccessor {
  private AdSlot adSlot;
  private AppInfo appInfo;
  private int timeoutMillis = 1000;
  private int bitField;

  @Override
  public final Object dispatch(int op, BaseMessage arg) {
    // Op 1 yields byte 1, op 3 the field schema, op 4 a fresh message, op 5 a new RequestBuilder
    // and op 6 the shared default; op 2 and any other code return null.
    int n = op - 1;
    if (n == 0) return (byte) 1;
    if (n == 2) {
      var fields = new Object[]{StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""),
          FieldVerifier.INSTANCE, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString("")};
      var info = StringTable.StringLookup.decodeString("");
      return new MessageInfo(DEFAULT_INSTANCE, info, fields);
    }
    if (n == 3) return new AdRequest2();
    if (n == 4) return new RequestBuilder();
    if (n != 5) return null;
    return DEFAULT_INSTANCE;
  }

  private static final AdRequest2 DEFAULT_INSTANCE;
  static {
    AdRequest2 instance = new AdRequest2();
    DEFAULT_INSTANCE = instance;
    BaseMessage.registerDefaultInstance(AdRequest2.class, instance);
  }

  public static AdRequest2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
