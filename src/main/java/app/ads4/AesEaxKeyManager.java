/*
 * Key manager for AesEaxKeyProto keys described by ProtoSettings. It validates a requested format,
 * lists three default formats, parses stored settings, and creates new keys from fresh random
 * bytes. The settings' getFlags() value serves as the key length in bytes, and validateKeyFormat
 * accepts only 32.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AesEaxKeyManager extends KeyManager {
    public AesEaxKeyManager() {
        super(ProtoSettings.class);
    }
    @Override
    public final void validateKeyFormat(ParsedKey parameters)
            throws GeneralSecurityException {
        final ProtoSettings settings = (ProtoSettings) parameters;
        ParamValidator.validate(settings.getSettings());
        // The flags value is the length that createKey passes to RandomBytes.generate, so only
        // 32-byte keys pass this check. createKey does not repeat the check.
        if (settings.getFlags() != 32) {
            throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
        }
    }
    @Override
    public final Map keyFormats()
            throws GeneralSecurityException {
        // All three entries are built the same way from defaulted builders, so they share default
        // settings. The first two are tagged 1 and the third is tagged 3.
        final Map<String, TaggedValue> result = new HashMap<String, TaggedValue>();
        ProtoSettingsBuilder settingsBuilder = ProtoSettings.newBuilder();
        settingsBuilder.applyDefaults();
        ConfigMessage4Builder configBuilder = ConfigMessage4.newBuilder();
        configBuilder.applyDefaults();
        settingsBuilder.setSettings((ConfigMessage4) configBuilder.build());
        ProtoSettings settings = (ProtoSettings) settingsBuilder.build();
        result.put(StringTable.StringLookup.decodeString(""),
            new TaggedValue(settings, 1));

        settingsBuilder = ProtoSettings.newBuilder();
        settingsBuilder.applyDefaults();
        configBuilder = ConfigMessage4.newBuilder();
        configBuilder.applyDefaults();
        settingsBuilder.setSettings((ConfigMessage4) configBuilder.build());
        settings = (ProtoSettings) settingsBuilder.build();
        result.put(StringTable.StringLookup.decodeString(""),
            new TaggedValue(settings, 1));

        settingsBuilder = ProtoSettings.newBuilder();
        settingsBuilder.applyDefaults();
        configBuilder = ConfigMessage4.newBuilder();
        configBuilder.applyDefaults();
        settingsBuilder.setSettings((ConfigMessage4) configBuilder.build());
        settings = (ProtoSettings) settingsBuilder.build();
        result.put(StringTable.StringLookup.decodeString(""),
            new TaggedValue(settings, 3));
        // The map is wrapped as unmodifiable, so callers cannot add or replace formats.
        return Collections.unmodifiableMap(result);
    }
    @Override
    public final ParsedKey parseKey(ByteSequence byteString)
            throws IoFailure {
        return ProtoSettings.parseFrom(
                byteString, ParseOption.DEFAULT);
    }
    @Override
    public final ParsedKey createKey(ParsedKey parameters)
            throws GeneralSecurityException {
        final ProtoSettings settings = (ProtoSettings) parameters;
        final MessageBuilder key = AesEaxKeyProto.newBuilder();
        // A builder that was already built copies its message before each change.
        if (key.isBuilt) {
            key.copyOnWrite();
            key.isBuilt = false;
        }
        // The key value is cleared first and then refilled with settings.getFlags() random bytes
        // copied into a byte sequence. The settings' nested params are set on the key before
        // build.
        AesEaxKeyProto.clearKeyValue((AesEaxKeyProto) key.instance);
        byte[] keyValue = RandomBytes.generate(settings.getFlags());
        final LiteralByteSequence keyBytes = ByteSequence.copyRange(0, keyValue.length, keyValue);
        if (key.isBuilt) {
            key.copyOnWrite();
            key.isBuilt = false;
        }
        AesEaxKeyProto.setKeyValue((AesEaxKeyProto) key.instance, keyBytes);
        final ConfigMessage4 params = settings.getSettings();
        if (key.isBuilt) {
            key.copyOnWrite();
            key.isBuilt = false;
        }
        AesEaxKeyProto.setParams((AesEaxKeyProto) key.instance, params);
        return (AesEaxKeyProto) key.build();
    }
}
