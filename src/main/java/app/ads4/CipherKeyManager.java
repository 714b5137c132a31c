/*
 * Key manager for SymmetricCipher primitives. getPrimitive casts the parsed key to CipherKey and
 * asks the provider found for its parameter variant to build the primitive.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public final class CipherKeyManager extends KeyFactoryBase {
   public CipherKeyManager() {
      super(SymmetricCipher.class);
   }

   @Override
   public final Object getPrimitive(ParsedKey key) throws GeneralSecurityException {
      CipherKey cipherKey = (CipherKey)key;
      return ProviderRegistry2.findProvider(cipherKey.getParams().getVariant()).zzb();
   }
}
