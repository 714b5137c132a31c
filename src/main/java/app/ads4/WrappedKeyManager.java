/*
 * A KeyTypeManager for AdFlagsMessage keys. parseKey reads the message from bytes with the default
 * parse option, and validateKey checks its flags through KeyValidators. The manager reports the
 * RAW key format, a fixed type URL, and a new KeyManagerFactoryImpl on each getKeyManager call.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public final class WrappedKeyManager extends KeyTypeManager {

    public WrappedKeyManager() {
        super(AdFlagsMessage.class, new KeyFormatFactory());
    }

    @Override
    public final KeyManagerFactory getKeyManager() {
        return new KeyManagerFactoryImpl();
    }

    @Override
    public final String getKeyTypeUrl() {
        return StringDecoder.DebugLog.decodeString("");
    }

    @Override
    public final KeyFormatType getKeyFormat() {
        return KeyFormatType.RAW;
    }

    @Override
    public final ParsedKey parseKey(ByteSequence byteSequence) throws ProtoParseException {
        return AdFlagsMessage.parseFrom(byteSequence, ParseOption.DEFAULT);
    }

    @Override
    public final void validateKey(ParsedKey keyFormat) throws GeneralSecurityException {
        // The cast requires the parsed key to be an AdFlagsMessage, as parseKey produces.
        // Rejection is left to validateFlags.
        KeyValidators.validateFlags(((AdFlagsMessage) keyFormat).getFlags());
    }
}
