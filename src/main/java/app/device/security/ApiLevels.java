package app.device.security;

import android.os.Build;

/**
 * Assorted API checks.
 */
public final class ApiLevels {

    /**
     * Whether the device runs Android O or higher.
     *
     * @return true if the running platform supports O or greater.
     */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;// Build.VERSION_CODES.O
    }

    /**
     * Whether the device runs Android R or higher.
     *
     * @return true if the running platform supports R or greater.
     */
    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;// Build.VERSION_CODES.R;
    }
}
