/*
 * Key manager for RandomKeyFormat. validateKey only casts the format, and parseKey decodes a
 * format with the default registry. createKey returns a RandomKey holding 32 freshly generated
 * random bytes. enableLogging offers the default format under two tags, 1 and 3.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** This key manager produces new instances of {@code RandomKey}. */
public final class RandomKeyManager extends KeyManagerBase {
  public RandomKeyManager() {
    super(RandomKeyFormat.class);
  }
  @Override
  public void validateKey(ProtoMessage keyProto)
      throws GeneralSecurityException {
    // only checks the type of the format
    RandomKeyFormat keyFormat = (RandomKeyFormat) keyProto;
  }
  @Override
  public ProtoMessage parseKey(ByteSequence protoByteString) throws IoFailure {
    return RandomKeyFormat.parseFrom(protoByteString, ParseRegistry.DEFAULT);
  }
  @Override
  public ProtoMessage createKey(ProtoMessage format) throws GeneralSecurityException {
    RandomKeyFormat keyFormat = (RandomKeyFormat) format;
    MessageBuilder keyProtoBuilder = RandomKey.newBuilder();
    // a message that was already built is copied before it is changed
    if (keyProtoBuilder.built) {
      keyProtoBuilder.ensureMutable();
      keyProtoBuilder.built = false;
    }
    // setKeyBytes takes only the message, so the value it writes is fixed inside RandomKey. The
    // key material itself is set afterwards by setKeyValue.
    RandomKey.setKeyBytes((RandomKey) keyProtoBuilder.message);
    // The length is fixed at 32 and does not depend on the format's contents.
    byte[] keyBytes = RandomBytes.generate(32);
    LiteralByteSequence byteString = ByteSequence.copyRange(0, keyBytes.length, keyBytes);
    if (keyProtoBuilder.built) {
      keyProtoBuilder.ensureMutable();
      keyProtoBuilder.built = false;
    }
    RandomKey.setKeyValue((RandomKey) keyProtoBuilder.message, byteString);
    return (RandomKey) keyProtoBuilder.build();
  }
  @Override
  public Map enableLogging()
      throws GeneralSecurityException {
    HashMap result = new HashMap<>();
    // Both entries use RandomKeyFormat.getDefaultInstance() and differ only in their tag.
    TaggedValue typeOneFormat =
        new TaggedValue(RandomKeyFormat.getDefaultInstance(), 1);
    result.put(StringDecoder.DebugLog.decodeString(""), typeOneFormat);
    TaggedValue typeThreeFormat =
        new TaggedValue(RandomKeyFormat.getDefaultInstance(), 3);
    result.put(StringDecoder.DebugLog.decodeString(""), typeThreeFormat);
    return Collections.unmodifiableMap(result);
  }
}
