/*
 * Reads and writes raw memory and object fields on Android. Absolute-address reads go through
 * libcore.io.Memory with the long address narrowed to int, so only its low 32 bits are used. Byte
 * and boolean writes go to UnsafeUtil helpers chosen by byte order. Floats and doubles are stored
 * as their int and long bit patterns through the inherited accessors.
 */
package app.ads4;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override // app.ads4.UnsafeAccessor
    public final byte getByte(long j) {
        return Memory.peekByte((int) j);
    }

    @Override // app.ads4.UnsafeAccessor
    public final void putByte(Object obj, long j, byte b) {
        if (UnsafeUtil.isBigEndian) {
            UnsafeUtil.putByteBigEndian(obj, j, b);
        } else {
            UnsafeUtil.putByteLittleEndian(obj, j, b);
        }
    }

    @Override // app.ads4.UnsafeAccessor
    public final boolean getBoolean(long j, Object obj) {
        // A boolean is read as one byte of the aligned 4-byte int that contains it. j & -4 rounds
        // the offset down, and the shift selects the byte within the int. For offset 6,
        // little-endian reads the int at 4 and shifts by (6&3)*8 = 16, while big-endian shifts by
        // (~6&3)*8 = 8.
        if (UnsafeUtil.isBigEndian) {
            return ((byte) ((UnsafeUtil.memoryAccessor.getInt(j & (-4), obj) >>> ((int) ((((~j) & 3) << 3) & 31))) & 255)) != 0;
        }
        return ((byte) ((UnsafeUtil.memoryAccessor.getInt(j & (-4), obj) >>> ((int) (((j & 3) << 3) & 31))) & 255)) != 0;
    }

    @Override // app.ads4.UnsafeAccessor
    public final void putBoolean(Object obj, long j, boolean z) {
        if (UnsafeUtil.isBigEndian) {
            UnsafeUtil.putByteBigEndian(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            UnsafeUtil.putByteLittleEndian(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override // app.ads4.UnsafeAccessor
    public final void copyBytes(long j, byte[] bArr, long j2, long j3) {
        // Copies j3 bytes from absolute address j into bArr, starting at index j2.
        Memory.peekByteArray((int) j, bArr, (int) j2, (int) j3);
    }

    @Override // app.ads4.UnsafeAccessor
    public final float getFloat(long j, Object obj) {
        return Float.intBitsToFloat(getInt(j, obj));
    }

    @Override // app.ads4.UnsafeAccessor
    public final void putFloat(Object obj, long j, float f) {
        // putInt takes (value, offset, object), while putLong below takes (offset, value, object).
        putInt(Float.floatToIntBits(f), j, obj);
    }

    @Override // app.ads4.UnsafeAccessor
    public final double getDouble(long j, Object obj) {
        return Double.longBitsToDouble(getLong(j, obj));
    }

    @Override // app.ads4.UnsafeAccessor
    public final void putDouble(Object obj, long j, double d) {
        putLong(j, Double.doubleToLongBits(d), obj);
    }
}
