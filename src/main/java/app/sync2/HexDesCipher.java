/*
 * Holds a static helper that encrypts text with a DES key spec built from the key string and
 * renders the result as upper-case hex. The two shared instances also act as a Gson object
 * constructor producing TreeMaps, as a key-value resolver that resolves nothing, and as a supplier
 * that reports a flag from LazyMixHolder.
 */
package app.sync2;

import com.google.gson.internal.ObjectConstructor;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import app.core3.LazyMixHolder;
import app.core3.FlagGroup;
import kotlin.text.Charsets;

public final class HexDesCipher implements KeyValueResolver, ServiceSupplier, ObjectConstructor {
   public static final HexDesCipher SECOND_INSTANCE = new HexDesCipher();
   public static final HexDesCipher INSTANCE = new HexDesCipher();

   /**
    * Encrypts the input with the key bytes used as both key and IV and returns the result
    * as upper-case hex; returns "" for an empty key or when encryption fails.
    */
   public static String encryptToHex(String input, String key) {
      if (key == null || key.length() == 0) {
         return "";
      }

      Charset charset = Charsets.UTF_8;
      byte[] data = input.getBytes(charset);
      byte[] result;

      try {
         byte[] keyBytes = key.getBytes(charset);
         // DESKeySpec reads the first eight key bytes and throws InvalidKeyException for a shorter
         // key; the catch below turns that into a null result, so a key under eight UTF-8 bytes
         // yields the empty-string return.
         DESKeySpec dks = new DESKeySpec(keyBytes);
         IvParameterSpec iv = new IvParameterSpec(keyBytes);
         SecretKey sk = SecretKeyFactory.getInstance(DebugLog.decodeString("")).generateSecret(dks);
         Cipher c = Cipher.getInstance(DebugLog.decodeString(""));
         // Mode 1 is Cipher.ENCRYPT_MODE.
         c.init(1, sk, iv);
         result = c.doFinal(data);
      } catch (Throwable e) {
         e.printStackTrace();
         result = null;
      }

      if (result != null) {
         StringBuilder sb = new StringBuilder();
         int length = result.length;

         for (int i = 0; i < length; ++i) {
            // Masking with 255 maps a signed byte to 0..255, and a single digit gets a leading
            // zero, so bytes -1 and 10 become "FF" and "0A", exactly two characters per byte.
            String hex = Integer.toHexString(result[i] & 255);
            if (hex.length() == 1) {
               hex = "0" + hex;
            }

            hex = hex.toUpperCase(Locale.getDefault());
            sb.append(hex);
         }

         return sb.toString();
      } else {
         return "";
      }
   }

   @Override
   public final Object construct() {
      // A new TreeMap per call, so maps built through this constructor iterate their keys in
      // sorted order.
      return new TreeMap();
   }

   @Override
   public final String resolve(String key, String source) {
      return null;
   }

   @Override
   public final Object provideValue() {
      // reading the registry makes sure its class is initialised first
      List registered = CacheSettings.registry;
      return ((FlagGroup) LazyMixHolder.INSTANCE.get()).isSecondEnabled();
   }
}
