/*
 * Builds a key object from a serialized key record. It checks the type URL, parses the key message
 * and rejects any version other than 0. It then derives the parameters: key size from the key byte
 * count, tag size from the message params, and variant from the record's output prefix kind.
 * Finally it assembles the key with the record's id requirement.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public final class KeyGenerator extends PrimitiveFactory {
    public final ParameterParser factory = ComparableResult.instanceC;

    public KeyGenerator(ByteArrayWrapper objectId) {
        super(objectId);
    }

    @Override
    public final OutputPrefixSerializer createKey(SerializedKey key) throws GeneralSecurityException {
        KeyParserRef keyParser = ParserConstants.keyParser;
        // This check sits before the try block, so its IllegalArgumentException reaches the caller
        // as is, not converted to GeneralSecurityException.
        if (!key.typeUrl.equals(StringDecoder.DebugLog.decodeString(""))) {
            throw new IllegalArgumentException(StringDecoder.DebugLog.decodeString(""));
        }
        try {
            KeyMessage message = KeyMessage.parseFrom(key.keyValue, ParseOption.DEFAULT);
            // Only version 0 is accepted; any other version stops the build.
            if (message.getVersion() != 0) {
                throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""));
            }
            AesKeyParamsBuilder paramsBuilder = new AesKeyParamsBuilder();
            // The size comes from the actual key bytes, e.g. a 32-byte key value gives a key size
            // of 32.
            paramsBuilder.setKeySize(message.getKeyValue().size());
            paramsBuilder.setTagSize(message.getParams().getTagSize());
            PrefixKind prefixKind = key.prefixKind;
            TagVariant variant;
            // Map the serialized output prefix kind onto the parameter variant.
            switch (prefixKind.ordinal()) {
                case 1:
                    variant = TagVariant.TINK;
                    break;
                case 2:
                    variant = TagVariant.LEGACY;
                    break;
                case 3:
                    variant = TagVariant.NO_PREFIX;
                    break;
                case 4:
                    variant = TagVariant.CRUNCHY;
                    break;
                // Ordinal 0 and any ordinal above 4 end here, and the error message carries the
                // kind's protobuf number.
                default:
                    int number = prefixKind.getNumber();
                    throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString("") + number);
            }
            paramsBuilder.variant = variant;
            AesKeyParams params = paramsBuilder.build();
            KeyBuilder keyBuilder = new KeyBuilder();
            keyBuilder.params = params;
            ByteArrayWrapper keyBytes = ByteArrayWrapper.of(message.getKeyValue().toByteArray());
            keyBuilder.keyBytes = new DelegatingHandler(keyBytes, 6);
            keyBuilder.idRequirement = key.idRequirement;
            return keyBuilder.build();
        } catch (IoFailure | IllegalArgumentException unused) {
            throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""));
        }
    }
}
