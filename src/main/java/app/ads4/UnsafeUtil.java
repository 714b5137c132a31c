/*
 * Gives static raw memory access through sun.misc.Unsafe and probes once, at class load, what the
 * platform supports. The static initializer obtains Unsafe and chooses a memory accessor based on
 * whether the memory class has long- or int-addressed methods. It then checks by reflection for
 * the Unsafe methods that buffer and array operations need, and records the results as flags and
 * offsets. The get and put helpers forward to memoryAccessor, so they assume an accessor was
 * found. A failed probe is logged as a warning and only turns the matching feature off.
 */
package app.ads4;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteOrder;
import java.security.AccessController;
import java.util.logging.Level;
import java.util.logging.Logger;

import sun.misc.Unsafe;

public final class UnsafeUtil {
    public static final Unsafe UNSAFE;
    /**
     * Class returned by Platform.getMemoryClass, probed by reflection to choose the accessor.
     */
    public static final Class memoryClass;
    /**
     * Null when Unsafe is unavailable or the memory class lacks both the long- and int-addressed
     * method sets.
     */
    public static final UnsafeAccessor memoryAccessor;
    /**
     * True only with an accessor, both probed Unsafe methods present, and a usable Buffer address
     * field.
     */
    public static final boolean supportsByteBufferOps;
    public static final boolean supportsUnsafeArrayOps;
    /**
     * Offset of element 0 in a byte[], or -1 when array operations are unsupported; putByteInArray
     * adds it to the index.
     */
    public static final long byteArrayBaseOffset;
    /**
     * Offset of Buffer's address field inside a Buffer object, or -1 when the field or the
     * accessor is missing.
     */
    public static final long bufferAddressOffset;
    public static final boolean isBigEndian;

    static {
        UNSAFE = getUnsafe();
        // memoryClass must be assigned before isAccessorSupported runs, because that method reads
        // it.
        memoryClass = Platform.getMemoryClass();
        boolean supportsLongAccessor = isAccessorSupported(long.class);
        boolean supportsIntAccessor = isAccessorSupported(int.class);
        UnsafeAccessor accessor;
        if (UNSAFE != null) {
            // The long-addressed accessor is preferred; the int variant is used only when long is
            // not supported.
            if (supportsLongAccessor) {
                accessor = new UnsafeMemoryAccessor2(UNSAFE);
            } else if (supportsIntAccessor) {
                accessor = new UnsafeMemoryAccessor(UNSAFE);
            } else {
                accessor = null;
            }
        } else {
            accessor = null;
        }
        memoryAccessor = accessor;

        boolean byteBufferOps;
        // A missing method throws NoSuchMethodException, which the catch below turns into false.
        if (memoryAccessor != null) {
            Unsafe unsafe = memoryAccessor.unsafe;
            try {
                Class unsafeClass = unsafe.getClass();
                unsafeClass.getMethod(StringDecoder.INSTANCE.decode(""), Field.class);
                unsafeClass.getMethod(StringDecoder.INSTANCE.decode(""), Object.class, long.class);
                byteBufferOps = getBufferAddressField() != null;
            } catch (Throwable e) {
                logError(e);
                byteBufferOps = false;
            }
        } else {
            byteBufferOps = false;
        }
        supportsByteBufferOps = byteBufferOps;

        boolean arrayOps;
        // Nine Unsafe method signatures are probed, and one missing signature disables array
        // operations entirely.
        if (memoryAccessor != null) {
            Unsafe unsafe = memoryAccessor.unsafe;
            try {
                Class unsafeClass = unsafe.getClass();
                unsafeClass.getMethod(StringDecoder.INSTANCE.decode(""), Field.class);
                unsafeClass.getMethod(StringDecoder.INSTANCE.decode(""), Class.class);
                unsafeClass.getMethod(StringDecoder.INSTANCE.decode(""), Class.class);
                unsafeClass.getMethod(StringDecoder.INSTANCE.decode(""), Object.class, long.class);
                unsafeClass.getMethod(StringDecoder.INSTANCE.decode(""), Object.class, long.class, int.class);
                unsafeClass.getMethod(StringDecoder.INSTANCE.decode(""), Object.class, long.class);
                unsafeClass.getMethod(StringDecoder.INSTANCE.decode(""), Object.class, long.class, long.class);
                unsafeClass.getMethod(StringDecoder.INSTANCE.decode(""), Object.class, long.class);
                unsafeClass.getMethod(StringDecoder.INSTANCE.decode(""), Object.class, long.class, Object.class);
                arrayOps = true;
            } catch (Throwable e) {
                logError(e);
                arrayOps = false;
            }
        } else {
            arrayOps = false;
        }
        supportsUnsafeArrayOps = arrayOps;

        // This has to follow the assignment of supportsUnsafeArrayOps, because arrayBaseOffset
        // returns -1 while that flag is still false.
        byteArrayBaseOffset = arrayBaseOffset(byte[].class);
        // Queried for the other array types as well; the results are not kept
        arrayBaseOffset(boolean[].class);
        ensureClassInitialized(boolean[].class);
        arrayBaseOffset(int[].class);
        ensureClassInitialized(int[].class);
        arrayBaseOffset(long[].class);
        ensureClassInitialized(long[].class);
        arrayBaseOffset(float[].class);
        ensureClassInitialized(float[].class);
        arrayBaseOffset(double[].class);
        ensureClassInitialized(double[].class);
        arrayBaseOffset(Object[].class);
        ensureClassInitialized(Object[].class);

        Field field = getBufferAddressField();
        long offset = -1L;
        // -1 means there is no usable address offset.
        if (field != null && memoryAccessor != null) {
            offset = memoryAccessor.objectFieldOffset(field);
        }
        bufferAddressOffset = offset;

        isBigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    }

