/*
 * Memory accessor that writes bytes and booleans according to the platform's byte order, and reads
 * booleans from the aligned 4-byte word that holds them; floats and doubles are stored as their
 * int and long bit patterns.
 */
package app.core3;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {

  public UnsafeMemoryAccessor(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public final void putByte(Object target, long offset, byte value) {
    if (MemoryUtils.bigEndian) {
      MemoryUtils.putByteBigEndian(target, offset, value);
    } else {
      MemoryUtils.putByteLittleEndian(target, offset, value);
    }
  }

  @Override
  public final void putBoolean(Object target, long offset, boolean value) {
    if (MemoryUtils.bigEndian) {
      MemoryUtils.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
    } else {
      MemoryUtils.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
    }
  }

  @Override
  public final boolean getBoolean(long offset, Object target) {
    if (MemoryUtils.bigEndian) {
      // Reads the 4-byte word at offset rounded down and shifts the wanted byte to the bottom.
      // Example: offset 6 reads the word at 4; little-endian shifts by (6&3)*8 = 16 and big-endian
      // by ((~6)&3)*8 = 8, since the byte order inside the word is reversed.
      return (byte) (MemoryUtils.accessor.getInt(-4 & offset, target) >>> (int) (((~offset) & 3L) << 3)) != 0;
    } else {
      return (byte) (MemoryUtils.accessor.getInt(-4 & offset, target) >>> (int) ((offset & 3L) << 3)) != 0;
    }
  }

  @Override
  public final float getFloat(long offset, Object target) {
    // Reinterprets the stored int bits as a float, with no numeric conversion.
    return Float.intBitsToFloat(getInt(offset, target));
  }

  @Override
  public final void putFloat(Object target, long offset, float value) {
    putInt(Float.floatToIntBits(value), offset, target);
  }

  @Override
  public final double getDouble(long offset, Object target) {
    return Double.longBitsToDouble(getLong(offset, target));
  }

  @Override
  public final void putDouble(Object target, long offset, double value) {
    putLong(offset, Double.doubleToLongBits(value), target);
  }
}
