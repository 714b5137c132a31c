/*
 * Wrapper that declares WrappedPrimitive as both its input and its output primitive class, and
 * wraps keyset data by building a KeyRegistrationCheck around it.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.util.logging.Logger;

public final class KeyFactory3 implements KeysetWrapper {
    static {
        Logger.getLogger(KeyFactory3.class.getName());
    }

    public KeyFactory3() {
    }

    @Override
	public final Class getPrimitiveClass() {
        return WrappedPrimitive.class;
    }

    @Override
	public final Class getInputPrimitiveClass() {
        return WrappedPrimitive.class;
    }

    @Override
	public final Object wrap(KeysetData keysetData) throws GeneralSecurityException {
        return new KeyRegistrationCheck(keysetData);
    }
}
