/*
 * Checks preconditions and throws on failure: IllegalArgumentException for bad arguments, and
 * IllegalStateException for a session or SDK in the wrong state. The checks return nothing, so a
 * caller continues only if none of them throws.
 */
package com.iab.omid.library.applovin.d;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.iab.omid.library.applovin.Omid;
import com.iab.omid.library.applovin.adsession.CreativeType;
import com.iab.omid.library.applovin.adsession.ImpressionType;
import com.iab.omid.library.applovin.adsession.Owner;

public class e {
    public static void a(Owner registeredParty, CreativeType creativeType, ImpressionType impressionEventType) {
        // Owner.NONE is always rejected. NATIVE cannot be paired with a creative or impression
        // type defined by JavaScript, so NATIVE with CreativeType.DEFINED_BY_JAVASCRIPT throws,
        // while an owner that is neither NONE nor NATIVE passes with it.
        if (registeredParty == Owner.NONE) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && registeredParty == Owner.NATIVE) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        if (impressionEventType == ImpressionType.DEFINED_BY_JAVASCRIPT && registeredParty == Owner.NATIVE) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
    }
    public static void d(com.iab.omid.library.applovin.adsession.a adSession) {
        // Passes only while the publisher's c() is null; e does the same for d().
        if (adSession.getAdSessionStatePublisher().c() != null) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }
    public static void e(com.iab.omid.library.applovin.adsession.a adSession) {
        if (adSession.getAdSessionStatePublisher().d() != null) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }
    /**
     * f requires i() to be true, and g requires j() to be true.
     */
    public static void f(com.iab.omid.library.applovin.adsession.a adSession) {
        if (!adSession.i()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }
    public static void g(com.iab.omid.library.applovin.adsession.a adSession) {
        if (!adSession.j()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }
    public static void a() {
        if (!Omid.isActive()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }
    public static void a(Object object, String error) {
        if (object == null) {
            throw new IllegalArgumentException(error);
        }
    }
    public static void a(String arg, String error) {
        if (TextUtils.isEmpty(arg)) {
            throw new IllegalArgumentException(error);
        }
    }
    public static void a(String arg, int maxLength, String error) {
        // arg must be non-null. A length equal to maxLength passes, so with a limit of 10, ten
        // characters pass and eleven throw.
        if (arg.length() > maxLength) {
            throw new IllegalArgumentException(error);
        }
    }
    private static void h(com.iab.omid.library.applovin.adsession.a adSession) {
        // h requires g() to be true and a (below) requires it to be false, so these two checks
        // exclude each other.
        if (!adSession.g()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }
    public static void b(com.iab.omid.library.applovin.adsession.a adSession) {
        if (adSession.h()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }
    public static void a(com.iab.omid.library.applovin.adsession.a adSession) {
        if (adSession.g()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }
    public static void c(com.iab.omid.library.applovin.adsession.a adSession) {
        // h runs first, so a session that fails both checks reports h's message.
        h(adSession);
        b(adSession);
    }
}
