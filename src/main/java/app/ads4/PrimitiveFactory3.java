/*
 * Turns keyset data into a SymmetricCipher: newPrimitive wraps the given KeysetData in a
 * WrappedCipher. Both the primitive class and the input primitive class are reported as
 * SymmetricCipher, so the adapter keeps the same type on both sides.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.util.logging.Logger;

public final class PrimitiveFactory3 implements PrimitiveAdapter {

    public static final Logger LOGGER = Logger.getLogger(
        PrimitiveFactory3.class.getName()
    );

    public PrimitiveFactory3() {}

    @Override
    public final Object newPrimitive(KeysetData key)
        throws GeneralSecurityException {

        return new WrappedCipher(key);
    }

    @Override
    public final Class getPrimitiveClass() {
        return SymmetricCipher.class;
    }

    @Override
    public final Class getInputPrimitiveClass() {
        return SymmetricCipher.class;
    }
}
