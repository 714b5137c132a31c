package app.core3;

public final class ConfigMessage extends GeneratedMessage implements MessageFactory2 {
  public static ConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final ProtoList getUnknownFields() {
    return unknownFields;
  }

  public final ArgumentListMessage getOptions() {
    ArgumentListMessage value = options;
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
    int i = method - 1;
    if (i == 0) {
      return (byte) 1;
    }
    if (i == 2) {
      Object[] objArr = new Object[4];
      objArr[0] = StringTable.StringSource.decodeString("");
      objArr[1] = StringTable.StringSource.decodeString("");
      objArr[2] = RuleMessage.class;
      objArr[3] = StringTable.StringSource.decodeString("");
      return new GenericCall(DEFAULT_INSTANCE, StringTable.StringSource.decodeString(""), objArr);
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
