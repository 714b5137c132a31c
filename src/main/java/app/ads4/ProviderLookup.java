/*
 * Looks up an object for an algorithm name from a given security Provider.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface ProviderLookup {
   Object lookup(String algorithm, Provider provider) throws GeneralSecurityException;
}
