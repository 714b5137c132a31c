/*
 * Takes a snapshot of a key registry's four maps at construction. Each is copied into a new
 * HashMap, so entries added to or removed from the source maps later don't appear here.
 * getPrimitive finds a factory by the serialized-key class together with the key's serialization
 * id.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class PrimitiveRegistry2 {
    public final HashMap keyManagers;
    public final HashMap primitiveManagers;
    public final HashMap keyCreators;
    public final HashMap wrappers;

    public PrimitiveRegistry2(KeyRegistry keyRegistry) {
        this.primitiveManagers = new HashMap(keyRegistry.typeRegistry);
        this.keyManagers = new HashMap(keyRegistry.templateRegistry);
        this.keyCreators = new HashMap(keyRegistry.formatRegistry);
        this.wrappers = new HashMap(keyRegistry.primitiveRegistry);
    }

    public final BuilderSink getPrimitive(SerializedKey key) throws GeneralSecurityException {
        ClassKey classKey = new ClassKey(SerializedKey.class, key.serializationId);
        // A lookup succeeds only for an entry stored under an equal ClassKey. Otherwise the
        // GeneralSecurityException names the requested key.
        if (this.keyManagers.containsKey(classKey)) {
            return ((PrimitiveFactory) this.keyManagers.get(classKey)).createKey(key);
        }
        throw new GeneralSecurityException(com.anythink.expressad.advanced.c.ufoLg_2.ufoLg("", new StringBuilder(), classKey.toString(), ""));
    }
}
