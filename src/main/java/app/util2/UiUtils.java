/*
 * Static display helpers: system UI visibility chosen by API level, minutes:seconds formatting and
 * clamped percentages. SDK_VERSION is read once when the class loads.
 */
package app.util2;

import app.sync2.DebugLog;

import android.os.Build;
import android.view.View;

public final class UiUtils {

    /**
     * Util method to show/hide the ui
     *
     * @param view  The view.
     * @param show  True to show, False to hide
     */
    public static void setSystemUiHidden(final View view, final boolean show) {
        if (view == null) {
            return;
        }
        // true clears every flag by setting 0. false hides the chrome with the fullest flag set
        // the API level offers: immersive flags from 19, fullscreen plus low profile from 16, and
        // low profile alone before that.
        if (show) {
            view.setSystemUiVisibility(0);
        } else {
            if (SDK_VERSION >= 19) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                           | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                           | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                           | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                           | View.SYSTEM_UI_FLAG_FULLSCREEN
                                           | View.SYSTEM_UI_FLAG_IMMERSIVE);
            } else if (SDK_VERSION >= 16) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                                           | View.SYSTEM_UI_FLAG_LOW_PROFILE
                );
            } else {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }

    public static String formatDuration(final long ms) {
        final StringBuilder sb = new StringBuilder();

        // Minutes are not wrapped at an hour, so two hours print as 120. Seconds are the remainder
        // within the current minute.
        final long minutes = ms / 60000L;
        final long seconds = ms % 3600000L % 60000L / 1000L;
        // Each part is padded to two digits, and zero or negative parts print as 00. Example:
        // 65000 ms gives 01, then the decoded separator, then 05.
        if (minutes >= 10L) {
            sb.append(minutes);
        } else if (minutes > 0L) {
            sb.append(0);
            sb.append(minutes);
        } else {
            sb.append(0);
            sb.append(0);
        }

        sb.append(DebugLog.decodeString("mw=="));

        if (seconds >= 10L) {
            sb.append(seconds);
        } else if (seconds > 0L) {
            sb.append(0);
            sb.append(seconds);
        } else {
            sb.append(0);
            sb.append(0);
        }
        return sb.toString();
    }

    public static int percentOf(final long value, final long total) {
        int percent;
        if (total > 0L) {
            // The ratio is truncated toward zero and clamped to 0..100. For example, 1 of 3 gives
            // 33 and a value above total gives 100, while a total of zero or less gives 0.
            percent = (int) (value * 1.0 / total * 100.0);
        } else {
            percent = 0;
        }
        percent = Math.max(0, percent);
        percent = Math.min(percent, 100);
        return percent;
    }

    /**
     * SDK version to use for feature availability.
     */
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;
}
