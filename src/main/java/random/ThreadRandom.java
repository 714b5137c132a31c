/*
 * Supplies both raw draws from the calling thread's own java.util.Random, obtained from the
 * ThreadRandomImpl thread-local. Because it casts this, a subclass other than ThreadRandomImpl
 * would fail the cast.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import app.sync2.DebugLog;

import java.util.Random;

public abstract class ThreadRandom extends AbstractRandom {
    // Returns the top i bits of a random int, or 0 when i is 0.
    @Override
    public final int nextBits(int i) {
        Random random = (Random) ((ThreadRandomImpl) this).threadRandom.get();
        Intrinsics.checkNotNull(random, DebugLog.decodeString(""));
        // -i >> 31 is all ones for i from 1 to 32 and zero for i = 0. This mask matters because
        // Java treats a shift by 32 as a shift by 0; with i = 3, the result keeps the top three
        // bits, a value from 0 to 7.
        return -i >> 31 & (random.nextInt() >>> (32 - i));
    }

    @Override
    public final int nextInt() {
        Random random = (Random) ((ThreadRandomImpl) this).threadRandom.get();
        Intrinsics.checkNotNull(random, DebugLog.decodeString(""));
        return random.nextInt();
    }
}
