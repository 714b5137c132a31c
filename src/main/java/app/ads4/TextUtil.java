/*
 * Two stateless helpers: a 32-bit MurmurHash3 of a string's encoded bytes with seed 0, and a
 * Unicode-aware word splitter. The hash uses the standard x86_32 constants, and the splitter walks
 * code points, treating each CJK, kana or hangul character as its own word.
 */
package app.ads4;

import app.sync2.DebugLog;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class TextUtil {
    private static final int PRIME_1 = -862048943;
    private static final int PRIME_2 = 461845907;
    private static final int PRIME_3 = -430675100;
    private static final int PRIME_4 = -2048144789;
    private static final int PRIME_5 = -1028477387;
    private static final int SEED = 0;

    public static int murmurHash3(String text) {
        byte[] bytes;
        try {
            // The charset name comes from a decoded string; if it is unsupported, the platform
            // default encoding is used.
            bytes = text.getBytes(DebugLog.decodeString("tsexl5w="));
        }
        catch(UnsupportedEncodingException e) {
            bytes = text.getBytes();
        }

        int length = bytes.length;
        int tail = 0;
        // Largest multiple of 4 not above length; for example length 7 gives blockEnd 4, one full
        // block and three tail bytes.
        int blockEnd = length & ~3;
        int hash = SEED;
        for(int offset = 0; offset < blockEnd; offset += 4) {
            // Little-endian 4-byte block; the top byte is unmasked because the 24-bit shift drops
            // its sign bits.
            int block = ((bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8 | (bytes[offset + 2] & 0xFF) << 16 | bytes[offset + 3] << 24) * PRIME_1;
            int mixed = hash ^ (block << 15 | block >>> 17) * PRIME_2;
            // Rotates left 13, multiplies by 5 and adds the constant, as in the reference mixing
            // step.
            hash = (mixed >>> 19 | mixed << 13) * 5 + PRIME_3;
        }

        // Remaining 1 to 3 bytes, falling through from the highest one
        switch(length & 3) {
            case 3:
                tail = (bytes[blockEnd + 2] & 0xFF) << 16;
            case 2:
                tail |= (bytes[blockEnd + 1] & 0xFF) << 8;
            case 1:
                int tailBlock = ((bytes[blockEnd] & 0xFF) | tail) * PRIME_1;
                // Tail bytes are mixed into the hash by XOR only, without the rotate and multiply
                // used for full blocks.
                hash ^= (tailBlock >>> 17 | tailBlock << 15) * PRIME_2;
                break;
            default:
                break;
        }

        // Mixing in the byte length and then the finalizer shifts spreads every input bit across
        // the result.
        int result = hash ^ length;
        result = (result ^ result >>> 16) * PRIME_4;
        result = (result ^ result >>> 13) * PRIME_5;
        return result ^ result >>> 16;
    }

    /**
     * Returns null for null input; with keepApostrophes "don't stop" gives ["don't", "stop"],
     * without it ["don", "t", "stop"].
     */
    public static String[] splitWords(String text, boolean keepApostrophes) {
        if(text == null) {
            return null;
        }

        ArrayList words = new ArrayList();
        char[] chars = text.toCharArray();
        int length = text.length();
        int index = 0;
        int inWord = 0;
        int wordStart = 0;
        int charCount;
        // Steps by charCount, so a surrogate pair is read as one code point.
        for(; index < length; index += charCount) {
            int codePoint = Character.codePointAt(chars, index);
            charCount = Character.charCount(codePoint);
            // Breaking out of this block skips to the reset below, so a CJK character always ends
            // the current word.
            endWord: {
                if(Character.isLetter(codePoint)) {
                    Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
                    // CJK, kana and hangul characters (also halfwidth forms) are words on their own
                    if(block.equals(Character.UnicodeBlock.BOPOMOFO) || block.equals(Character.UnicodeBlock.BOPOMOFO_EXTENDED) || block.equals(Character.UnicodeBlock.CJK_COMPATIBILITY) || block.equals(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) || block.equals(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) || block.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) || block.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) || block.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) || block.equals(Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS) || block.equals(Character.UnicodeBlock.HANGUL_JAMO) || block.equals(Character.UnicodeBlock.HANGUL_SYLLABLES) || block.equals(Character.UnicodeBlock.HIRAGANA) || block.equals(Character.UnicodeBlock.KATAKANA) || block.equals(Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS) || codePoint >= 65382 && codePoint <= 65437 || codePoint >= 65441 && codePoint <= 65500) {
                        if(inWord != 0) {
                            // Flushes the pending word first, so "ab漢c" yields "ab", "漢", "c".
                            words.add(new String(chars, wordStart, index - wordStart));
                        }

                        words.add(new String(chars, index, charCount));
                        break endWord;
                    }
                }

                // Letters, digits and type 6 or 8 marks (non-spacing and combining spacing) extend
                // or start a word.
                if(Character.isLetterOrDigit(codePoint) || Character.getType(codePoint) == 6 || Character.getType(codePoint) == 8) {
                    if(1 != inWord) {
                        wordStart = index;
                    }

                    inWord = 1;
                    continue;
                }

                // An apostrophe counts as a word character only when keepApostrophes is true.
                if(keepApostrophes && Character.charCount(codePoint) == 1 && Character.toChars(codePoint)[0] == '\'') {
                    if(1 != inWord) {
                        wordStart = index;
                    }

                    inWord = 1;
                    continue;
                }

                if(inWord == 0) {
                    continue;
                }

                // Any other character closes the current word and is itself dropped.
                words.add(new String(chars, wordStart, index - wordStart));
            }

            inWord = 0;
        }

        // A word still open at the end of the text is added after the loop.
        if(inWord != 0) {
            words.add(new String(chars, wordStart, index - wordStart));
        }

        return (String[])words.toArray(new String[words.size()]);
    }
}
