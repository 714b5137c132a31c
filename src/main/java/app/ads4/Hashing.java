/*
 * Hashing helpers for word sequences. joinWords builds a space-separated run of words, polyHash
 * folds murmur hashes of k words into a polynomial value modulo 1073807359 with base 16785407, and
 * keepTopK maintains a bounded priority queue of HashEntry items. modPow raises a value to a power
 * under the same modulus. murmurMix and hashOf apply a multiply-rotate-multiply mix to an object's
 * hashCode. The class also acts as a callback that reports -1 as its missing value and invokes the
 * LogSink passed to release.
 */
package app.ads4;

import java.util.PriorityQueue;

import javax.annotation.CheckForNull;
import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class Hashing
    implements
        Callback2,
        ValueProvider,
        ObjectCallback {
    public static final ConstantValueSupplier comparator =
        new ConstantValueSupplier();
    public static final Hashing defaultInstance = new Hashing();
    public static final IntWrapper sequence = new IntWrapper(1);
    public static final Hashing nullInstance = new Hashing();

    public static final Hashing emptyInstance = new Hashing();
    private static final int DIV_NUMBER = 16785407;

    private static final long DIV_NUMBER2 = 1073807359;

    // Joins `length` words starting at `start` with single spaces.
    public static String joinWords(String[] words, int start, int length) {
        int indexEnd = start + length;
        // If the span runs past the array, an error is logged and an empty string is returned; for
        // example, 5 words with start 3 and length 3 give an end of 6, which is greater than 5.
        if (words.length < indexEnd) {
            AdLog.logError(
                StringDecoder.DebugLog.decodeString("")
            );
            return "";
        }
        StringBuilder kmerBuilder = new StringBuilder();
        for (int i = start; i < indexEnd - 1; i++) {
            kmerBuilder.append(words[i]).append(' ');
        }
        kmerBuilder.append(words[indexEnd - 1]);
        return kmerBuilder.toString();
    }

    // Polynomial hash over the first k words, modulo DIV_NUMBER2.
    public static long polyHash(String[] words, int k) {
        // The offset is added in long arithmetic, so the sum cannot overflow int.
        int offset = Integer.MAX_VALUE;
        long hashValue =
            ((long) TextUtil.murmurHash3(words[0]) + (long) offset) %
            DIV_NUMBER2;
        for (int i = 1; i < k; i++) {
            // Each step computes hash = (base * hash + h(word)) mod m; hashValue stays below
            // DIV_NUMBER2 in magnitude (about 2^30), so multiplying it by DIV_NUMBER (about 2^24)
            // stays well within long range.
            hashValue =
                ((DIV_NUMBER * hashValue) % DIV_NUMBER2 +
                    ((long) TextUtil.murmurHash3(words[i]) + (long) offset) %
                    DIV_NUMBER2) %
                DIV_NUMBER2;
        }
        return hashValue % DIV_NUMBER2;
    }

    // Keeps at most topK distinct entries, evicting the queue head when over capacity.
    public static void keepTopK(
        int topK,
        long hash,
        String kmer,
        int insertCount,
        PriorityQueue topKSortedHash
    ) {
        HashEntry newNode = new HashEntry(insertCount, hash, kmer);
        // When the queue is full, a candidate is dropped if the head has a higher count or a
        // higher hash; which entry is the head depends on the queue's comparator.
        if (
            topKSortedHash.size() == topK &&
            ((
                    ((HashEntry) topKSortedHash.peek()).count > insertCount ||
                    ((HashEntry) topKSortedHash.peek()).hash > hash
                ))
        ) {
            return;
        }
        // contains relies on HashEntry equality, so an entry equal to one already queued is not
        // added again.
        if (topKSortedHash.contains(newNode)) {
            return;
        }
        topKSortedHash.add(newNode);
        // Adding and then polling the head keeps the size at most topK.
        if (topKSortedHash.size() > topK) {
            topKSortedHash.poll();
        }
    }

    @Override
    public Object missingValue() {
        return -1;
    }

    @Override
    public void release(Object target) {
        // The target must be a LogSink; any other type throws ClassCastException at this cast.
        LogSink unitTestLoggerAdapter =
            (LogSink) target;
        unitTestLoggerAdapter.invoke();
    }

    public static int murmurMix(int v) {
        // Multiplies by 0xcc9e2d51, rotates left by 15 and multiplies by 0x1b873593; each long
        // product is truncated back to 32 bits by the int cast.
        int bum =
            (int) (v *
                0xcc9e2d51L);
        int bbm =
            (int) Integer.rotateLeft(bum, 15);
        bbm = (int) (bbm * 0x1b873593L);
        return (int) bbm;
    }

    public static int hashOf(@CheckForNull Object data) {
        // A null argument hashes as 0 before mixing.
        int v = 0;
        if (data != null) {
            v = data.hashCode();
        }
        //Mixing (Multiplication-Rotation)
        return murmurMix(v);
    }

    // Computes A^exp modulo DIV_NUMBER2 by repeated squaring.
    public static long modPow(int exp, long A) {
        // Precondition: exp is at least 1. For example, exp 5 is odd, so the result is modPow(2,
        // A^2) * A; modPow(2, A^2) halves to modPow(1, A^4), which gives A^4 * A = A^5.
        if (exp == 1) {
            return A;
        }
        if ((exp & 1) == 0) {
            return modPow((int) (exp >> 1), (A * A) % DIV_NUMBER2) % DIV_NUMBER2;
        } else {
            return (modPow((int) (exp >> 1), (A * A) % DIV_NUMBER2) %
                DIV_NUMBER2 *
                A) %
            DIV_NUMBER2;
        }
    }
}
