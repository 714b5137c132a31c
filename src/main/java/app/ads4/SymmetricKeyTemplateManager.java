/*
 * Manages keys described by KeyFormatProto. It offers two named templates, each wrapping its own
 * fresh KeyFormatProto builder, one tagged 1 and one tagged 3. It parses formats from bytes and
 * creates ProtoMessage5 keys whose payload is 32 random bytes. Creation does not read the given
 * format, so every new key has the same shape.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SymmetricKeyTemplateManager extends KeyManagerBase {
    public SymmetricKeyTemplateManager() {
        super(KeyFormatProto.class);
    }

    @Override
    public final Map keyTemplates() throws GeneralSecurityException {
        HashMap hashMap = new HashMap();
        TaggedValue taggedValue = new TaggedValue(KeyFormatProto.newBuilder(), 1);
        hashMap.put(StringDecoder.DebugLog.decodeString(""), taggedValue);
        TaggedValue taggedValue2 = new TaggedValue(KeyFormatProto.newBuilder(), 3);
        hashMap.put(StringDecoder.DebugLog.decodeString(""), taggedValue2);
        return Collections.unmodifiableMap(hashMap);
    }

    @Override
    public final ParsedKey parseKey(ByteSequence byteSequence) throws IoFailure {
        return KeyFormatProto.parseFrom(byteSequence, ParseOption.defaultOption);
    }

    @Override
    public final void validateKey(ParsedKey parsedKey) throws GeneralSecurityException {
    }

    @Override
    public final ParsedKey createKey(ParsedKey parsedKey) throws GeneralSecurityException {
        MessageBuilder messageBuilder = ProtoMessage5.newBuilder();
        // The builder must be mutable before each setter; if it is marked built, a mutable copy is
        // made and the flag cleared first.
        if (messageBuilder.built) {
            messageBuilder.makeMutableCopy();
            messageBuilder.built = false;
        }
        // Flags are cleared before the payload is set, so a new key carries only the random
        // payload.
        ProtoMessage5.clearFlags((ProtoMessage5) messageBuilder.message);
        // Fresh random bytes are drawn on every call; the range 0 to randomBytes.length covers the
        // whole 32-byte array.
        byte[] randomBytes = RandomSource.randomBytes(32);
        ByteArraySequence copyRange = ByteSequence.copyRange(0, randomBytes.length, randomBytes);
        if (messageBuilder.built) {
            messageBuilder.makeMutableCopy();
            messageBuilder.built = false;
        }
        ProtoMessage5.setPayload((ProtoMessage5) messageBuilder.message, copyRange);
        return (ProtoMessage5) messageBuilder.build();
    }
}
