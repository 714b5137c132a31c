/*
 * Holds a generated message with a name, a tag list, an enabled flag, a version number and a
 * presence bit field; the has methods each test one bit of bitField0. A shared default instance is
 * built once and registered with GeneratedMessage in the static block. dynamicMethod answers
 * numbered requests from the generic message code.
 */
package app.core3;

import app.sync2.DebugLog;
public final class ClientOptions extends GeneratedMessage implements MessageFactory2 {
  public static ClientOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ClientOptions defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final boolean hasExtra() {
    return (bitField0 & 4) != 0;
  }

  public final int getTagsCount() {
    return tags.size();
  }

  public final ProtoList getTagsList() {
    return tags;
  }

  public final String getName() {
    return name;
  }

  public final boolean hasLimit() {
    return (bitField0 & 2) != 0;
  }

  public final boolean hasName() {
    return (bitField0 & 1) != 0;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final int getLevel() {
    // A converted value of 0 is reported as 1, so getLevel never returns 0; convert giving 3
    // returns 3.
    int convert = SettingsSupplier.convert(version);
    if (convert == 0) {
      return 1;
    }
    return convert;
  }

  private static final ClientOptions DEFAULT_INSTANCE = new ClientOptions();

  static {
    GeneratedMessage.registerDefaultInstance(ClientOptions.class, DEFAULT_INSTANCE);
  }

  /**
   * A fresh instance starts with an empty name and the shared empty tag list, so neither getter
   * returns null for it.
   */
  private ClientOptions() {
    name = "";
    tags = EmptyList.EMPTY;
  }

  private int bitField0;
  private int version;
  private ProtoList tags;
  private String name;
  private boolean enabled;

  @Override
  public final Object dynamicMethod(int method) {
    // Numbering is 1-based: 1 gives the byte 1, 3 a GenericCall over the default instance, 4 a new
    // instance, 5 a DefaultConfig builder, 6 the default instance, and 2 or any other value null.
    int i = method - 1;
    if (i == 0) {
      return (byte) 1;
    }
    if (i == 2) {
      Object[] objArr = new Object[6];
      objArr[0] = DebugLog.decodeString("");
      objArr[1] = DebugLog.decodeString("");
      objArr[2] = TruthyPredicate.INSTANCE;
      objArr[3] = DebugLog.decodeString("");
      objArr[4] = DebugLog.decodeString("");
      objArr[5] = DebugLog.decodeString("");
      return new GenericCall(DEFAULT_INSTANCE, DebugLog.decodeString(""), objArr);
    }
    if (i == 3) {
      return new ClientOptions();
    }
    if (i == 4) {
      return new DefaultConfig();
    }
    if (i != 5) {
      return null;
    }
    return DEFAULT_INSTANCE;
  }
}
