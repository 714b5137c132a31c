/*
 * Pairs a KeyTypeManager with the primitive class it should produce. wrapKey parses and validates
 * serialized key-format bytes, creates a key and packs its type URL, serialized bytes and key
 * state into a KeyData message. unwrapKey validates a parsed key and asks the manager for a
 * primitive of the chosen class.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public class KeyWrapper implements Tag3 {
    public final KeyTypeManager keyset;
    public final Class primitiveClass;

    public KeyWrapper(KeyTypeManager keyset, Class primitiveClass) {
        // The class must be one the manager has a key factory for, or Void.class, which lets
        // wrapKey work while unwrapKey always throws.
        if (!keyset.keyFactories.keySet().contains(primitiveClass)
                && !Void.class.equals(primitiveClass)) {
            throw new IllegalArgumentException(String.format(StringDecoder.DebugLog.decodeString(""),
                    keyset.toString(), primitiveClass.getName()));
        }
        this.keyset = keyset;
        this.primitiveClass = primitiveClass;
    }

    public final KeyData wrapKey(ByteSequence keyData) throws GeneralSecurityException {
        try {
            KeyCreator keyManager = keyset.getKeyManager();
            ParsedKey key = keyManager.parseKeyFormat(keyData);
            keyManager.validateKeyFormat(key);
            ParsedKey publicKey = keyManager.createKey(key);
            MessageBuilder keyBuilder = KeyData.newBuilder();
            String typeUrl = keyset.getKeyTypeUrl();
            // A builder that was already built copies its message before the next change.
            if (keyBuilder.isBuilt) {
                keyBuilder.copyOnWrite();
                keyBuilder.isBuilt = false;
            }
            KeyData.setStringAttr((KeyData) keyBuilder.instance, typeUrl);
            ByteBlock binary = publicKey.toByteBlock();
            if (keyBuilder.isBuilt) {
                keyBuilder.copyOnWrite();
                keyBuilder.isBuilt = false;
            }
            KeyData.setByteStringAttr((KeyData) keyBuilder.instance, binary);
            KeyState state = keyset.getKeyFormat();
            if (keyBuilder.isBuilt) {
                keyBuilder.copyOnWrite();
                keyBuilder.isBuilt = false;
            }
            KeyData.setKeyState((KeyData) keyBuilder.instance, state);
            return (KeyData) keyBuilder.build();
        } catch (IoFailure e) {
            throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""), e);
        }
    }

    public final Object unwrapKey(ParsedKey key) throws GeneralSecurityException {
        if (Void.class.equals(primitiveClass)) {
            throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""));
        }
        // Validation runs first, so a key that fails it never reaches getPrimitive.
        keyset.validateKey(key);
        return keyset.getPrimitive(key, primitiveClass);
    }
}
