/*
 * Opens a URL from an Activity with an Intent whose action comes from DebugLog.decodeString and
 * whose data is the parsed URI. Both entry points first call canOpenUrl, which needs a non-null,
 * live activity and a non-empty URL.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class ActivityNavigator {
    public static boolean tryOpenUrl(Activity target, String url) {
        boolean ok = false;
        if (!canOpenUrl(target, url)) {
            return false;
        }
        Uri data = Uri.parse(url);
        Intent intent = new Intent(DebugLog.decodeString(""));
        intent.setData(data);
        try {
            // Failures such as no activity matching the intent are caught and printed, so
            // tryOpenUrl returns false instead of throwing.
            target.startActivity(intent);
            ok = true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return ok;
    }

    public static void openUrl(Activity activity, String urlStr) {
        if (!canOpenUrl(activity, urlStr)) {
            return;
        }
        Uri uri = Uri.parse(urlStr);
        // Delegates the launch to ActivityLauncher with null as the third argument and reports no
        // result to the caller.
        com.bytedance.sdk.component.utils.ActivityLauncher.startActivity(activity, new Intent(DebugLog.decodeString(""), uri), null);
    }

    public static boolean isActivityAlive(Activity activity) {
        // A null activity counts as not alive, so every caller stops before touching it.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    public static boolean canOpenUrl(Activity activity, String url) {
        return isActivityAlive(activity) && !TextUtils.isEmpty(url);
    }
}
