/*
 * Each method returns early unless the flag a_2.a is set and the message is non-empty; the
 * two-argument form also continues whenever an exception is passed.
 */
package com.iab.omid.library.applovin.d;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.iab.omid.library.applovin.a_2;

public final class c {
    // The message is only checked, never written out.
    public static void a(String message) {
        if (!a_2.a || TextUtils.isEmpty(message)) {
            return;
        }
        DebugLog.decodeString("");
    }
    public static void a(String message, Exception e) {
        if ((!a_2.a || TextUtils.isEmpty(message)) && e == null) {
            return;
        }
        DebugLog.decodeString("");
    }
}
