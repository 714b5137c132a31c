/*
 * Logs a debug-only report on the host app's setup. It lists which permissions from a fixed
 * required list the manifest does not request, and warns when the device or target SDK is below
 * 23. Without a context or outside debug mode it returns before logging anything. Each check has
 * its own try/catch, so a failure in the manifest check still lets the SDK check and the closing
 * messages run.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;

public class PermissionChecker {
    public static void checkPermissions() {
        Context context = AppContextHolder.getContext();
        if (context == null) return;

        if (!Logger2.isDebug()) {
            return;
        }
        Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString(""));

        String pkgName = context.getPackageName();
        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        // Set once a required permission is found that the manifest does not request
        boolean missingPermissions = false;
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            // A manifest with no requested permissions is logged on its own, and
            // missingPermissions stays false.
            if (requestedPermissions == null || requestedPermissions.length <= 0) {
                Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString(""));
            } else {
                List<String> list = buildPermissionList();
                for (String item : requestedPermissions) {
                    if (item != null) {
                        // What remains in list is required but not requested; for example required
                        // A, B, C with A and C requested leaves [B], logs one line and sets the
                        // flag.
                        list.remove(item);
                    }
                }
                if (list.isEmpty()) {
                    Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString(""));
                } else {
                    for (String permission : list) {
                        missingPermissions = true;
                        Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString("") + permission + DebugLog.decodeString(""));
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.logError(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
        }
        try {
            int deviceSdk = Build.VERSION.SDK_INT;
            // API 23 is where Android runtime permissions begin; the warning fires if either side
            // is older, e.g. targetSdk 22 on a device running 30.
            if (deviceSdk < 23 || targetSdk < 23) {
                Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString("") + targetSdk + DebugLog.decodeString("") + deviceSdk + DebugLog.decodeString("") + "23");
            }
        } catch (Throwable th2) {
            Logger2.logError(DebugLog.decodeString(""), DebugLog.decodeString(""), th2);
        }
        // The flag is set only inside the missing-permission loop, so a failed package lookup
        // never triggers this message.
        if (missingPermissions) {
            Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
        Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString(""));
    }

    private static List<String> buildPermissionList() {
        // A new mutable list is built on each call because checkPermissions removes entries from
        // it.
        List<String> list = new ArrayList<>();
        list.add(DebugLog.decodeString(""));
        list.add(DebugLog.decodeString(""));
        list.add(DebugLog.decodeString(""));
        return list;
    }
}
