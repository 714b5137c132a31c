/*
 * Input filter for numeric text fields that judges the full text an edit would produce, not just
 * the typed characters. It either passes the edit through unchanged or blocks it by returning an
 * empty string.
 */
package app.core2;

import app.sync2.DebugLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;


import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects edits that would leave more than maxLength characters before the decimal point
 * or more than one character after it.
 */
public final class VideoResetTask implements InputFilter {
    public final int maxLength;

    public VideoResetTask(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        CharSequence charSequence2 = charSequence;
        // An empty source is a deletion, and returning an empty replacement lets it go through.
        if (charSequence2 == null || charSequence2.length() == 0) {
            return "";
        }
        String substring = String.valueOf(spanned).substring(0, dstart);
        Intrinsics.checkNotNullExpressionValue(substring, DebugLog.decodeString(""));
        String substring2 = String.valueOf(spanned).substring(dend);
        Intrinsics.checkNotNullExpressionValue(substring2, DebugLog.decodeString(""));
        // The candidate text is the part before dstart, then the whole source, then the part after
        // dend.
        String sb = substring + charSequence2 + substring2;
        if (new Regex(DebugLog.decodeString("")).matches(sb)) {
            return "";
        }
        int length = sb.length();
        int index = 0;
        int position = 0;
        int dotIndex = -1;
        // Leaves dotIndex at the last '.' in the text, or at -1 if there is none.
        while (index < length) {
            int nextPosition = position + 1;
            if (sb.charAt(index) == '.') {
                dotIndex = position;
            }
            index++;
            position = nextPosition;
        }
        if (dotIndex >= 0) {
            String substring3 = sb.substring(0, dotIndex);
            Intrinsics.checkNotNullExpressionValue(substring3, DebugLog.decodeString(""));
            String substring4 = sb.substring(dotIndex);
            Intrinsics.checkNotNullExpressionValue(substring4, DebugLog.decodeString(""));
            // Example with maxLength 3: "12.5" splits into "12" and ".5" and is accepted. "123.45"
            // is rejected because ".45" has two digits after the dot. With no dot, "1234" is
            // rejected by the length check below.
            if (substring3.length() > this.maxLength || substring4.length() - 1 > 1) {
                return "";
            }
        } else if (sb.length() > this.maxLength) {
            return "";
        }
        return charSequence2;
    }
}
