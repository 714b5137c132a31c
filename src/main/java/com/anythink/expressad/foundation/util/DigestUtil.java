/*
 * Turns strings and byte arrays into hexadecimal digests using the algorithm named by algorithm,
 * which MessageDigest.getInstance resolves on each call. Each digest byte becomes two hex digits,
 * and the case helpers set the letter case of the result. digestFiltered first narrows the encoded
 * bytes with the same even-index filter as interleaveBytes, logging them before and after through
 * DebugLogger.logWarn, then hashes what remains. If the algorithm is missing, the digest methods
 * return an empty string rather than throw.
 */
package com.anythink.expressad.foundation.util;

import app.sync2.DebugLog;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

import com.anythink.expressad.entity.AdEntity;

public final class DigestUtil implements AdEntity {

    public static final String algorithm = DebugLog.decodeString("");

    public static String digestHexLower(String originString) {
        // Null or empty input is returned as is, with no digest computed.
        if (TextUtils.isEmpty(originString)) {
            return originString;
        }
        try {
            DebugLogger.logInfo(algorithm, originString);
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.reset();
            // getBytes() uses the platform default charset, so the bytes hashed depend on that
            // default.
            digest.update(originString.getBytes());
            byte[] digestBytes = digest.digest();
            StringBuilder builder = new StringBuilder(digestBytes.length * 2);
            for (byte b : digestBytes) {
                // The high nibble is masked and then shifted unsigned, giving 0 to 15, which
                // toHexString prints as one digit. For example, byte -1 (0xFF) gives "f" here and
                // "f" on the next line, so "ff".
                builder.append(Integer.toHexString((b & 0xF0) >>> 4));
                builder.append(Integer.toHexString(b & 0xF));
            }
            return builder.toString().toLowerCase(Locale.US);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    private static String digestHexUpper(String input) {
        try {
            // This method has no empty check: null input throws NullPointerException at getBytes,
            // and the catch below does not handle it.
            DebugLogger.logInfo(algorithm, input);
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.reset();
            digest.update(input.getBytes());
            byte[] digestBytes = digest.digest();
            StringBuilder builder = new StringBuilder(digestBytes.length * 2);
            for (byte b : digestBytes) {
                builder.append(Integer.toHexString((b & 0xF0) >>> 4));
                builder.append(Integer.toHexString(b & 0xF));
            }
            return builder.toString().toUpperCase(Locale.US);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String toHexUpper(byte[] input) {
        // Uses the same nibble encoding as the digest methods but does no hashing; an empty array
        // gives an empty string.
        StringBuilder builder = new StringBuilder(input.length * 2);
        for (byte b : input) {
            builder.append(Integer.toHexString((b & 0xF0) >>> 4));
            builder.append(Integer.toHexString(b & 0xF));
        }
        return builder.toString().toUpperCase(Locale.US);
    }


    private static byte[] interleaveBytes(String data)
            throws UnsupportedEncodingException {
        int length = data.length();
        // getBytes(String) throws UnsupportedEncodingException if the decoded charset name is not
        // supported, and this method passes it on to its caller.
        byte[] dataBytes = data
                .getBytes(DebugLog.decodeString(""));
        DebugLogger
                .logWarn(
                        DebugLog
                                .decodeString(""),
                        DebugLog.decodeString("")
                                + toPaddedHex(dataBytes));
        byte[] buffer = new byte[length];
        int i;
        int j = 0;
        // Keep every second byte, skipping 0xFF and 0xFE
        for (int index = 0; index < dataBytes.length; index += 2) {
            // Example with length 3 and bytes {5, 0, -1, 0, 7, 0}: indexes 0, 2 and 4 give 5, -1
            // and 7. The -1 is skipped, so the buffer ends as {5, 7, 0}, with its last slot left
            // zero.
            i = dataBytes[index];
            if (!(i == -1 || i == -2)) {
                buffer[j] = (byte) i;
                j += 1;
                if (j == length) {
                    break;
                }
            }
        }
        DebugLogger
                .logWarn(
                        DebugLog
                                .decodeString(""),
                        DebugLog.decodeString("")
                                + toPaddedHex(buffer));
        return buffer;
    }

    private static String digestFiltered(String data) {
        String out = "";
        try {
            int length = data.length();
            byte[] dataBytes = data
                    .getBytes(DebugLog.decodeString(""));
            DebugLogger
                    .logWarn(
                            DebugLog
                                    .decodeString(""),
                            DebugLog.decodeString("")
                                    + toPaddedHex(dataBytes));
            // Same filter as interleaveBytes, written inline so that any failure, including the
            // charset lookup, lands in the catch and leaves out empty.
            byte[] buffer = new byte[length];
            int i;
            int j = 0;
            // Keep every second byte, skipping 0xFF and 0xFE
            for (int index = 0; index < dataBytes.length; index += 2) {
                i = dataBytes[index];
                if (!(i == -1 || i == -2)) {
                    buffer[j] = (byte) i;
                    j += 1;
                    if (j == length) {
                        break;
                    }
                }
            }
            DebugLogger
                    .logWarn(
                            DebugLog
                                    .decodeString(""),
                            DebugLog.decodeString("")
                                    + toPaddedHex(buffer));
            char[] chars = new char[]{'0', '1', '2', '3', '4',
                    '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(buffer);
            byte[] str = md.digest();
            int k = 0;
            char[] hexChars = new char[(str.length * 2)];
            for (byte b : str) {
                int m = k + 1;
                // b >>> 4 & 15 parses as (b >>> 4) & 15. A negative byte is sign-extended before
                // the shift, and the mask keeps only the high nibble, so -1 gives 15, which is
                // 'f'. k moves ahead two places per byte, filling hexChars exactly.
                hexChars[k] = chars[b >>> 4 & 15];
                k = m + 1;
                hexChars[m] = chars[b & 15];
            }
            out = new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    private static String toHexLower(byte[] input) {
        StringBuilder builder = new StringBuilder(input.length * 2);
        for (byte b : input) {
            builder.append(Integer.toHexString((b & 0xF0) >>> 4));
            builder.append(Integer.toHexString(b & 0xF));
        }
        return builder.toString().toLowerCase(Locale.US);
    }


    private static String toPaddedHex(byte[] data) {
        if (data == null)
            return "";
        if (data.length == 0)
            return "";
        byte[] buffer = new byte[2 * data.length];
        // Every slot starts as '0' (0x30), so the BigInteger digits, copied in right-aligned, get
        // zero padding on the left.
        Arrays.fill(buffer, (byte) 0x30);
        int len = data.length;
        // A leading zero byte keeps the BigInteger positive
        byte[] newBuffer = new byte[len + 1];
        newBuffer[0] = 0x00;
        System.arraycopy(data, 0, newBuffer, 1, len);
        // toString(16) drops leading zeros. For example, {0x00, 0x0A} becomes 10, then "a", which
        // is copied right-aligned to give "000a".
        byte[] tmp = new BigInteger(newBuffer).toString(16).getBytes();
        System.arraycopy(tmp, 0, buffer, buffer.length - tmp.length, tmp.length);
        return new String(buffer);
    }
}
