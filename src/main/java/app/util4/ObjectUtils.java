/*
 * Static wrappers over java.util.Objects: equality that accepts null, and a combined hash of
 * varargs values.
 */
package app.util4;

import java.util.Objects;

public final class ObjectUtils {

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... objects) {
        return Objects.hash(objects);
    }
}
