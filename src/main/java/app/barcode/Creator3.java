/*
 * Turns text of at most 80 characters into a boolean module array for CODE_39, which
 * ExtractorOutput then scales and renders. If every character is in the decoded basic set, the
 * text is used as it is. Otherwise the whole text is rewritten: each other character becomes a
 * prefix ('$', '%', '/' or '+') followed by a basic character, and the new length is checked
 * against 80 again. Each character's 9-bit pattern is widened by fillPattern into nine widths of 1
 * or 2. The output starts and ends with pattern 148, and a one-module space follows the start and
 * every character.
 */
package app.barcode;

import app.sync2.DebugLog;

import app.ui.NumberFormatter;

import java.util.EnumMap;

public final class Creator3 extends ExtractorOutput {
    @Override // app.barcode.ExtractorOutput, app.encoding.Factory
    public final app.matrix.CacheDir create(String str, app.codec.ApiKey format, EnumMap enumMap) throws app.encoding.EncodingException {
        if (format == app.codec.ApiKey.CODE_39) {
            return super.create(str, format, enumMap);
        }
        throw new IllegalArgumentException(DebugLog.decodeString("").concat(String.valueOf(format)));
    }

    @Override // app.barcode.ExtractorOutput
    public final boolean[] encode(String str) {
        int length = str.length();
        // The limit is checked before escaping and again after it, because escaping can double the
        // length.
        if (length <= 80) {
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (DebugLog.decodeString("").indexOf(str.charAt(i)) >= 0) {
                    i++;
                } else {
                    // A character outside the basic set: rewrite the whole input with escape pairs
                    int length2 = str.length();
                    StringBuilder sb = new StringBuilder();
                    for (int i2 = 0; i2 < length2; i2++) {
                        char charAt = str.charAt(i2);
                        // NUL, '@' and '`' get fixed replacements, and '-', '.' and space are
                        // kept. The remaining ranges are mapped by arithmetic.
                        if (charAt == 0) {
                            sb.append(DebugLog.decodeString(""));
                        } else if (charAt != ' ') {
                            if (charAt == '@') {
                                sb.append(DebugLog.decodeString(""));
                            } else if (charAt == '`') {
                                sb.append(DebugLog.decodeString(""));
                            } else if (charAt == '-' || charAt == '.') {
                                sb.append(charAt);
                            } else if (charAt <= 26) {
                                sb.append('$');
                                // Codes 1 to 26 become '$' plus 'A' to 'Z'; for example 3 gives
                                // (3+65)-1 = 67, which is 'C'.
                                sb.append((char) ((charAt + 65) - 1));
                            } else if (charAt < 32) {
                                sb.append('%');
                                // Codes 27 to 31 become '%' plus 'A' to 'E'; for example 27 gives
                                // 65, which is 'A'.
                                sb.append((char) ((charAt + 65) - 27));
                            } else if (charAt <= 44 || charAt == '/' || charAt == ':') {
                                // '!' to ',' and also '/' and ':' become '/' plus a letter: '!'
                                // (33) gives 'A', '/' (47) gives 'O' and ':' (58) gives 'Z'.
                                sb.append('/');
                                sb.append((char) ((charAt + 65) - 33));
                            } else if (charAt <= '9') {
                                // Digits reach this branch unchanged, since +48-48 cancels.
                                sb.append((char) ((charAt + 48) - 48));
                            } else if (charAt <= '?') {
                                // ';' to '?' (59 to 63) become '%' plus 'F' to 'J'; for example 59
                                // gives 70, which is 'F'.
                                sb.append('%');
                                sb.append((char) ((charAt + 70) - 59));
                            } else if (charAt <= 'Z') {
                                // Uppercase letters pass through as they are.
                                sb.append((char) ((charAt + 65) - 65));
                            } else if (charAt <= '_') {
                                // '[' to '_' (91 to 95) become '%' plus 'K' to 'O'.
                                sb.append('%');
                                sb.append((char) ((charAt + 75) - 91));
                            } else if (charAt <= 'z') {
                                // Lowercase letters become '+' plus the matching capital; for
                                // example 'a' (97) gives 65, which is 'A'.
                                sb.append('+');
                                sb.append((char) ((charAt + 65) - 97));
                            } else if (charAt <= 127) {
                                // '{' to DEL (123 to 127) become '%' plus 'P' to 'T'.
                                sb.append('%');
                                sb.append((char) ((charAt + 80) - 123));
                            } else {
                                // Any char above 127 has no escape and is rejected.
                                throw new IllegalArgumentException(new StringBuilder(DebugLog.decodeString("")).append(str.charAt(i2)).append(DebugLog.decodeString("")).toString());
                            }
                        } else {
                            sb.append(' ');
                        }
                    }
                    str = sb.toString();
                    length = str.length();
                    // For example, 50 lowercase letters pass the first check but grow to 100
                    // characters here and are rejected.
                    if (length > 80) {
                        throw new IllegalArgumentException(NumberFormatter.LogMessageBuilder.appendNumberAndText(new StringBuilder(DebugLog.decodeString("")), length, ""));
                    }
                    break;
                }
            }
            int[] iArr = new int[9];
            // The array has to hold the start pattern, its gap, the widths of each character plus
            // one gap each, and the stop pattern. The loop adds the widths, length covers the
            // per-character gaps, and 25 covers the fixed parts.
            int i3 = length + 25;
            for (int i4 = 0; i4 < length; i4++) {
                fillPattern(VideoResetTask.characterPatterns[DebugLog.decodeString("").indexOf(str.charAt(i4))], iArr);
                // A pattern with k set bits adds 9 + k modules; for example, three set bits add
                // 12.
                for (int i5 = 0; i5 < 9; i5++) {
                    i3 += iArr[i5];
                }
            }
            boolean[] zArr = new boolean[i3];
            fillPattern(148, iArr);
            int appendPattern = ExtractorOutput.appendPattern(zArr, 0, iArr, true);
            // iArr2 is a single one-module space, written after the start and after each
            // character.
            int[] iArr2 = {1};
            int appendPattern2 = appendPattern + ExtractorOutput.appendPattern(zArr, appendPattern, iArr2, false);
            for (int i6 = 0; i6 < length; i6++) {
                fillPattern(VideoResetTask.characterPatterns[DebugLog.decodeString("").indexOf(str.charAt(i6))], iArr);
                // Each character starts with a bar; appendPattern3 is the offset after the
                // character and before its gap.
                int appendPattern3 = appendPattern2 + ExtractorOutput.appendPattern(zArr, appendPattern2, iArr, true);
                appendPattern2 = appendPattern3 + ExtractorOutput.appendPattern(zArr, appendPattern3, iArr2, false);
            }
            // The stop pattern reuses 148 and has no gap after it.
            fillPattern(148, iArr);
            ExtractorOutput.appendPattern(zArr, appendPattern2, iArr, true);
            return zArr;
        }
        throw new IllegalArgumentException(DebugLog.decodeString("").concat(String.valueOf(length)));
    }

    /**
     * Reads bits 8 down to 0 of i and writes width 2 for a set bit and 1 for a clear one; for
     * example 257 (binary 100000001) gives 2,1,1,1,1,1,1,1,2.
     */
    public static void fillPattern(int i, int[] iArr) {
        for (int i2 = 0; i2 < 9; i2++) {
            iArr[i2] = (i & (1 << (8 - i2))) != 0 ? 2 : 1;
        }
    }
}