    public static Unsafe getUnsafe() {
        try {
            // The lookup runs in a privileged block, and any Throwable yields null instead of
            // failing class loading.
            return (Unsafe) AccessController.doPrivileged(new UnsafeLookup());
        } catch (Throwable ignored) {
            return null;
        }
    }


    /**
     * Allocates an instance without running any constructor; it needs UNSAFE to be non-null, and
     * an InstantiationException is rethrown as IllegalStateException.
     */
    public static Object newInstance(Class clazz) {
        try {
            return UNSAFE.allocateInstance(clazz);
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns -1 when array operations are unsupported, and that value is not a usable offset.
     */
    public static int arrayBaseOffset(Class clazz) {
        return supportsUnsafeArrayOps ? memoryAccessor.arrayBaseOffset(clazz) : -1;
    }

    public static void ensureClassInitialized(Class clazz) {
        if (supportsUnsafeArrayOps) {
            memoryAccessor.arrayIndexScale(clazz);
        }
    }

    /**
     * Reads from an absolute native address rather than from an object field.
     */
    public static byte getByte(long address) {
        return memoryAccessor.getByte(address);
    }

    /**
     * index counts from the first element because the array base offset is added; Unsafe does no
     * bounds check.
     */
    public static void putByteInArray(byte[] target, long index, byte value) {
        memoryAccessor.putByte(target, byteArrayBaseOffset + index, value);
    }

    /**
     * Writes one byte by reading, changing and writing back the aligned 4-byte int that holds it,
     * using big-endian order where the lowest address is the highest byte. For example, offset 6
     * gives aligned offset 4 and shift ((~6)&3)<<3 = 8, so bits 8 to 15 are replaced.
     */
    public static void putByteBigEndian(Object target, long offset, byte value) {
        long memoryOffset = offset & ~3L;
        UnsafeAccessor memAccessor = memoryAccessor;
        // The accessor takes offset before target for getInt, but value, offset, target for
        // putInt; the argument order must match its signatures.
        int currentInt = memAccessor.getInt(memoryOffset, target);
        int shift = ((~ (int) offset) & 3) << 3;
        memAccessor.putInt((value & 255) << shift | currentInt & ~(255 << shift), memoryOffset, target);
    }

    /**
     * Little-endian counterpart: the shift is (offset & 3) * 8, so offset 6 replaces bits 16 to 23
     * of the int at offset 4.
     */
    public static void putByteLittleEndian(Object target, long offset, byte value) {
        long memoryOffset = offset & ~3L;
        UnsafeAccessor memAccessor = memoryAccessor;
        int currentInt = memAccessor.getInt(memoryOffset, target);
        int shift = (((int) offset) & 3) << 3;
        memAccessor.putInt((value & 255) << shift | currentInt & ~(255 << shift), memoryOffset, target);
    }

    public static boolean getBoolean(long offset, Object target) {
        return memoryAccessor.getBoolean(offset, target);
    }

    public static float getFloat(long offset, Object target) {
        return memoryAccessor.getFloat(offset, target);
    }

    public static double getDouble(long offset, Object target) {
        return memoryAccessor.getDouble(offset, target);
    }

    public static void putFloat(Object target, long offset, float value) {
        memoryAccessor.putFloat(target, offset, value);
    }

    public static void putDouble(Object target, long offset, double value) {
        memoryAccessor.putDouble(target, offset, value);
    }

    public static Object getObject(long offset, Object target) {
        return memoryAccessor.getObject(offset, target);
    }

    public static void putObject(long key, Object target, Object value) {
        memoryAccessor.putObject(key, target, value);
    }

    public static int getInt(long offset, Object target) {
        return memoryAccessor.getInt(offset, target);
    }

    public static long getLong(long offset, Object target) {
        return memoryAccessor.getLong(offset, target);
    }

    public static void putBoolean(Object target, long offset, boolean value) {
        memoryAccessor.putBoolean(target, offset, value);
    }

    /**
     * Arguments pass through in the accessor's order: value, offset, object.
     */
    public static void putInt(int i, long j, Object obj) {
        memoryAccessor.putInt(i, j, obj);
    }

    /**
     * Passes address, length and target straight to the accessor's putLong.
     */
    public static void setMemory(long address, long length, Object target) {
        memoryAccessor.putLong(address, length, target);
    }

    /**
     * Returns a declared field of java.nio.Buffer found under a first decoded name, otherwise
     * tries a second name. Reflection failures are swallowed, and null means neither name matched.
     */
    public static Field getBufferAddressField() {
        Field field = null;
        try {
            field = Buffer.class.getDeclaredField(StringDecoder.INSTANCE.decode(""));
        } catch (Throwable ignored) {
        }
        if (field != null) {
            return field;
        }

        // The second candidate is only accepted if it is a long field
        try {
            field = Buffer.class.getDeclaredField(StringDecoder.INSTANCE.decode(""));
        } catch (Throwable ignored) {
        }
        if (field != null && field.getType() == long.class) {
            return field;
        }
        return null;
    }

    /**
     * Returns true only when the memory class declares all eight probed methods whose first
     * parameter type is clazz; any failed lookup returns false.
     */
    public static boolean isAccessorSupported(Class clazz) {
        try {
            Class memClass = memoryClass;
            memClass.getMethod(StringDecoder.INSTANCE.decode(""), clazz, boolean.class);
            memClass.getMethod(StringDecoder.INSTANCE.decode(""), clazz, long.class, boolean.class);
            memClass.getMethod(StringDecoder.INSTANCE.decode(""), clazz, int.class, boolean.class);
            memClass.getMethod(StringDecoder.INSTANCE.decode(""), clazz, boolean.class);
            memClass.getMethod(StringDecoder.INSTANCE.decode(""), clazz, byte.class);
            memClass.getMethod(StringDecoder.INSTANCE.decode(""), clazz);
            memClass.getMethod(StringDecoder.INSTANCE.decode(""), clazz, byte[].class, int.class, int.class);
            memClass.getMethod(StringDecoder.INSTANCE.decode(""), clazz, byte[].class, int.class, int.class);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Logs at WARNING through java.util.logging, with decoded class and method names and a decoded
     * prefix followed by the error's text.
     */
    public static void logError(Throwable error) {
        Logger.getLogger(UnsafeUtil.class.getName())
                .logp(Level.WARNING, StringDecoder.INSTANCE.decode(""), StringDecoder.INSTANCE.decode(""),
                        StringDecoder.INSTANCE.decode("").concat(error.toString()));
    }
}
