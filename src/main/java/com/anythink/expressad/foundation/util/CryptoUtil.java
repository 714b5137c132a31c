/*
 * Encrypts strings to Base64 text, and decrypts them back, with a javax.crypto Cipher whose key
 * and IV live in two shared static arrays. The static initializer hashes a decoded secret and
 * splits the digest into those arrays; updateKeys repeats the same split for another string.
 * encrypt and decrypt pass the shared arrays to encryptAes and decryptAes, which look up the
 * algorithm and transformation by decoded names and return null on any exception. hexToBytes and
 * bytesToHex convert between hex text and bytes.
 */
package com.anythink.expressad.foundation.util;

import combiner.StringCombiner;

import formatter.ColorMath;

import app.sync2.DebugLog;

import android.text.TextUtils;
import android.util.Base64;

import com.applovin.exoplayer2.e.e.FNpy_2;

import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {
    /**
     * Both arrays are filled in place, first by the static block and later by updateKeys, so a
     * change made by updateKeys applies to every following encrypt or decrypt call.
     */
    private static byte[] keyBytes = new byte[32];
    private static byte[] ivBytes = new byte[16];

    static {
        String secretKey = DebugLog.decodeString("");
        if (!TextUtils.isEmpty(secretKey)) {
            try {
                // Bytes 0 to 31 of the digest become the key and bytes 32 to 47 become the IV. A
                // digest shorter than 48 bytes makes an arraycopy throw, and the catch prints the
                // error.
                byte[] keyBytesTmp = MessageDigest.getInstance(DebugLog.decodeString("")).digest(secretKey.getBytes());
                System.arraycopy(keyBytesTmp, 0, keyBytes, 0, 32);
                System.arraycopy(keyBytesTmp, 32, ivBytes, 0, 16);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private static final String TAG = DebugLog.decodeString("");

    public static String encrypt(String content) {
        return encryptAes(content, keyBytes, ivBytes);
    }

    private static void updateKeys(String key) {
        // A null or empty key returns at once and leaves the current key and IV unchanged.
        if (TextUtils.isEmpty(key)) return;
        try {
            byte[] keyBytesTmp = MessageDigest.getInstance(DebugLog.decodeString("")).digest(key.getBytes());
            System.arraycopy(keyBytesTmp, 0, keyBytes, 0, 32);
            System.arraycopy(keyBytesTmp, 32, ivBytes, 0, 16);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private static byte[] hexToBytes(String hexStringSource) {
        // Spaces are removed and letters uppercased before parsing, so "0a 1F" becomes "0A1F",
        // which has length 4 and gives two bytes.
        String hexString = hexStringSource.trim().replace(" ", "").toUpperCase(Locale.US);
        // Integer division halves the length, so an odd trailing character is ignored.
        byte[] byteArray = new byte[hexString.length() / 2];
        for (int i = 0; i < byteArray.length; ++i) {
            // Each pair of characters is joined to a decoded prefix and parsed with
            // Integer.decode. Masking with 0xff and casting to byte turns values above 127 into
            // negative bytes.
            byteArray[i] = (byte) (0xff & Integer.decode(new StringBuilder(DebugLog.decodeString("")).append(hexString.substring(2 * i, 1 + 2 * i))
                    .append(hexString.substring(1 + 2 * i, 2 + 2 * i)).toString()).intValue());
        }
        return byteArray;
    }

    private static String encryptAes(String content, byte[] keyBytes, byte[] ivBytes) {
        try {
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, DebugLog.decodeString(""));
            // A new CipherProvider is built on every call, but Security.addProvider returns -1 and
            // changes nothing when a provider of the same name is already installed.
            Security.addProvider(new CipherProvider());
            Cipher cipher = Cipher.getInstance(DebugLog.decodeString(""));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // Both getBytes here and new String in decryptAes use the platform default charset.
            // Base64.DEFAULT inserts line breaks into the output, and decode accepts them.
            byte[] encrypted = cipher.doFinal(content.getBytes());
            return new String(Base64.encode(encrypted, Base64.DEFAULT));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String decryptAes(String content, byte[] keyBytes, byte[] ivBytes) {
        try {
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, DebugLog.decodeString(""));
            // Unlike encryptAes, this method registers no provider before it looks up the cipher.
            Cipher cipher = Cipher.getInstance(DebugLog.decodeString(""));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String bytesToHex(byte[] data) {
        String temp = "";
        for (int i = 0; i < data.length; ++i) {
            // Masking with 0xff gives values 0 to 255, which print as one or two hex digits.
            // One-digit values take the join branch, where the text built so far goes through
            // FNpy_2.ufoLg; two-digit values are appended directly.
            String temp2 = Integer.toHexString(data[i] & 0xff);
            if (temp2.length() == 1) {
                temp = ColorMath.join("",
                        FNpy_2.ufoLg(temp),
                        temp2);
            } else {
                temp = StringCombiner.concat(temp, temp2);
            }
        }
        return temp;
    }

    private static String decrypt(String message) {
        return decryptAes(message, keyBytes, ivBytes);
    }

    /**
     * A Provider with version 1.0 and two property entries, all named by decoded strings;
     * encryptAes registers it before looking up the cipher.
     */
    public static final class CipherProvider extends Provider {
        public CipherProvider() {
            super(DebugLog.decodeString(""), 1.0,
                    DebugLog.decodeString(""));
            put(DebugLog.decodeString(""),
                    DebugLog.decodeString(""));
            put(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
    }
}
