/*
 * Encrypts and decrypts strings with javax.crypto ciphers and returns the results as Base64 text
 * or plain strings. encrypt and decrypt take only a key and share one cipher name, which xorDecode
 * produces on first use and the static field then keeps. encryptWithIv and decryptWithIv also pass
 * an IV and look up their cipher name on every call. Each method catches its failures, logs them
 * and returns null instead of throwing, with one exception in encryptWithIv.
 */
package com.bytedance.sdk.component.crypto;

import strings.StringDecoder2;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.component.utils.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {
    /**
     * Filled lazily by whichever of encrypt or decrypt runs first, then reused by both, so
     * xorDecode runs only while it is empty.
     */
    private static String transformation;

    /**
     * 加密信息
     * @param data 待加密的数据
     * @param key 密钥
     */
    @Deprecated
    public static String encrypt(String data, String key) {

        try {

            // Key bytes come from getBytes() with the platform default charset, and their length
            // must suit the algorithm, or init throws and null is returned.
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), StringDecoder2.decodeString(""));
            if (TextUtils.isEmpty(transformation)) {
                transformation = xorDecode(StringDecoder2.decodeString(""));
            }
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            // 执行操作
            byte[] result = cipher.doFinal(data.getBytes(StringDecoder2.decodeString("")));
            // 通过Base64转码返回
            return Base64.encodeToString(result, Base64.DEFAULT);
        }catch (Throwable e){
            // Any failure, including a null data or key, is logged at debug level and ends in a
            // null return.
            Logger.debug(e.getMessage());}
        return null;
    }

    /**
     * 使用向量解密信息
     * @param data 待解密的数据
     * @param iv 向量
     * @param key 密钥
     */
    public static String decryptWithIv(String data, String iv, String key) {

        // Null or empty input returns null before any Base64 or cipher work.
        if (TextUtils.isEmpty(data)){
            return null;
        }
        try {

            // Malformed Base64 throws IllegalArgumentException, which the catch below turns into
            // null.
            byte[] encodeBytes = Base64.decode(data, Base64.DEFAULT);

            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), StringDecoder2.decodeString(""));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decodeString(""));
            // The IV bytes must have the length the cipher expects, or init throws and the method
            // returns null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));

            // 执行操作
            byte[] result = cipher.doFinal(encodeBytes);
            // The decrypted bytes are turned into text with the platform default charset.
            return new String(result);
        }catch (Throwable e){
           Logger.error(e.getMessage());
        }
        return null;
    }

    /**
     * 使用向量加密信息
     * @param data 待加密的数据
     * @param iv 向量
     * @param key 密钥
     */
    public static String encryptWithIv(String data, String iv, String key) {
        // The key spec is built outside the try, so a null key throws NullPointerException to the
        // caller instead of returning null.
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), StringDecoder2.decodeString(""));
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder2.decodeString(""));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));

            // 执行操作
            byte[] result = cipher.doFinal(data.getBytes(StringDecoder2.decodeString("")));
            // 通过Base64转码返回
            return Base64.encodeToString(result, Base64.DEFAULT);
        }catch (Throwable e){
            // Cipher, charset or null-data failures are logged at error level and give null.
            Logger.error(e.getMessage());
        }
        return null;
    }

    /**
     * 解密信息
     * @param data 待解密的数据
     * @param key 密钥
     */
    @Deprecated
    public static String decrypt(String data, String key) {
        // Null or empty input returns null at once, as in decryptWithIv.
        if (TextUtils.isEmpty(data)){
            return null;
        }
        try {

            byte[] encodeBytes = Base64.decode(data, Base64.DEFAULT);

            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), StringDecoder2.decodeString(""));
            if (TextUtils.isEmpty(transformation)) {
                transformation = xorDecode(StringDecoder2.decodeString(""));
            }
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            // 执行操作
            byte[] result = cipher.doFinal(encodeBytes);
            // The plaintext is read with the platform default charset.
            return new String(result);
        } catch (Exception e) {
            // Only Exception is caught here, so an Error thrown inside the try reaches the caller,
            // unlike in encrypt.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The key array is as long as the input and zero elsewhere, so all other bytes pass through
     * unchanged; a byte 0x41 at index 4 becomes 0x47. Input shorter than seven characters throws
     * ArrayIndexOutOfBoundsException. Bytes and the result string both use the default charset.
     */
    public static String xorDecode(String data) {
        // 只有第4到第6个字节参与异或
        int[] intarray = new int[data.length()];
        intarray[4] = 6;
        intarray[5] = 1;
        intarray[6] = 1;
        return new String(xorBytes(data.getBytes(), intarray));
    }


    /**
     * Null or empty data or key returns the data argument itself. Otherwise a new array is filled
     * and the key is reused cyclically through i % key.length: five data bytes with a two-entry
     * key use key[0], key[1], key[0], key[1], key[0].
     */
    public static byte[] xorBytes(byte[] data, int[] key) {
        if ((data == null) || (data.length == 0) || (key == null) || (key.length == 0)) {
            return data;
        }

        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }

        return out;
    }

}
