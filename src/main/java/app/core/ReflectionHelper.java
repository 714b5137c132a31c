/*
 * Clears a LongSparseArray that an object holds in a field found through reflection. The class and
 * the field are looked up on the first call and cached in static fields. The resolved flags are
 * set even when a lookup fails, so a missing class or field is never searched for again and later
 * calls return at once.
 */
package app.core;

import app.sync2.DebugLog;
import android.util.LongSparseArray;


import java.lang.reflect.Field;

/**
 * Clears a {@link LongSparseArray} held in a field that is looked up by reflection.
 */
public final class ReflectionHelper {

    public static Class<?> targetClass;

    public static Field targetField;

    public static boolean classResolved;

    public static boolean fieldResolved;

    public static Field secondaryField;

    public static boolean secondaryResolved;

    public static Field tertiaryField;

    public static boolean tertiaryResolved;

    static {
        DebugLog.decodeString("");
    }

    public static void clearLongSparseArray(Object instance) {
        LongSparseArray array;
        // After a ClassNotFoundException, targetClass stays null and the early return below is
        // taken on every later call.
        if (!classResolved) {
            try {
                targetClass = Class.forName(DebugLog.decodeString(""));
            } catch (final ClassNotFoundException ex) {
                DebugLog.decodeString("");
            }
            classResolved = true;
        }
        final Class<?> clazz = targetClass;
        if (clazz == null) {
            return;
        }
        if (!fieldResolved) {
            try {
                targetField = clazz.getDeclaredField(DebugLog.decodeString(""));
                // The field may be private, so access is opened before reading it; otherwise get
                // would throw IllegalAccessException.
                targetField.setAccessible(true);
            } catch (final NoSuchFieldException ex) {
                DebugLog.decodeString("");
            }
            fieldResolved = true;
        }
        final Field field = targetField;
        if (field == null) {
            return;
        }
        array = null;
        try {
            // If the field holds null or the read fails, array stays null and nothing is cleared.
            array = (LongSparseArray) field.get(instance);
        } catch (final IllegalAccessException ex) {
            DebugLog.decodeString("");
        }
        if (array != null) {
            SparseArrays.clearArray(array);
        }
    }

    public static final class SparseArrays {

        public static void clearArray(final LongSparseArray array) {
            array.clear();
        }

    }

}
