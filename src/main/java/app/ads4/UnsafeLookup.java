/*
 * Finds the sun.misc.Unsafe instance by scanning Unsafe's declared fields, making each one
 * accessible and returning the first whose static value is an Unsafe. run exposes this as a
 * PrivilegedExceptionAction, and null is returned if no field matches.
 */
package app.ads4;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLookup implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws Exception {
        return getUnsafe();
    }

    public static final Unsafe getUnsafe() throws Exception {
        Field[] declaredFields = Unsafe.class.getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            Object obj = field.get(null);
            if (Unsafe.class.isInstance(obj)) {
                return (Unsafe) Unsafe.class.cast(obj);
            }
        }
        return null;
    }
}
