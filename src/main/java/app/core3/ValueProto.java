package app.core3;

import app.sync2.DebugLog;
public final class ValueProto extends GeneratedMessage
    implements MessageFactory2 {
  private static final ValueProto DEFAULT_INSTANCE = new ValueProto();
  private int bits;
  private int kind_;
  private boolean enabled_;
  private double threshold_;
  private ProtoList payload_ = ProtoArrayList.EMPTY;
  private String name_ = "";
  private String label_ = "";

  static {
    registerDefaultInstance(
      ValueProto.class, DEFAULT_INSTANCE);
  }

  // 1: initialized flag, 3: message info, 4: new instance, 5: builder, 6: default instance.
  @Override
  public final Object dynamicMethod(int methodToInvoke) {
    if (methodToInvoke == 1) {
      return (byte) 1;
    }
    if (methodToInvoke == 3) {
      Object[] parameters = new Object[] {
          DebugLog.decodeString(""),
          DebugLog.decodeString(""),
          CodeChecker.INSTANCE,
          DebugLog.decodeString(""),
          ValueProto.class,
          DebugLog.decodeString(""),
          DebugLog.decodeString(""),
          DebugLog.decodeString(""),
          DebugLog.decodeString(""),
      };
      String info = DebugLog.decodeString("");
      return new GenericCall(
          DEFAULT_INSTANCE, info, parameters);
    }
    if (methodToInvoke == 4) {
      return new ValueProto();
    }
    if (methodToInvoke == 5) {
      return new ProtoBuilder();
    }
    if (methodToInvoke == 6) {
      return DEFAULT_INSTANCE;
    }
    return null;
  }

  /** Returns the default instance. */
  public static ValueProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final boolean hasThreshold() {
    return (bits & 0x00000008) != 0;
  }

  public final double getThreshold() {
    return threshold_;
  }

  public final ProtoList getPayload() {
    return payload_;
  }

  public final String getLabel() {
    return label_;
  }

  public final boolean hasName() {
    return (bits & 0x00000010) != 0;
  }

  public final boolean hasEnabled() {
    return (bits & 0x00000004) != 0;
  }

  public final boolean getEnabled() {
    return enabled_;
  }

  public final int getKind() {
    int result = kind_;
    int result2 = result != 0 ? result != 1 ? result != 2 ? result != 3 ? result != 4 ? 0 : 5 : 4 : 3 : 2 : 1;
    return result2 == 0 ? 1 : result2;
  }

  public final String getName() {
    return name_;
  }
}
