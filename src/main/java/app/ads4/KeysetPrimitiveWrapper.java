/*
 * Exposes one Tag3 primitive through the KeysetPrimitive interface and reports the primitiveClass
 * of its KeyWrapper as the only key type.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Set;

public final class KeysetPrimitiveWrapper implements KeysetPrimitive {
    public final Tag3 primitiveSource;

    public KeysetPrimitiveWrapper(Tag3 primitive) {
        primitiveSource = primitive;
    }

    @Override
    public final Tag3 getPrimitive(Class cls) throws GeneralSecurityException {
        // The source is cast to KeyWrapper, so a source of any other Tag3 type throws
        // ClassCastException here. A class mismatch throws InternalError, not the declared
        // GeneralSecurityException.
        if (((KeyWrapper) primitiveSource).primitiveClass.equals(cls)) {
        	return primitiveSource;
        }
        throw new InternalError(StringDecoder.DebugLog.decodeString(""));
    }

    @Override
    public final Tag3 getPrimitiveInstance() {
        return primitiveSource;
    }

    @Override
    public final Class getPrimitiveClass() {
        // This is the runtime class of the source object, which can differ from the primitiveClass
        // compared in getPrimitive.
        return primitiveSource.getClass();
    }

    @Override
    public final Class getSecondaryClass() {
        return null;
    }

    @Override
    public final Set getKeyTypes() {
        return Collections.singleton(((KeyWrapper) primitiveSource).primitiveClass);
    }
}
