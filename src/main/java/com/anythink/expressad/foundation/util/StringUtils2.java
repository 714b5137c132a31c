/*
 * Tests strings for blankness: null, empty, whitespace-only, or equal to one decoded marker
 * string.
 */
package com.anythink.expressad.foundation.util;

import decoder.StringDecoder2;

import android.text.TextUtils;

public final class StringUtils2 { 
  private static final String nullText = StringDecoder2.decodeString("");
    public static boolean isBlank(String str) {
        return str==null ||TextUtils.isEmpty(str.trim()) || StringDecoder2.decodeString("").equals(str);
    }

    /**
     * Exact negation of isBlank.
     */
    public static boolean isNotBlank(String str) {
        return str != null && !TextUtils.isEmpty(str.trim()) && !StringDecoder2.decodeString("").equals(str);
    }
}
