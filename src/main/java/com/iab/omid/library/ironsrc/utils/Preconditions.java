/*
 * Validation helpers that throw instead of returning: IllegalArgumentException for bad
 * caller-supplied values, and IllegalStateException for the library or an ad session in the wrong
 * state. Session checks query AdSession2 and its state publisher. Each check returns normally when
 * its condition holds, so callers can chain them before acting.
 */
package com.iab.omid.library.ironsrc.utils;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.iab.omid.library.ironsrc.Omid;
import com.iab.omid.library.ironsrc.adsession.AdSession2;
import com.iab.omid.library.ironsrc.adsession.CreativeType;
import com.iab.omid.library.ironsrc.adsession.ImpressionType;
import com.iab.omid.library.ironsrc.adsession.Owner;

public class Preconditions {
    public static void checkOmidActive() {
        if (!Omid.isActive()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }

    /**
     * Owner NONE is always rejected, and a NATIVE owner may not leave the creative or impression
     * type to JavaScript. The creative-type case is tested first, so when both apply, its message
     * is the one thrown.
     */
    public static void checkOwnerAndTypes(
            Owner owner, CreativeType creativeType, ImpressionType impressionType) {
        if (owner == Owner.NONE) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        } else if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT
                && owner == Owner.NATIVE) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
    }

    public static void checkNotFinished(AdSession2 adSession2) {
        if (adSession2.isFinished()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }

    /**
     * The caller's text becomes the exception message.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Compares the UTF-16 length, so a length equal to i passes. str must be non-null, or length()
     * throws NullPointerException.
     */
    public static void checkMaxLength(String str, int i, String str2) {
        if (str.length() > i) {
            throw new IllegalArgumentException(str2);
        }
    }

    public static void checkNotEmpty(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(str2);
        }
    }

    public static void checkNotStarted(AdSession2 adSession2) {
        if (adSession2.isStarted()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }

    /**
     * Runs checkActive before checkNotStarted, so a session that fails both reports checkActive's
     * message.
     */
    public static void checkAdSessionState(AdSession2 adSession2) {
        checkActive(adSession2);
        checkNotStarted(adSession2);
    }

    /**
     * Throws once the state publisher already holds a WebView, so a WebView can be attached at
     * most once per session.
     */
    public static void checkPublisherNotSet(AdSession2 adSession2) {
        if (adSession2.getAdSessionStatePublisher().getWebView() != null) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }

    public static void checkVerificationNotSet(AdSession2 adSession2) {
        if (adSession2.getAdSessionStatePublisher().getVerificationResource() != null) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }

    public static void checkStarted(AdSession2 adSession2) {
        if (!adSession2.isActive()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }

    public static void checkReady(AdSession2 adSession2) {
        if (!adSession2.isReady()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }

    private static void checkActive(AdSession2 adSession2) {
        if (!adSession2.isFinished()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }
}
