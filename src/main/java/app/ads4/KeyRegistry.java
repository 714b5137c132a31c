/*
 * Holds four maps keyed by format and class pairs and registers entries under a first-wins rule. A
 * key seen for the first time is stored. A repeat passes only if the stored entry and the new one
 * are equal in both directions, and any other repeat throws GeneralSecurityException with the key
 * appended to the message. The copying constructor starts from new HashMaps holding a
 * PrimitiveRegistry2's entries, so later registrations here leave that registry's maps unchanged.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class KeyRegistry {

    /**
     * Filled by registerKeyFormat. None of the four maps is locked, so concurrent registration
     * needs synchronization from the caller.
     */
    public final HashMap typeRegistry;

    /**
     * Filled by registerKeyType and keyed by TypeKey.
     */
    public final HashMap templateRegistry;

    /**
     * Filled by registerKeyTemplate and keyed by PairKey.
     */
    public final HashMap formatRegistry;

    /**
     * Filled by registerKeyAlgorithm and keyed by TypeKey.
     */
    public final HashMap primitiveRegistry;

    public KeyRegistry() {
        typeRegistry = new HashMap();
        templateRegistry = new HashMap();
        formatRegistry = new HashMap();
        primitiveRegistry = new HashMap();
    }

    public KeyRegistry(PrimitiveRegistry2 primitiveRegistry2) {
        typeRegistry = new HashMap(primitiveRegistry2.keyManagers);
        templateRegistry = new HashMap(primitiveRegistry2.primitiveManagers);
        formatRegistry = new HashMap(primitiveRegistry2.keyCreators);
        primitiveRegistry = new HashMap(primitiveRegistry2.wrappers);
    }

    public final void registerKeyTemplate(KeyTemplateSpec spec) throws GeneralSecurityException {
        PairKey key = new PairKey(spec.keyFormat, spec.keyClass);
        if (formatRegistry.containsKey(key)) {
            KeyTemplateEntry existing = (KeyTemplateEntry) formatRegistry.get(key);
            // Equality is checked in both directions, so an asymmetric equals on either side
            // cannot let a differing entry through. Registering an equal spec again leaves the map
            // unchanged.
            if (!existing.equals(spec) || !spec.equals(existing)) {
                throw new GeneralSecurityException(
                        StringDecoder.DebugLog.decodeString("").concat(key.toString()));
            }
        } else {
            formatRegistry.put(key, spec);
        }
    }

    public final void registerKeyFormat(KeyFormatSpec spec) throws GeneralSecurityException {
        PairKey key = new PairKey(spec.keyClass, spec.keyFormat);
        if (typeRegistry.containsKey(key)) {
            KeyFormatEntry existing = (KeyFormatEntry) typeRegistry.get(key);
            // The same both-ways check applies here: an equal spec is a no-op, and anything else
            // fails without replacing the stored entry.
            if (!existing.equals(spec) || !spec.equals(existing)) {
                throw new GeneralSecurityException(
                        StringDecoder.DebugLog.decodeString("").concat(key.toString()));
            }
        } else {
            typeRegistry.put(key, spec);
        }
    }

    public final void registerKeyAlgorithm(KeyAlgorithm algorithm) throws GeneralSecurityException {
        TypeKey key = new TypeKey(algorithm.keyFormat, algorithm.keyClass);
        if (primitiveRegistry.containsKey(key)) {
            KeyAlgorithmEntry existing = (KeyAlgorithmEntry) primitiveRegistry.get(key);
            if (!existing.equals(algorithm) || !algorithm.equals(existing)) {
                throw new GeneralSecurityException(
                        StringDecoder.DebugLog.decodeString("").concat(key.toString()));
            }
        } else {
            primitiveRegistry.put(key, algorithm);
        }
    }

    public final void registerKeyType(KeyGenerator generator) throws GeneralSecurityException {
        TypeKey key = new TypeKey(
                generator.keyClass,
                generator.keyFormat);
        if (templateRegistry.containsKey(key)) {
            KeyGeneratorEntry existing = (KeyGeneratorEntry) templateRegistry.get(key);
            // As in the other methods, a failed check throws before any put, so the first
            // registered generator stays in place.
            if (!existing.equals(generator) || !generator.equals(existing)) {
                throw new GeneralSecurityException(
                        StringDecoder.DebugLog.decodeString("").concat(key.toString()));
            }
        } else {
            templateRegistry.put(key, generator);
        }
    }

}
