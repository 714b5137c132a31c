/*
 * Hashes strings with a MessageDigest and renders bytes as lowercase hexadecimal, two characters
 * per byte.
 */
package com.bytedance.sdk.component.hash;

import app.sync2.DebugLog;

import java.security.MessageDigest;

public class HashUtils {
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns null for null or empty input and for any exception from the digest or the encoding,
     * so callers cannot tell these cases apart.
     */
    public static String hashToHex(String content) {
        try {
            if (content != null && content.length() != 0) {
                MessageDigest ex = MessageDigest.getInstance(DebugLog.decodeString(""));
                ex.update(content.getBytes(DebugLog.decodeString("")));
                return toHex(ex.digest());
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHex(byte[] b) {
        if (b == null) {
            throw new NullPointerException(DebugLog.decodeString(""));
        } else {
            return toHex(b, 0, b.length);
        }
    }

    public static String toHex(byte[] b, int offset, int length) {
        if (b == null) {
            throw new NullPointerException(DebugLog.decodeString(""));
        } else if (offset >= 0 && offset + length <= b.length) {
            char[] str = new char[length * 2];
            int i = 0;

            for(int j = 0; i < length; ++i) {
                int datum = b[i + offset];
                // The & 15 masks the sign bits a negative byte carries into int; for example, byte
                // 0xAB is -85, whose high nibble 10 and low nibble 11 give "ab".
                str[j++] = HEX_DIGITS[datum >> 4 & 15];
                str[j++] = HEX_DIGITS[datum & 15];
            }

            return new String(str, 0, str.length);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
}
