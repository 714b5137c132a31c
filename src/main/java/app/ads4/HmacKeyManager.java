/*
 * Key manager for ProtoConfig3 formats. validateKey accepts only a getMode() of exactly 64.
 * parseKey decodes a format with the default registry. createKey fills a ClientSettings message
 * with getMode() random bytes and then clears its state. enableLogging returns an unmodifiable map
 * of two preset formats, tagged 1 and 3.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This key manager produces new instances of {@code ClientSettings} from
 * {@code ProtoConfig3} formats that ask for 64 bytes.
 */
public final class HmacKeyManager extends KeyManagerBase {
  public HmacKeyManager() {
    super(ProtoConfig3.class);
  }
  @Override
  public void validateKey(ProtoMessage keyProto)
      throws GeneralSecurityException {
    ProtoConfig3 hmacKeyFormat = (ProtoConfig3) keyProto;
    // Any other value, for example 32 or 128, throws InvalidAlgorithmParameterException, and the
    // message includes the rejected size.
    if (hmacKeyFormat.getMode() != 64) {
      int keySize = hmacKeyFormat.getMode();
      throw new InvalidAlgorithmParameterException(
          StringConcat.Parts.join("", new StringBuilder(), keySize, ""));
    }
  }
  @Override
  public ProtoMessage parseKey(ByteSequence protoByteString) throws IoFailure {
    return ProtoConfig3.parseFrom(protoByteString, ParseRegistry.DEFAULT);
  }
  @Override
  public ProtoMessage createKey(ProtoMessage format) throws GeneralSecurityException {
    ProtoConfig3 hmacKeyFormat = (ProtoConfig3) format;
    MessageBuilder keyProtoBuilder = ClientSettings.newBuilder();
    // The random bytes are generated before the builder is changed. A validated format makes this
    // 64 bytes.
    byte[] keyBytes = RandomBytes.generate(hmacKeyFormat.getMode());
    LiteralByteSequence byteString = ByteSequence.copyRange(0, keyBytes.length, keyBytes);
    // a message that was already built is copied before it is changed
    if (keyProtoBuilder.built) {
      keyProtoBuilder.ensureMutable();
      keyProtoBuilder.built = false;
    }
    ClientSettings.setSettings((ClientSettings) keyProtoBuilder.message, byteString);
    if (keyProtoBuilder.built) {
      keyProtoBuilder.ensureMutable();
      keyProtoBuilder.built = false;
    }
    // clearState runs after the key bytes are set and before build().
    ClientSettings.clearState((ClientSettings) keyProtoBuilder.message);
    return (ClientSettings) keyProtoBuilder.build();
  }
  @Override
  public Map enableLogging()
      throws GeneralSecurityException {
    HashMap result = new HashMap<>();

    // Each preset is built from a fresh builder, with setMode called without an argument. The two
    // presets therefore differ only in the tag passed to TaggedValue.
    MessageBuilder builder1 = ProtoConfig3.newBuilder();
    if (builder1.built) {
      builder1.ensureMutable();
      builder1.built = false;
    }
    ProtoConfig3.setMode((ProtoConfig3) builder1.message);
    ProtoConfig3 hmacKeyFormat = (ProtoConfig3) builder1.build();
    result.put(StringDecoder.DebugLog.decodeString(""),
            new TaggedValue(hmacKeyFormat, 1));

    MessageBuilder builder2 = ProtoConfig3.newBuilder();
    if (builder2.built) {
      builder2.ensureMutable();
      builder2.built = false;
    }
    ProtoConfig3.setMode((ProtoConfig3) builder2.message);
    ProtoConfig3 hmacKeyFormat2 = (ProtoConfig3) builder2.build();
    result.put(StringDecoder.DebugLog.decodeString(""),
            new TaggedValue(hmacKeyFormat2, 3));

    return Collections.unmodifiableMap(result);
  }
}
