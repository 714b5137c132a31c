package app.ads4;

import sun.misc.Unsafe;

public final class CasUtil {
    // Retries the swap as long as the field still holds the expected value.
    public static boolean casObjectField(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        Object object;
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
            object = unsafe.getObject(target, offset);
        } while (object == expected);
        return false;
    }
}
