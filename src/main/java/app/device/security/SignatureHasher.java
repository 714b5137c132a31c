/*
 * Computes a digest of a package's signing certificate. It returns null unless the package has
 * exactly one signature and a MessageDigest for the configured algorithm can be created.
 */
package app.device.security;

import app.sync2.DebugLog;
import com.google.android.gms.common.wrappers.Wrappers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureHasher {
  @Deprecated
  public static byte[] getSignatureDigest(Context context, String packageName)
      throws PackageManager.NameNotFoundException {
    // NameNotFoundException from this lookup is not caught and reaches the caller.
    PackageInfo packageInfo =
        Wrappers.packageManager(context).getPackageInfo(packageName, 64);
    Signature[] signatures = packageInfo.signatures;
    if (signatures == null || signatures.length != 1) {
      return null;
    }
    String algorithm = DebugLog.decodeString("");
    MessageDigest digest = null;
    // Tries to create the digest at most twice and stops at the first instance it gets.
    for (int i = 0; i < 2; i++) {
      try {
        digest = MessageDigest.getInstance(algorithm);
        if (digest != null) {
          break;
        }
      } catch (NoSuchAlgorithmException e) {
        // Silently retry
      }
    }
    if (digest == null) {
      return null;
    }
    // Only the first and only signature's bytes are hashed.
    return digest.digest(packageInfo.signatures[0].toByteArray());
  }
}
