/*
 * Holds a private check that looks up a dimension resource by decoded name, type and package, and
 * treats a positive pixel size as proof that it exists. A null context gives false, and so does
 * any lookup failure, which is logged.
 */
package com.anythink.expressad.foundation.util;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.res.Resources;

public class ResourceDimenUtil {
    private static String logTag = DebugLog.decodeString("");

    // A positive pixel size means the dimension resource is present.
    private static boolean isDimenAvailable(Context context) {
        if (context == null) return false;

        int companyProtocolPx = 0;
        try {
            Resources systemResources = context.getResources();
            int resourceId = systemResources.getIdentifier(
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""));
            // getIdentifier returns 0 when nothing matches, and getDimensionPixelSize then throws
            // NotFoundException, so a missing resource reaches the catch instead of returning a
            // size of zero.
            companyProtocolPx = systemResources.getDimensionPixelSize(resourceId);
        } catch (Throwable error) {
            DebugLogger.logErrorThrowable(logTag, error.getMessage(), error);
            return false;
        }
        return companyProtocolPx > 0;
    }
}
