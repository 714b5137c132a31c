/*
 * Manages keys that are stored as SerializedMessage. It parses raw bytes into that message and
 * checks the key's flags and key-data length through KeyValidators. It reports version 2 and the
 * STANDARD material kind, and it supplies AesGcmKeyFactory3 and AesGcmPrimitiveFactory3 as its
 * factories. The static createKey builds a SignalRequestProto holding a given value and pairs it
 * with a tag.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public final class AesGcmKeyManager3 extends KeyTypeManager {
    @Override
    public final KeyFactoryBase getKeyManager() {
        return new AesGcmKeyFactory3();
    }
    
    @Override
    public final KeyMaterialKind getKeyFormat() {
        return KeyMaterialKind.STANDARD;
    }
    
    @Override
    public final int getVersion() {
        return 2;
    }
    
    @Override
    public final void validateKey(ParsedKey key) throws GeneralSecurityException {
        // A key of any other type fails here with ClassCastException before any validation runs.
        SerializedMessage message = (SerializedMessage) key;
        KeyValidators.checkFlags(message.getFlags());
        // Only the byte length of the key data is passed on, not its contents.
        KeyValidators.checkKeySize(message.getKeyData().size());
    }
    
    public AesGcmKeyManager3() {
        super(SerializedMessage.class, new AesGcmPrimitiveFactory3());
    }
    
    @Override
    public final ParsedKey parseKey(ByteSequence bytes) throws IoFailure {
        return SerializedMessage.parseFrom(bytes, ParseOption.DEFAULT);
    }
    
    @Override
    public final String getKeyTypeUrl() {
        return StringTable.StringLookup.get("");
    }
    
    public static TaggedValue createKey(int value, int tag) {
        final MessageBuilder builder = SignalRequestProto.getRequestBuilder();
        
        // The builder may already have produced a message. Copying first keeps setValue from
        // changing that earlier result, and clearing built keeps the copy from being repeated.
        if (builder.built) {
            builder.makeMutableCopy();
            builder.built = false;
        }
        
        SignalRequestProto.setValue((SignalRequestProto) builder.instance, value);
        SignalRequestProto request = (SignalRequestProto) builder.build();
        return new TaggedValue(request, tag);
    }
}
