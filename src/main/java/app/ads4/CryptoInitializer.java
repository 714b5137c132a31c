/*
 * Registers key handling once, when the class is first loaded. A SignatureKeyManager is always
 * registered, but a CipherKeyFactory only when the registry is not restricted. A
 * GeneralSecurityException here becomes ExceptionInInitializerError, leaving the class unusable.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public final class CryptoInitializer {
   public static final String CONFIG_NAME;

   static {
      new CipherKeyFactory();
      CONFIG_NAME = StringDecoder.DebugLog.decodeString("");
      int configValue = ObjectConfigFactoryB.CONFIG_VALUE;

      try {
         SignatureKeyManager manager = new SignatureKeyManager();
         KeyRegistry.registerManager(manager);
         if (!RegistryMode.isRestricted()) {
            KeyRegistry.registerFactory(new CipherKeyFactory());
         }
      } catch (GeneralSecurityException e) {
         throw new ExceptionInInitializerError(e);
      }

   }
}
