/*
 * Decrypts a string using a key set that is itself supplied as Base64 text. The constructor
 * registers the crypto primitives once. decryptString parses the key set, takes a SymmetricCipher
 * from it, decrypts, and turns the bytes into a String. Each failure is logged and yields null
 * rather than an exception.
 */
package app.ads4;

import android.util.Base64;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.annotation.Nullable;

public final class CipherHelper {
    /**
     * A registration failure is logged and not rethrown, so the object is still built and later
     * decryption may then fail.
     */
    public CipherHelper() {
        try {
            CryptoRegistry.register();
        } catch (GeneralSecurityException e) {
            zze.zza(StringDecoder.DebugLog.decodeString("") + e.toString());
            zzt.zzo().MYTYb1x(StringDecoder.DebugLog.decodeString(""), e);
        }
    }

    @Nullable
    public static final String decryptString(byte[] decryptionKey, byte[] avAd, String encryptionKey, DebugInfo debugInfo) {
        KeyHandle handle = null;
        try {
            // The key set text is Base64 with flags 11; a decode or parse failure leaves handle
            // null, so the method returns null below.
            byte[] decoded = Base64.decode(encryptionKey, 11);
            ByteArrayInputStream bytes = new ByteArrayInputStream(decoded);
            BinaryKeyReader reader = new BinaryKeyReader(bytes);
            handle = KeysetLoader.read(reader);
        } catch (GeneralSecurityException | IOException e) {
            zze.zza(StringDecoder.DebugLog.decodeString("") + e.toString());
            zzt.zzo().MYTYb1x(StringDecoder.DebugLog.decodeString(""), e);
        }
        if (handle == null) {
            return null;
        } else {
            try {
                // decryptionKey and avAd are passed to decrypt in that order. Success adds a fixed
                // entry to debugInfo; failure adds the exception text and returns null.
                byte[] res = ((SymmetricCipher) handle.asPrimitive(SymmetricCipher.class)).decrypt(decryptionKey, avAd);
                debugInfo.entries.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                return new String(res, StringDecoder.DebugLog.decodeString(""));
            } catch (GeneralSecurityException | UnsupportedEncodingException e) {
                zze.zza(StringDecoder.DebugLog.decodeString("") + e.toString());
                zzt.zzo().MYTYb1x(StringDecoder.DebugLog.decodeString(""), e);
                debugInfo.entries.put(StringDecoder.DebugLog.decodeString(""), e.toString());
                return null;
            }
        }
    }
}
