/*
 * Computes a hex checksum of a file's whole contents through one MessageDigest shared by the
 * class, created in the static initializer from a decoded algorithm name. digestFile maps the file
 * read-only into memory, feeds the mapping to the digest and hex-encodes the result with
 * HEX_DIGITS. Because the digest object is shared state, digestFile is synchronized, and digest()
 * resets it for the next call.
 */
package com.anythink.expressad.foundation.util;

import app.sync2.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileDigest {
    private static String TAG = DebugLog.decodeString("");

    /**
     * Used to build output as Hex
     */
    public static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * The MessageDigest object for calculating checksums
     */
    public static MessageDigest messageDigest = null;

    static {
        try {
            // If the algorithm is unavailable, messageDigest stays null, and each later digestFile
            // call fails inside its try and returns an empty string.
            messageDigest = MessageDigest.getInstance(DebugLog.decodeString(""));
        } catch (NoSuchAlgorithmException e) {
            System.err.println(FileDigest.class.getName()
                    + DebugLog.decodeString(""));
            e.printStackTrace();
        }
    }

    private static String digestPath(String wrongPath) throws IOException {
        return digestFile(new File(wrongPath));
    }

    public static synchronized String digestFile(File needCheckFile) throws IOException {
        String digestStr = "";
        FileInputStream in = null;
        try {
            in = new FileInputStream(needCheckFile);
            // Maps the file from offset 0 for its current length. A missing or unreadable file
            // throws here, and the method then returns "".
            MappedByteBuffer byteBuffer = in.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, needCheckFile.length());
            messageDigest.update(byteBuffer);
            byte[] bytes = messageDigest.digest();
            digestStr = toHex(bytes, bytes.length);
        } catch (Exception e) {
            DebugLogger.logErrorThrowable(TAG, DebugLog.decodeString(""), e);
        } finally {
            if (null != in) {
                // An IOException from close is not caught and reaches the caller.
                in.close();
            }
        }
        return digestStr;
    }

    private static String toHex(byte[] bytes) {
        return toHex(bytes, bytes.length);
    }

    private static String toHex(byte[] bytes, int end) {
        // Encodes only the first end bytes; an end larger than the array throws
        // ArrayIndexOutOfBoundsException.
        StringBuffer hexOutput = new StringBuffer(end
                * 2);
        int i = -1;
        int len = end + 0;
        while (++i < len) {
            byte b = bytes[i];
            appendHexByte(b, hexOutput);
        }
        return hexOutput.toString();
    }

    private static void appendHexByte(byte b, StringBuffer output) {
        // Example: byte 0x3C gives indexes 3 and 12, appending '3' and 'c'.
        char c = HEX_DIGITS[(b & 0xf0) >> 4];
        char b2 = HEX_DIGITS[(b & 0xf)];
        output.append(c);
        output.append(b2);
    }
}
