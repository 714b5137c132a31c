/*
 * Abstract immutable byte sequence that subclasses back with their own storage, supplying byte
 * access, partial hashing, flattening, UTF-8 checking and serialization. The shared code adds
 * range validation, copying out of a caller's array, a cached hash and a diagnostic string form.
 * hashCode builds on partialHash and caches the result in memoizedHashCode. copyFrom validates the
 * range with checkBounds before copying the bytes into a fresh array wrapped in a ByteString2.
 */
package app.core3;

import app.sync2.DebugLog;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Locale;

public abstract class ByteString implements Iterable, Serializable {
    public static final ByteString2 EMPTY;
    /**
     * Zero means the hash has not been computed yet, so hashCode never stores 0 here.
     */
    public int memoizedHashCode = 0;

    public abstract byte byteAt(int i);

    public abstract String decode(Charset charset);

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new SizedIterator(this);
    }

    public abstract int partialHash(int i, int i2);

    public abstract int size();

    public abstract ByteString2 flatten();

    public abstract void writeTo(CodedOutputStream codedOutputStream) throws IOException;

    public abstract boolean isValidUtf8();

    @Override
    public abstract boolean equals(Object obj);

    public abstract byte internalByteAt(int i);

    /**
     * Treats the arguments as start, end and size and returns the range length end - start. OR-ing
     * start, end, the length and size - end gives a negative value if any one of them is negative,
     * so a single test covers every valid case. For example, (2, 5, 10) returns 3, while (4, 2,
     * 10) fails the test and reaches the start/end pair message.
     */
    public static int checkBounds(int i, int i2, int i3) {
        int i4 = i2 - i;
        if ((i | i2 | i4 | (i3 - i2)) >= 0) {
            return i4;
        }
        if (i < 0) {
            throw new IndexOutOfBoundsException(IndexMessages.MessageFormatter.appendIndexed("", new StringBuilder(), i, ""));
        }
        if (i2 < i) {
            throw new IndexOutOfBoundsException(IndexMessages.MessageFormatter.appendIndexPair("", new StringBuilder(), i, "", i2));
        }
        throw new IndexOutOfBoundsException(IndexMessages.MessageFormatter.appendIndexPair("", new StringBuilder(), i2, "", i3));
    }

    static {
        EMPTY = new ByteString2(Bytes.EMPTY_BYTES);
        int i = MemoryAccess.DEFAULT_FLAGS;
    }

    /**
     * Arguments are offset, length and source array, and the range checked is offset to offset +
     * length. The bytes go into a new array, so the result does not share bArr. For example, (1,
     * 3, {a, b, c, d, e}) yields b, c, d.
     */
    public static ByteString2 copyFrom(int i, int i2, byte[] bArr) {
        byte[] bArr2;
        checkBounds(i, i + i2, bArr.length);
        bArr2 = new byte[i2];
        System.arraycopy(bArr, i, bArr2, 0, i2);
        return new ByteString2(bArr2);
    }

    @Override
    public final String toString() {
        String escapeBytes;
        Object[] objArr = new Object[3];
        objArr[0] = Integer.toHexString(System.identityHashCode(this));
        objArr[1] = Integer.valueOf(size());
        // Sequences of up to 50 bytes are escaped directly; longer ones are flattened before
        // escaping and get an extra decoded suffix.
        if (size() <= 50) {
            escapeBytes = ProviderFactory.DeviceUtils.escapeBytes(this);
        } else {
            escapeBytes = ProviderFactory.DeviceUtils.escapeBytes(flatten()).concat(DebugLog.decodeString(""));
        }
        objArr[2] = escapeBytes;
        return String.format(Locale.ROOT, DebugLog.decodeString(""), objArr);
    }

    public ByteString() {
    }

    @Override
    public final int hashCode() {
        int i = this.memoizedHashCode;
        if (i == 0) {
            int size = size();
            // The length is passed as both arguments to partialHash.
            i = partialHash(size, size);
            // A computed hash of 0 is replaced by 1 so the cached field's 0 keeps meaning "not
            // computed".
            if (i == 0) {
                i = 1;
            }
            this.memoizedHashCode = i;
        }
        return i;
    }
}
