/*
 * Generated message holding a list and an optional ArgumentListMessage, with one default instance
 * registered in the static block. dynamicMethod follows the same numbering as the other generated
 * messages, with ConfigBuilder as its builder.
 */
package app.core3;

import app.sync2.DebugLog;
public final class ConfigMessage extends GeneratedMessage implements MessageFactory2 {
  public static ConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final ProtoList getUnknownFields() {
    return unknownFields;
  }

  public final ArgumentListMessage getOptions() {
    ArgumentListMessage value = options;
    // An unset options field reads as ArgumentListMessage's default instance, never null.
    return value == null ? ArgumentListMessage.defaultInstance() : value;
  }

  private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

  static {
    GeneratedMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
  }

  private ConfigMessage() {
    unknownFields = EmptyList.EMPTY;
  }

  private int bitField0;
  private ProtoList unknownFields;
  private ArgumentListMessage options;

  @Override
  public final Object dynamicMethod(int method) {
    // 1 gives byte 1, 3 a GenericCall whose table includes RuleMessage.class, 4 a new instance, 5
    // a ConfigBuilder, 6 the default instance, anything else null.
    int i = method - 1;
    if (i == 0) {
      return (byte) 1;
    }
    if (i == 2) {
      Object[] objArr = new Object[4];
      objArr[0] = DebugLog.decodeString("");
      objArr[1] = DebugLog.decodeString("");
      objArr[2] = RuleMessage.class;
      objArr[3] = DebugLog.decodeString("");
      return new GenericCall(DEFAULT_INSTANCE, DebugLog.decodeString(""), objArr);
    }
    if (i == 3) {
      return new ConfigMessage();
    }
    if (i == 4) {
      return new ConfigBuilder();
    }
    if (i != 5) {
      return null;
    }
    return DEFAULT_INSTANCE;
  }
}
