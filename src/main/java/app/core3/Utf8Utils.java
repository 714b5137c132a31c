/*
 * UTF-8 helpers over CharSequence and byte arrays: encodedLength predicts how many bytes
 * encodeUtf8 will write, encodeUtf8 writes them into a slice the caller sizes, decodeTrailing
 * packs the bytes of an incomplete sequence into an int, and isValidUtf8 hands validation to
 * Utf8Validator. Both encoding paths reject unpaired surrogates with IndexRangeException. The
 * static block creates processor when the class loads, before any of these methods can run.
 */
package app.core3;

import app.sync2.DebugLog;

public final class Utf8Utils {
    public static final EmptyMessage processor;

    /**
     * bytes[start - 1] is the lead byte and start..end holds zero to two following bytes, so start
     * must be at least 1, and more than two followers raise AssertionError. The lead must be at or
     * below -12 and each follower at or below -65 as signed bytes; the bytes are then combined by
     * XOR, the second shifted 8 bits and the third 16 bits. Any failed check returns -1, while a
     * lead of -30 with no followers returns -30.
     */
    public static int decodeTrailing(int start, int end, byte[] bytes) {
        byte first = bytes[start - 1];
        int remaining = end - start;
        if (remaining != 0) {
            if (remaining == 1) {
                byte second = bytes[start];
                if (first <= -12 && second <= -65) {
                    return first ^ (second << 8);
                }
            } else if (remaining != 2) {
                throw new AssertionError();
            } else {
                byte second = bytes[start];
                byte third = bytes[start + 1];
                if (first <= -12 && second <= -65 && third <= -65) {
                    return (second << 8) ^ first ^ (third << 16);
                }
            }
        } else if (first <= -12) {
            return first;
        }
        return -1;
    }

