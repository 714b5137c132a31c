/*
 * Turns resource ids into their entry names for log text and returns a fallback string instead of
 * throwing when the lookup fails.
 */
package app.ui.layout;

import app.sync2.DebugLog;
import app.ui.LogMessageBuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

@SuppressLint({"LogConditional"})
public final class ResourceNames {
    public static String resourceName(Context context, int i) {
        try {
            // -1 is handled before the lookup and maps to a fixed decoded string.
            if (i != -1) {
                return context.getResources().getResourceEntryName(i);
            }
            return DebugLog.decodeString("");
        } catch (Exception unused) {
            // An unknown id makes getResourceEntryName throw Resources.NotFoundException; the
            // fallback is built by LogMessageBuilder.appendInt from the id.
            return LogMessageBuilder.appendInt("", new StringBuilder(), i);
        }
    }

    public static String viewResourceName(View view) {
        try {
            // A view without an id has View.NO_ID (-1), so this lookup throws, and the fallback
            // below is returned.
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception unused) {
            return DebugLog.decodeString("");
        }
    }
}
