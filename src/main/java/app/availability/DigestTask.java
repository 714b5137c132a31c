/*
 * Callable that builds one formatted line describing a package's certificate. It optionally
 * verifies the package through ModuleLoader and picks a status text from the result. It then
 * hashes the certificate bytes and formats the status, package name, hex digest and skip flag
 * together.
 */
package app.availability;

import app.sync2.DebugLog;
import app.device.security.CallerUtils;
import app.gms.ApiUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;

public final class DigestTask implements Callable {
  public final boolean skipCheck;
  public final String packageName;
  public final CertificateHash certificate;

  @Override
  public final Object call() {
    // When skipCheck is true, verification is never run and valid stays false, so the second
    // status text is chosen.
    boolean valid = !skipCheck && ModuleLoader.verifyPackage(packageName, certificate, true, false).valid;
    MessageDigest messageDigest = null;

    String status = (1 == (valid ? 1 : 0)) ? DebugLog.decodeString("") : DebugLog.decodeString("");
    String algorithm = DebugLog.decodeString("");

    // There are up to two attempts, and the loop breaks on the first non-null digest. A
    // NoSuchAlgorithmException leaves messageDigest null for the check below.
    for(int i = 0; i < 2; i++) {
      try {
        messageDigest = MessageDigest.getInstance(algorithm);

        if (messageDigest != null)
          break;
      }
      catch(NoSuchAlgorithmException ex) {
        /* ignore */
      }
    }

    ApiUtils.checkNotNull(messageDigest);

    return String.format(DebugLog.decodeString(""), status, packageName,
        CallerUtils.encodeHex(messageDigest.digest(certificate.getBytes())), skipCheck,
        DebugLog.decodeString(""));
  }

  public DigestTask(boolean skipCheck, String packageName, CertificateHash certificate) {
    this.skipCheck = skipCheck;
    this.packageName = packageName;
    this.certificate = certificate;
  }
}
