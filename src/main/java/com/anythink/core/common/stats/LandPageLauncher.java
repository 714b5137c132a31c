/*
 * Opens a link outside the caller's screen, either as an intent built from a raw URI or through
 * WebLandPageActivity for a landing page; failures are printed and swallowed.
 */
package com.anythink.core.common.stats;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.anythink.core.basead.ui.web.WebLandPageActivity;

public final class LandPageLauncher {
    public static void openUri(Context context, String uri) {
        try {
            Intent intent = new Intent(DebugLog.decodeString(""), Uri.parse(uri));
            // NEW_TASK lets a non-activity context start the activity; combined with it,
            // CLEAR_TASK clears the task the activity would otherwise join.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openLandPage(Context context, String landPage) {
        try {
            WebLandPageActivity.a(context, landPage);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
