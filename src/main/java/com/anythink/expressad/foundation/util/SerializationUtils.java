/*
 * Turns an object into a String by Java-serializing it into an in-memory byte buffer and decoding
 * those bytes with a named charset. It also turns such a String back into an object by re-encoding
 * it with the same charset and reading it back. Both methods catch their own errors, log them
 * under TAG and return a fallback instead of throwing.
 */
package com.anythink.expressad.foundation.util;

import app.sync2.StringDecoder2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class SerializationUtils {

    private static final String TAG = StringDecoder2.decodeString("");

    /**
     * Returns an empty string when writing the object or decoding the bytes throws an IOException,
     * so a caller cannot tell a failure from an empty result.
     */
    private static String serialize(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(byteArrayOutputStream);
            oos.writeObject(obj);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            oos.flush();
            oos.close();
            return new String(byteArray, StringDecoder2.decodeString(""));
        } catch (IOException e) {
            DebugLogger.logErrorThrowable(TAG, StringDecoder2.decodeString(""), e);
        }
        return "";
    }

    /**
     * Returns null on any exception, including a null argument, an unsupported charset or a class
     * that readObject cannot find.
     */
    private static Object deserialize(String str) {
        try {
            byte[] byteArray = str.getBytes(StringDecoder2.decodeString(""));
            ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(byteArray);
            ObjectInputStream ois = new ObjectInputStream(arrayInputStream);
            Object obj = ois.readObject();
            ois.close();
            arrayInputStream.close();
            return obj;
        } catch (Exception e) {
            DebugLogger.logErrorThrowable(TAG, StringDecoder2.decodeString(""), e);
        }
        return null;
    }

}
