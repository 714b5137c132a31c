/*
 * Matches bytes held in a circular chain of linked buffer segments against expected data without
 * copying them out. rangeEquals compares an array with bytes that may span segments. select walks
 * a flattened trie stored in an int array to find which option the buffer starts with.
 * readUtf8Line removes one line, ending in either CR LF or a lone LF. Each routine moves to a
 * segment's next link when the read position reaches that segment's limit.
 */
package app.bytes;

import kotlin.jvm.internal.Intrinsics;

import app.sync2.DebugLog;

import java.io.EOFException;
import java.nio.charset.Charset;

import bufferio.Buffer2;
import bufferio.BundleWrapper;
import bufferio.LocationRepository;

public final class BufferUtils {

    /**
     * Computed once when the class loads, by encoding a decoded string with the charset from
     * CharsetHolder.
     */
    public static final byte[] SEPARATOR_BYTES;

    static {
        String text = DebugLog.decodeString("");
        DebugLog.decodeString("");
        Charset charset = textcharset.CharsetHolder.CHARSET;
        byte[] bytes = text.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, DebugLog.decodeString(""));
        SEPARATOR_BYTES = bytes;
    }

    public static final boolean rangeEquals(BundleWrapper buffer, int bufferLimit, byte[] a1, int a1Size) {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        int segmentLimit = buffer.limit;
        byte[] segmentSource = buffer.data;

        // Starts at index 1, so a1[0] is never compared; a1[1] to a1[a1Size-1] are matched against
        // the buffer from bufferLimit on, and an a1Size of 1 or less returns true.
        for (int segmentPos = 1; segmentPos < a1Size; ) {
            // No end check is made, so the caller must ensure enough bytes follow; at a segment's
            // limit the match continues from the next segment's pos.
            if (bufferLimit == segmentLimit) {
                buffer = buffer.next;
                Intrinsics.verifySegment(buffer);
                segmentSource = buffer.data;
                bufferLimit = buffer.pos;
                segmentLimit = buffer.limit;
            }

            byte b = segmentSource[bufferLimit];
            if (b != a1[segmentPos]) {
                return false;
            }

            bufferLimit++;
            segmentPos++;
        }

        return true;
    }

    public static final int select(Buffer2 buffer, LocationRepository options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, DebugLog.decodeString(""));
        Intrinsics.checkNotNullParameter(options, DebugLog.decodeString(""));
        BundleWrapper headSegment = buffer.head;
        if (headSegment == null) {
            return selectTruncated ? -2 : -1;
        }
        byte[] data = headSegment.data;
        int pos = headSegment.pos;
        int limit = headSegment.limit;
        int[] trie = options.trie;
        BundleWrapper seg = headSegment;
        int triePos = 0;
        // Holds the last option index seen on the path, so a shorter option that matched is still
        // returned when a longer one fails.
        int selected = -1;
        navigate:
        while (true) {
            // Each node begins with two ints: trie[triePos] is negative for a scan of that many
            // bytes or positive for a count of choices, and trie[triePos+1] is the option ending
            // at this node or -1.
            int selectPos = triePos + 1;
            int scanOrSelect = trie[triePos];
            int trieIndex = selectPos + 1;
            int possiblySelected = trie[selectPos];
            if (possiblySelected != -1) {
                selected = possiblySelected;
            }
            if (seg == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Scan: every byte must match the trie in sequence.
                int scanEnd = scanOrSelect * -1 + trieIndex;
                // With scanOrSelect -3 and trieIndex 10, scanEnd is 13: the bytes must equal
                // trie[10], trie[11] and trie[12], and trie[13] holds the next step.
                while (true) {
                    nextPos = pos + 1;
                    int b = data[pos] & 0xff;
                    int nextTrieIndex = trieIndex + 1;
                    if (b != trie[trieIndex]) {
                        return selected;
                    }
                    boolean scanComplete = nextTrieIndex == scanEnd;
                    if (nextPos == limit) {
                        Intrinsics.verifySegment(seg);
                        seg = seg.next;
                        Intrinsics.verifySegment(seg);
                        nextPos = seg.pos;
                        data = seg.data;
                        limit = seg.limit;
                        // Wrapping back to the head means every byte is consumed: an unfinished
                        // scan leaves the loop to report truncation, and a finished one clears seg
                        // so the next node only records its option.
                        if (seg == headSegment) {
                            if (!scanComplete) {
                                break navigate;
                            }
                            seg = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTrieIndex];
                        break;
                    }
                    pos = nextPos;
                    trieIndex = nextTrieIndex;
                }
            } else {
                // Select: the byte picks one of the listed choices.
                nextPos = pos + 1;
                int b = data[pos] & 0xff;
                // With 2 choices at trieIndex 10, the candidate bytes are trie[10] and trie[11]; a
                // match at trie[11] takes its next step from trie[13].
                int selectEnd = trieIndex + scanOrSelect;
                while (true) {
                    if (trieIndex == selectEnd) {
                        return selected;
                    }
                    if (b == trie[trieIndex]) {
                        nextStep = trie[trieIndex + scanOrSelect];
                        if (nextPos == limit) {
                            seg = seg.next;
                            Intrinsics.verifySegment(seg);
                            nextPos = seg.pos;
                            data = seg.data;
                            limit = seg.limit;
                            if (seg == headSegment) {
                                seg = null;
                            }
                        }
                        break;
                    }
                    trieIndex++;
                }
            }
            // A non-negative step is a final option index; a negative one is the negated position
            // of the next node.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // Reached only when the data ran out before the trie decided; an empty buffer returns the
        // same values earlier.
        if (selectTruncated) {
            return -2;
        }
        return selected;
    }

    public static final String readUtf8Line(Buffer2 buffer, long newlineIndex) throws EOFException {
        Intrinsics.checkNotNullParameter(buffer, DebugLog.decodeString(""));
        if (newlineIndex > 0) {
            long crIndex = newlineIndex - 1;
            // If newlineIndex is 5 and byte 4 is 13 (CR), four bytes become the line and the CR LF
            // pair is skipped; otherwise five bytes are read and only the LF is skipped.
            if (buffer.getByteAt(crIndex) == 13) {
                String line = buffer.readUtf8(crIndex);
                buffer.skip(2);
                return line;
            }
        }
        String line = buffer.readUtf8(newlineIndex);
        buffer.skip(1);
        return line;
    }
}
