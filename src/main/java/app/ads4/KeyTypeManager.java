/*
 * Base for key types that map each requested primitive class to a KeyFactoryBase. The constructor
 * indexes the given factories by their keyClass, and getPrimitive finds the factory for a class
 * and lets it create the primitive from a parsed key. Subclasses supply the type URL, parsing,
 * validation and key format.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class KeyTypeManager {
    public final Class keyClass;
    public final Class primitiveClass;
    public final Map keyFactories;
    public KeyTypeManager(
            Class primitiveClass,
            KeyFactoryBase... keyFactories) {
        // The keyClass field takes the constructor's primitiveClass argument. The primitiveClass
        // field below is the first factory's keyClass, or Void.class when no factories are given.
        this.keyClass = primitiveClass;
        Map<Class, KeyFactoryBase> keyFactoriesMap = new HashMap<Class, KeyFactoryBase>();
        for (int i = 0; i < keyFactories.length; i++) {
            KeyFactoryBase factory = keyFactories[i];
            // Two factories with the same keyClass make construction fail, and the message names
            // that class.
            if (keyFactoriesMap.containsKey(factory.keyClass)) {
                throw new IllegalArgumentException(StringTable.StringLookup.decodeString("")
                        + factory.keyClass.getCanonicalName());
            }
            keyFactoriesMap.put(factory.keyClass, factory);
        }
        this.primitiveClass = keyFactories.length > 0 ? keyFactories[0].keyClass : Void.class;

        this.keyFactories = Collections.unmodifiableMap(keyFactoriesMap);
    }
    public abstract String getKeyTypeUrl();
    public abstract ParsedKey parseKey(ByteSequence byteString)
            throws IoFailure;
    public abstract void validateKey(ParsedKey key)
            throws GeneralSecurityException;
    public abstract KeyFormat getKeyFormat();
    public KeyManager getKeyManager() {
        throw new UnsupportedOperationException(StringTable.StringLookup.decodeString(""));
    }
    public int getVersion() {
        return 1;
    }
    public final Object getPrimitive(
            ParsedKey key, Class primitiveClass)
            throws GeneralSecurityException {
        // A class with no registered factory throws IllegalArgumentException instead of returning
        // null.
        KeyFactoryBase factory = (KeyFactoryBase) keyFactories.get(primitiveClass);
        if (factory == null) {
            throw new IllegalArgumentException(
                    com.anythink.expressad.advanced.c.ufoLg_2.ufoLg("",
                            new StringBuilder(),
                            primitiveClass.getCanonicalName(),
                            ""));
        }
        return factory.createPrimitive(key);
    }
}
