/*
 * Each thread gets its own java.util.Random, made on its first get, so threads never share a
 * generator.
 */
package random;

import java.util.Random;

public final class ThreadRandomImpl extends ThreadRandom {
    public final RandomThreadLocal threadRandom = new RandomThreadLocal();

    public static final class RandomThreadLocal extends ThreadLocal<Random> {
        @Override
        public final Random initialValue() {
            return new Random();
        }
    }
}
