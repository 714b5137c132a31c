/*
 * Static initializer that registers the symmetric, streaming and AEAD key managers once when the
 * class loads, and the two private and public manager pairs only when RegistryMode is not
 * restricted.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public final class RegistryInit {

    @Deprecated
    public static final ObjectConfigFactoryB defaultConfig;

    static {
        new PublicKeyManager(1);
        new PrivateKeyManager();
        defaultConfig = ObjectConfigFactoryB.getDefaultInstance();

        try {
            KeyRegistry.register(new SymmetricKeyManager());
            KeyRegistry.register(new StreamingKeyManager());
            AeadRegistration.register();
            if (!RegistryMode.isRestricted()) {
                KeyRegistry.registerPair(new PrivateKeyManager(), new PublicKeyManager(1));
                KeyRegistry.registerPair(new HpkePrivateKeyManager(), new HpkePublicKeyManager());
            }
        } catch (GeneralSecurityException e2) {
            // A registration failure becomes ExceptionInInitializerError, so the class fails to
            // initialize and later uses of it throw NoClassDefFoundError.
            throw new ExceptionInInitializerError(e2);
        }
    }
}