    public static int encodedLength(CharSequence sequence) {
        // total starts at the UTF-16 length, one byte per char, and each char then adds only its
        // extra bytes.
        int utf16Length = sequence.length();
        int extra = 0;
        int index = 0;
        // Skips the ASCII prefix, which needs no extra bytes.
        while (index < utf16Length && sequence.charAt(index) < 128) {
            index++;
        }
        int total = utf16Length;
        while (true) {
            if (index >= utf16Length) {
                break;
            }
            char current = sequence.charAt(index);
            if (current < 2048) {
                // (127 - current) >>> 31 is 1 exactly when current exceeds 127, because the
                // difference is then negative and its sign bit shifts down; such a char takes two
                // bytes.
                total += (127 - current) >>> 31;
                index++;
            } else {
                // From the first char at or above 2048, this inner loop consumes the whole rest of
                // the sequence, so the outer loop exits right after it.
                int sequenceLength = sequence.length();
                while (index < sequenceLength) {
                    char next = sequence.charAt(index);
                    if (next < 2048) {
                        extra += (127 - next) >>> 31;
                    } else {
                        // A char at or above 2048 takes three bytes, two more than already
                        // counted; a valid surrogate pair adds two here and skips the low char,
                        // giving four bytes for two chars.
                        extra += 2;
                        if (55296 <= next && next <= 57343) {
                            // codePointAt yields a supplementary code point only for a high
                            // surrogate followed by a low one; a lone or reversed surrogate stays
                            // below 65536 and is rejected.
                            if (Character.codePointAt(sequence, index) >= 65536) {
                                index++;
                            } else {
                                throw new IndexRangeException(index, sequenceLength);
                            }
                        }
                    }
                    index++;
                }
                // Example: "aé€" has length 3, é adds 1 in the outer loop and € adds 2 in the
                // inner loop, giving 6 bytes.
                total += extra;
            }
        }
        // A sum that overflowed int wraps below the UTF-16 length, and the message then reports it
        // as an unsigned value by adding 2^32.
        if (total >= utf16Length) {
            return total;
        }
        StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
        sb.append(4294967296L + ((long) total));
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Writes sequence as UTF-8 into bytes[offset, offset + available) and returns the index just
     * past the last byte written. Running out of room raises ArrayIndexOutOfBoundsException with
     * the char and position, unless the char is a broken surrogate, which raises
     * IndexRangeException.
     */
    public static int encodeUtf8(CharSequence sequence, byte[] bytes, int offset, int available) {
        char c;
        int charCount = sequence.length();
        int limit = offset + available;
        int index = 0;
        while (index < charCount) {
            int target = index + offset;
            // The fast path copies ASCII chars one to one until it meets a non-ASCII char or the
            // limit.
            if (target >= limit || (c = sequence.charAt(index)) >= 128) {
                break;
            }
            bytes[target] = (byte) c;
            index++;
        }
        // The whole sequence was ASCII and fit, so the result is offset plus the char count.
        if (index == charCount) {
            return offset + charCount;
        }
        int position = offset + index;
        while (index < charCount) {
            char current = sequence.charAt(index);
            if (current < 128 && position < limit) {
                bytes[position] = (byte) current;
                position++;
            } else if (current < 2048 && position <= limit - 2) {
                int second = position + 1;
                // Only the low eight bits survive the byte cast, leaving the 110 prefix above the
                // top five payload bits; '?' is 63 and masks the low six bits under the 10 prefix.
                // For é (233) this writes 0xC3 and then 0xA9.
                bytes[position] = (byte) ((current >>> 6) | 960);
                position = second + 1;
                bytes[second] = (byte) ((current & '?') | 128);
            } else if ((current < 55296 || 57343 < current) && position <= limit - 3) {
                int second = position + 1;
                // The byte cast likewise leaves the 1110 prefix from 480 above the top four
                // payload bits.
                bytes[position] = (byte) ((current >>> 12) | 480);
                int third = second + 1;
                bytes[second] = (byte) (((current >>> 6) & 63) | 128);
                bytes[third] = (byte) ((current & '?') | 128);
                position = third + 1;
            } else if (position <= limit - 4) {
                int lowIndex = index + 1;
                if (lowIndex == sequence.length()) {
                    throw new IndexRangeException(index - 1, charCount);
                }
                char low = sequence.charAt(lowIndex);
                if (!Character.isSurrogatePair(current, low)) {
                    throw new IndexRangeException(index, charCount);
                }
                int codePoint = Character.toCodePoint(current, low);
                int second = position + 1;
                bytes[position] = (byte) ((codePoint >>> 18) | 240);
                int third = second + 1;
                bytes[second] = (byte) (((codePoint >>> 12) & 63) | 128);
                int fourth = third + 1;
                bytes[third] = (byte) (((codePoint >>> 6) & 63) | 128);
                bytes[fourth] = (byte) ((codePoint & 63) | 128);
                // Moves onto the low surrogate, and the index++ at the end of the loop then passes
                // it.
                index = lowIndex;
                position = fourth + 1;
            } else {
                // Out of room: a broken surrogate is reported as such before the generic bounds
                // error.
                if (55296 <= current && current <= 57343
                        && (index + 1 == sequence.length() || !Character.isSurrogatePair(current, sequence.charAt(index + 1)))) {
                    throw new IndexRangeException(index, charCount);
                }
                StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
                sb.append(current);
                sb.append(DebugLog.decodeString(""));
                sb.append(position);
                throw new ArrayIndexOutOfBoundsException(sb.toString());
            }
            index++;
        }
        return position;
    }

    public static boolean isValidUtf8(int start, int end, byte[] bytes) {
        // getClass on processor only forces a null check before delegating.
        processor.getClass();
        return Utf8Validator.isValidUtf8(start, end, bytes);
    }

    static {
        if (NativeFlags.enabled && NativeFlags.useUnsafe) {
            int flags = MemoryAccess.DEFAULT_FLAGS;
        }
        processor = new EmptyMessage();
    }
}
