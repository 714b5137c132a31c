/*
 * UTF-8 decoding and validation over byte ranges. decodeUtf8 turns a bounds-checked slice into a
 * String, copying ASCII directly and passing multi-byte sequences to KeyFactory2 helpers;
 * malformed or truncated input ends in IoFailure.unsupported. findInvalidUtf8 checks a range piece
 * by piece, carrying an unfinished trailing sequence in an int state. A state of 0 means all is
 * complete and valid, −1 means invalid, and any other value encodes bytes awaiting continuation.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class Utf8Codec extends Utf8Decoder {

    @Override // app.ads4.Utf8Decoder
    public final String decodeUtf8(int index, int size, byte[] bytes) throws IoFailure {
        int bytesLength = bytes.length;
        // OR-ing the three values is negative when any one is, so a single test rejects a negative
        // index, a negative size or a range past the end; length 10, index 4, size 7 leaves −1 and
        // throws.
        if ((index | size | ((bytesLength - index) - size)) >= 0) {
            int byteBoundIndex = index + size;
            // size chars always suffice: one byte yields one char, two or three yield one, and
            // four yield two.
            char[] resultArr = new char[size];
            int strIndex = 0;
            while (index < byteBoundIndex && bytes[index] >= 0) {
                char c = (char) bytes[index];
                resultArr[strIndex] = c;
                index++;
                strIndex++;
            }
            while (index < byteBoundIndex) {
                byte b5 = bytes[index];
                index++;
                if (b5 >= 0) {
                    resultArr[strIndex] = (char) b5;
                    strIndex++;
                    byte b4;
                    while (index < byteBoundIndex && (b4 = bytes[index]) >= 0) {
                        index++;
                        int i3 = strIndex + 1;
                        resultArr[strIndex] = (char) b4;
                        strIndex = i3;
                    }
                } else if (b5 < -32) {
                    if (index < byteBoundIndex) {
                        byte b6 = bytes[index];
                        index++;
                        if (b5 >= -62 && !KeyFactory2.isInvalidContinuation(b6)) {
                            resultArr[strIndex] = (char) (b6 & 63 | ((b5 & 31) << 6));
                            strIndex++;
                        } else {
                            throw IoFailure.unsupported();
                        }
                    } else {
                        throw IoFailure.unsupported();
                    }
                } else if (b5 < -16) {
                    // A three-byte lead needs two more bytes inside the range, hence the bound
                    // minus one.
                    if (index < byteBoundIndex - 1) {
                        int i5 = index + 1;
                        KeyFactory2.decodeThreeBytes(b5, bytes[index], bytes[i5], resultArr, strIndex);
                        index = i5 + 1;
                        strIndex++;
                    } else {
                        throw IoFailure.unsupported();
                    }
                } else if (index < byteBoundIndex - 2) {
                    int i6 = index + 1;
                    byte b7 = bytes[index];
                    int i7 = i6 + 1;
                    byte b8 = bytes[i6];
                    int i8 = i7 + 1;
                    KeyFactory2.decodeFourBytes(b5, b7, b8, bytes[i7], resultArr, strIndex);
                    index = i8;
                    strIndex += 2;
                } else {
                    throw IoFailure.unsupported();
                }
            }
            return new String(resultArr, 0, strIndex);
        }
        throw new ArrayIndexOutOfBoundsException(String.format(StringDecoder.DebugLog.decodeString(""), Integer.valueOf(bytesLength), Integer.valueOf(index), Integer.valueOf(size)));
    }

    @Override // app.ads4.Utf8Decoder
    public final int findInvalidUtf8(int state, int offset, int limit, byte[] bytes) {
        int index;
        // The lead byte sits sign-extended in the low byte and later bytes were XOR-ed in at bits
        // 8 and 16. So ~(state >> 8) recovers the second byte, or 0 when only the lead was stored,
        // and state >> 16 gives the third byte or 0 when absent.
        if (state != 0) {
            if (offset >= limit) {
                return state;
            }
            byte b = (byte) state;
            if (b < -32) {
                if (b >= -62) {
                    index = offset + 1;
                    if (bytes[offset] > -65) {
                        return -1;
                    }
                } else {
                    return -1;
                }
            } else if (b < -16) {
                byte b2 = (byte) (~(state >> 8));
                if (b2 == 0) {
                    int index2 = offset + 1;
                    byte b3 = bytes[offset];
                    if (index2 >= limit) {
                        return ArrayVectorizedNodes.incompleteState(b, b3);
                    }
                    b2 = b3;
                    offset = index2;
                }
                // Continuation bytes must be at most −65 (0xBF); after lead 0xE0 the second byte
                // must be at least 0xA0 to rule out an overlong form, and after 0xED below 0xA0 to
                // exclude surrogates.
                if (b2 > -65 || ((b == -32 && b2 < -96) || (b == -19 && b2 >= -96))) {
                    return -1;
                }
                index = offset + 1;
                if (bytes[offset] > -65) {
                    return -1;
                }
            } else {
                byte b4 = (byte) (~(state >> 8));
                int b5 = 0;
                if (b4 == 0) {
                    int index3 = offset + 1;
                    b4 = bytes[offset];
                    if (index3 >= limit) {
                        return ArrayVectorizedNodes.incompleteState(b, b4);
                    }
                    offset = index3;
                } else {
                    b5 = state >> 16;
                }
                if (b5 == 0) {
                    int offset2 = offset + 1;
                    b5 = bytes[offset];
                    if (offset2 >= limit) {
                        // three bytes of a four-byte sequence seen; pack them as the new state
                        return (b <= -12 && b4 <= -65 && b5 <= -65) ? ((b4 << 8) ^ b ^ (b5 << 16)) : -1;
                    }
                    offset = offset2;
                }
                if (b4 > -65) {
                    return -1;
                }
                // One range test on lead and second byte: F0 80 gives −16 >> 30 = −1 and fails as
                // overlong, and F4 90 gives 0x40000000 >> 30 = 1 and fails as above U+10FFFF.
                if ((((b << 28) + (b4 + 112)) >> 30) != 0 || b5 > -65) {
                    return -1;
                }
                index = offset + 1;
                if (bytes[offset] > -65) {
                    return -1;
                }
            }
            offset = index;
        }
        while (offset < limit && bytes[offset] >= 0) {
            offset++;
        }
        // After skipping ASCII, reaching the limit means the range ended on a complete sequence.
        return offset >= limit ? 0 : findInvalidUtf8NonAscii(offset, limit, bytes);
    }

    private static int findInvalidUtf8NonAscii(int index, int limit, byte[] bytes) {
        while (index < limit) {
            int index2 = index + 1;
            byte b = bytes[index];
            if (b >= 0) {
                index = index2;
            } else if (b < -32) {
                if (index2 >= limit) {
                    // A two-byte lead as the last byte becomes the state itself; being below −32
                    // it never collides with 0 or −1.
                    return b;
                }
                if (b >= -62) {
                    index = index2 + 1;
                    if (bytes[index2] <= -65) {
                        continue;
                    }
                }
                return -1;
            } else if (b < -16) {
                if (index2 >= limit - 1) {
                    // Truncated three- and four-byte sequences are packed into a state by
                    // ArrayVectorizedNodes.incompleteStateAt.
                    return ArrayVectorizedNodes.incompleteStateAt(index2, limit, bytes);
                }
                int nextIndex = index2 + 1;
                byte b2 = bytes[index2];
                if (b2 <= -65 && ((b != -32 || b2 >= -96) && (b != -19 || b2 < -96))) {
                    index = nextIndex + 1;
                    if (bytes[nextIndex] <= -65) {
                        continue;
                    }
                }
                return -1;
            } else if (index2 >= limit - 2) {
                return ArrayVectorizedNodes.incompleteStateAt(index2, limit, bytes);
            } else {
                int nextIndex2 = index2 + 1;
                byte b3 = bytes[index2];
                if (b3 <= -65) {
                    if ((((b << 28) + (b3 + 112)) >> 30) == 0) {
                        int nextIndex3 = nextIndex2 + 1;
                        if (bytes[nextIndex2] <= -65) {
                            index = nextIndex3 + 1;
                            if (bytes[nextIndex3] <= -65) {
                                continue;
                            }
                        }
                    }
                }
                return -1;
            }
        }
        return 0;
    }
}
