/*
 * Random-number base class in which subclasses supply raw draws and nextInt(from, until) turns
 * them into a uniform value in [from, until). A static ThreadRandomImpl backs the shared
 * DefaultRandom, which forwards all three methods to it. DefaultRandom serializes as a placeholder
 * that reads back as that same shared instance.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import app.sync2.DebugLog;

import java.io.Serializable;

public abstract class AbstractRandom {
    public static final DefaultRandom defaultInstance = new DefaultRandom(0);
    public static final ThreadRandomImpl impl;

    public abstract int nextBits(int i);

    public abstract int nextInt();

    /**
     * Requires until to be greater than from; otherwise it throws IllegalArgumentException.
     */
    public int nextInt(int i, int i2) {
        if (i2 > i) {
            int i3 = i2 - i;
            int i4;
            // A positive difference is the range size. Exactly Integer.MIN_VALUE means a size of
            // 2^31, which also passes the power-of-two test; any other negative difference means
            // the range is too wide for an int.
            if (i3 > 0 || i3 == Integer.MIN_VALUE) {
                // A power-of-two size needs only its log2 bits with no bias: for a size of 8,
                // nextBits(3) gives 0 to 7 directly.
                if (((-i3) & i3) == i3) {
                    i4 = nextBits(31 - Integer.numberOfLeadingZeros(i3));
                } else {
                    int value;
                    do {
                        // Shifting right by one gives a non-negative 31-bit draw. When value minus
                        // value % size plus size - 1 overflows, the draw lies in the last
                        // incomplete block and is retried, so every remainder stays equally
                        // likely.
                        value = nextInt() >>> 1;
                        i4 = value % i3;
                    } while ((i3 - 1) + (value - i4) < 0);
                }
                return i + i4;
            }
            // The range does not fit in an int: draw until the value lands inside it.
            do {
                i4 = nextInt();
            } while (!(i <= i4 && i4 < i2));
            return i4;
        }
        Integer valueOf = Integer.valueOf(i);
        Integer valueOf2 = Integer.valueOf(i2);
        Intrinsics.checkNotNull(valueOf, DebugLog.decodeString(""));
        Intrinsics.checkNotNull(valueOf2, DebugLog.decodeString(""));
        throw new IllegalArgumentException((DebugLog.decodeString("") + valueOf + DebugLog.decodeString("") + valueOf2 + DebugLog.decodeString("")).toString());
    }

    static {
        kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.getClass();
        // defaultInstance is created before impl is assigned; this works because DefaultRandom
        // reads impl only when one of its methods is called.
        impl = new ThreadRandomImpl();
    }

    public static final class DefaultRandom extends AbstractRandom implements Serializable {
        public DefaultRandom(int i) {
        }

        @Override
        public final int nextBits(int i) {
            return AbstractRandom.impl.nextBits(i);
        }

        @Override
        public final int nextInt(int i, int i2) {
            // Uses impl's range logic, which is the base algorithm over impl's thread-local draws.
            return AbstractRandom.impl.nextInt(i, i2);
        }

        @Override
        public final int nextInt() {
            return AbstractRandom.impl.nextInt();
        }

        // Serialized as a placeholder that resolves back to the shared default instance.
        private final Object writeReplace() {
            return SerializedDefault.instance;
        }

        public static final class SerializedDefault implements Serializable {
            private static final long serialVersionUID = 0;
            public static final SerializedDefault instance = new SerializedDefault();

            /**
             * Deserializing returns the existing shared defaultInstance rather than a new object.
             */
            private final Object readResolve() {
                return AbstractRandom.defaultInstance;
            }
        }
    }
}
