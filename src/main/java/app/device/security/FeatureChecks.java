/*
 * Answers platform capability questions from PackageManager system features and SDK levels,
 * caching each answer in a static Boolean. A null field means the check has not run yet. After the
 * first call the value is reused for every later call, whichever Context is passed.
 */
package app.device.security;

import app.sync2.DebugLog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class FeatureChecks {
    public static Boolean cachedBaseFeature;
    public static Boolean cachedSecondaryFeature;
    public static Boolean cachedApi30Feature;
    public static Boolean cachedApi30FeatureAlt;
    public static Boolean cachedNeedsWorkaround;
    public static Boolean cachedBothFeatures;

    public static boolean hasApi30Feature(Context context) {
        // On SDK below 30 isAtLeastR short-circuits, so false is cached without querying the
        // package manager.
        if (cachedApi30FeatureAlt == null) {
            cachedApi30FeatureAlt = ApiLevels.isAtLeastR()
                    && context.getPackageManager().hasSystemFeature(DebugLog.decodeString(""));
        }

        return cachedApi30FeatureAlt;
    }

    @TargetApi(26)
    public static boolean needsCompatWorkaround(Context context) {
        // Below SDK 24 with the base feature the answer is true. At SDK 26 and above it is false.
        // At 24 or 25, for example SDK 25, the secondary feature decides. Without the base feature
        // the answer is always false.
        if (hasBaseFeature(context)) {
            if (ApiLevels.isAtLeastO()) {
                return false;
            }

            if (Build.VERSION.SDK_INT < 24) {
                return true;
            }

            return hasSecondaryFeature(context);
        }
        return false;
    }

    /**
     * Whether the platform reports the base system feature. The result is
     * cached after the first check.
     */
    @TargetApi(20)
    public static boolean hasBaseFeature(Context context) {
        PackageManager pm = context.getPackageManager();
        if (cachedBaseFeature == null) {
            cachedBaseFeature =
                    pm.hasSystemFeature(DebugLog.decodeString(""));
        }
        return cachedBaseFeature;
    }

    public static boolean hasBothFeatures(Context context) {
        if (cachedBothFeatures == null) {
            PackageManager pm = context.getPackageManager();
            // If the first feature is missing, the second query is skipped. Only the combined
            // result is cached.
            cachedBothFeatures =
                    pm.hasSystemFeature(
                            DebugLog.decodeString("")) &&
                            pm.hasSystemFeature(DebugLog.decodeString(""));
        }
        return cachedBothFeatures;
    }

    /**
     * Whether the platform reports the secondary system feature. The result
     * is cached after the first check.
     */
    @TargetApi(21)
    public static boolean hasSecondaryFeature(Context context) {
        if (cachedSecondaryFeature == null) {
            cachedSecondaryFeature = context.getPackageManager()
                    .hasSystemFeature(DebugLog.decodeString(""));
        }
        return cachedSecondaryFeature;
    }
}
