/*
 * Manages keys held as KeysetMessage: it offers four named templates, parses keys from bytes,
 * checks their params and key data, and builds new keys. Creation derives a hash type from the
 * params and makes an AES key from the key data through AesKeyManager. It then packs both into a
 * KeyFormat with version 0. The template map it returns is read-only, so callers cannot change it.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SymmetricKeyManager extends KeyManagerBase {
    public SymmetricKeyManager() {
        super(KeysetMessage.class);
    }

    @Override
    public final Map keyTemplates() throws GeneralSecurityException {
        HashMap hashMap = new HashMap();
        // Each template's first two arguments are equal, 16 or 32, and each size is paired once
        // with a third argument of 1 and once with 3.
        hashMap.put(StringDecoder.DebugLog.decodeString(""), KeyTemplateFactory.createTemplate(16, 16, 1));
        hashMap.put(StringDecoder.DebugLog.decodeString(""), KeyTemplateFactory.createTemplate(16, 16, 3));
        hashMap.put(StringDecoder.DebugLog.decodeString(""), KeyTemplateFactory.createTemplate(32, 32, 1));
        hashMap.put(StringDecoder.DebugLog.decodeString(""), KeyTemplateFactory.createTemplate(32, 32, 3));
        return Collections.unmodifiableMap(hashMap);
    }

    @Override
    public final ParsedKey parseKey(ByteSequence byteSequence) throws IoFailure {
        return KeysetMessage.parseFrom(byteSequence, ParseOption.defaultOption);
    }

    @Override
    public final void validateKey(ParsedKey parsedKey) throws GeneralSecurityException {
        KeysetMessage keysetMessage = (KeysetMessage) parsedKey;
        new ParamsValidator();
        KeyParams params = keysetMessage.getParams();
        // Params revision and length are checked first; validation stops at the first check that
        // throws.
        VersionValidator.validateVersion(params.getRevision());
        ParamsValidator.validateLength(params.getLength());
        new KeySizeValidator();
        ProtoConfig keyData = keysetMessage.getKeyData();
        // Key data must report a version of at least 16, so a version of 15 throws and 16 passes
        // on to the key size check.
        if (keyData.getVersion() < 16) {
            throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""));
        }
        KeySizeValidator.validateKeySize(keyData.getConfig());
        VersionValidator.validateVersion(keysetMessage.getParams().getRevision());
    }

    @Override
    public final ParsedKey createKey(ParsedKey parsedKey) throws GeneralSecurityException {
        KeysetMessage keysetMessage = (KeysetMessage) parsedKey;
        new ParamsValidator();
        // The hash type comes from the params and the AES key from the key data, so both parts of
        // the format are used.
        HashType hashType = AesGcmKeyManager.toHashType(keysetMessage.getParams());
        new KeySizeValidator();
        ParsedKey createKey = new AesKeyManager().createKey(keysetMessage.getKeyData());
        MessageBuilder newBuilder = KeyFormat.newBuilder();
        // Before each setter the builder must be mutable: if build has marked it built, a mutable
        // copy is made and the flag cleared, so the setter never changes a message already handed
        // out.
        if (newBuilder.built) {
            newBuilder.makeMutableCopy();
            newBuilder.built = false;
        }
        KeyFormat.setParams((KeyFormat) newBuilder.message, hashType);
        AesKey aesKey = (AesKey) createKey;
        if (newBuilder.built) {
            newBuilder.makeMutableCopy();
            newBuilder.built = false;
        }
        KeyFormat.setKeyData((KeyFormat) newBuilder.message, aesKey);
        if (newBuilder.built) {
            newBuilder.makeMutableCopy();
            newBuilder.built = false;
        }
        // Every key created here is given version 0.
        KeyFormat.setVersion((KeyFormat) newBuilder.message, 0);
        return (KeyFormat) newBuilder.build();
    }
}
