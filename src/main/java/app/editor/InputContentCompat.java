/*
 * Stores and reads, on an EditorInfo, the MIME types an editor accepts for committed content,
 * along with an initial text and selection. On API 25 (N_MR1) and later the MIME types use
 * EditorInfo.contentMimeTypes directly. On older versions they live in the extras Bundle under two
 * keys, which are written together and read with a fallback from the first key to the second.
 */
package app.editor;

import app.sync2.DebugLog;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class InputContentCompat {
    public static final String contentMimeTypesKey =
            DebugLog.decodeString("");
    public static final String legacyMimeTypesKey =
            DebugLog.decodeString("");
    public static final String contentTextKey =
            DebugLog.decodeString("");
    public static final String selectionStartKey =
            DebugLog.decodeString("");
    public static final String selectionEndKey =
            DebugLog.decodeString("");

    /**
     * Shared zero-length result, so getContentMimeTypes never returns null.
     */
    public static final String[] emptyMimeTypes = new String[0];

    public static String[] getContentMimeTypes(EditorInfo editorInfo) {
        String[] mimeTypes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            mimeTypes = editorInfo.contentMimeTypes;
            return mimeTypes == null ? emptyMimeTypes : mimeTypes;
        } else if (editorInfo.extras == null) {
            return emptyMimeTypes;
        } else {
            // The first key wins, and the second is consulted only when the first is absent.
            mimeTypes = editorInfo.extras.getStringArray(contentMimeTypesKey);
            if (mimeTypes == null) {
                mimeTypes = editorInfo.extras.getStringArray(legacyMimeTypesKey);
            }

            return mimeTypes == null ? emptyMimeTypes : mimeTypes;
        }
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            editorInfo.contentMimeTypes = mimeTypes;
        } else {
            if (editorInfo.extras == null) {
                // Extras are created only when absent. An existing Bundle is reused, so its other
                // entries survive.
                editorInfo.extras = new Bundle();
            }

            editorInfo.extras.putStringArray(contentMimeTypesKey, mimeTypes);
            editorInfo.extras.putStringArray(legacyMimeTypesKey, mimeTypes);
        }

    }

    public static void putTextAndSelection(EditorInfo editorInfo, CharSequence text, int selStart, int selEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }

        // The text is copied into a SpannableStringBuilder, keeping its spans, and null text is
        // stored as null. Selection offsets are stored as given, without range checks.
        SpannableStringBuilder ssb = text != null ? new SpannableStringBuilder(text) : null;
        editorInfo.extras.putCharSequence(contentTextKey, ssb);
        editorInfo.extras.putInt(selectionStartKey, selStart);
        editorInfo.extras.putInt(selectionEndKey, selEnd);
    }

}
