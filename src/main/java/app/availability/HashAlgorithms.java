/*
 * Holds the two ModuleLoader certificate hashes in a fixed order as one shared array.
 */
package app.availability;

public final class HashAlgorithms {
  public static final CertificateHash[] signatureTypes = { ModuleLoader.certificates,  ModuleLoader.serviceHolder };
}
