/*
 * Key manager for ProtoConfig formats. validateKey rejects a format whose getVersion() is below 16
 * and then checks its nested config with AesKeyFormat.validate. parseKey decodes a serialized
 * format with the default registry. createKey builds a ProtoConfigKey that holds the format's
 * config and getVersion() random bytes. enableLogging returns an unmodifiable map of ten preset
 * formats made with AesKeyFormat.create.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This key manager produces new instances of {@code ProtoConfigKey} from
 * {@code ProtoConfig} formats of at least 16 bytes.
 */
public final class AesKeyManager
    extends KeyManagerBase {
  public AesKeyManager() {
    super(ProtoConfig.class);
  }
  @Override
  public void validateKey(ProtoMessage keyProto)
      throws GeneralSecurityException {
    ProtoConfig keyFormat = (ProtoConfig) keyProto;
    // 0x10 is 16, so a format asking for 15 bytes fails here, while one asking for 16 or more goes
    // on to the config check.
    if (keyFormat.getVersion() < 0x10) {
      throw new GeneralSecurityException(
          StringDecoder.DebugLog.decodeString(""));
    }
    AesKeyFormat.validate(keyFormat.getConfig());
  }
  @Override
  public ProtoMessage parseKey(ByteSequence protoByteString) throws IoFailure {
    return ProtoConfig.parseFrom(protoByteString, ParseRegistry.DEFAULT);
  }
  @Override
  public ProtoMessage createKey(ProtoMessage format)
      throws GeneralSecurityException {
    ProtoConfig keyFormat = (ProtoConfig) format;
    MessageBuilder keyProtoBuilder =
        ProtoConfigKey.newBuilder();
    // a message that was already built is copied before it is changed
    if (keyProtoBuilder.built) {
      keyProtoBuilder.ensureMutable();
      keyProtoBuilder.built = false;
    }
    // setVersion is passed only the message, so the value it writes is fixed inside ProtoConfigKey
    // and does not come from the format.
    ProtoConfigKey.setVersion((ProtoConfigKey) keyProtoBuilder.message);
    if (keyProtoBuilder.built) {
      keyProtoBuilder.ensureMutable();
      keyProtoBuilder.built = false;
    }
    ProtoConfigKey.setConfig((ProtoConfigKey) keyProtoBuilder.message, keyFormat.getConfig());
    // The key length comes straight from getVersion(). A format that passed validateKey yields at
    // least 16 bytes; for example, 32 gives a 32-byte key.
    byte[] keyBytes = RandomBytes.generate( keyFormat.getVersion());
    // Offset 0 and keyBytes.length cover the whole generated array.
    LiteralByteSequence byteString =
        ByteSequence.copyRange(0, keyBytes.length, keyBytes);
    // The same built check comes before every setter, so no change is made to a message that
    // build() has already returned.
    if (keyProtoBuilder.built) {
      keyProtoBuilder.ensureMutable();
      keyProtoBuilder.built = false;
    }
    ProtoConfigKey.wrap((ProtoConfigKey) keyProtoBuilder.message, byteString);
    return (ProtoConfigKey) keyProtoBuilder.build();
  }
  @Override
  public Map enableLogging()
      throws GeneralSecurityException {
    // There are ten entries. A first argument of 32 goes with 0x5 and a second argument of 16 or
    // 32. A first argument of 64 goes with 0x6 and a second argument of 16, 32 or 64. Each pair
    // appears once with last argument 0x1 and once with 0x3.
    HashMap result = new HashMap<>();
    result.put(StringDecoder.DebugLog.decodeString(""),
            AesKeyFormat.create( 32, 16, 0x5, 0x1));
    result.put(StringDecoder.DebugLog.decodeString(""),
            AesKeyFormat.create( 32, 16, 0x5, 0x3));
    result.put(StringDecoder.DebugLog.decodeString(""),
            AesKeyFormat.create( 32, 32, 0x5, 0x1));
    result.put(StringDecoder.DebugLog.decodeString(""),
            AesKeyFormat.create( 32, 32, 0x5, 0x3));

    result.put(StringDecoder.DebugLog.decodeString(""),
            AesKeyFormat.create(64, 16, 0x6, 0x1));
    result.put(StringDecoder.DebugLog.decodeString(""),
            AesKeyFormat.create(64, 16, 0x6, 0x3));
    result.put(StringDecoder.DebugLog.decodeString(""),
            AesKeyFormat.create(64, 32, 0x6, 0x1));
    result.put(StringDecoder.DebugLog.decodeString(""),
            AesKeyFormat.create(64, 32, 0x6, 0x3));
    result.put(StringDecoder.DebugLog.decodeString(""),
            AesKeyFormat.create(64, 64, 0x6, 0x1));
    result.put(StringDecoder.DebugLog.decodeString(""),
            AesKeyFormat.create(64, 64, 0x6, 0x3));
    // The map is wrapped unmodifiable, so callers cannot add or replace preset formats.
    return Collections.unmodifiableMap(result);
  }
}
