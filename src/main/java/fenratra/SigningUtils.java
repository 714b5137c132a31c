package fenratra;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

/**
 * Helpers for APK signing information.
 */
public final class SigningUtils {
    public static Signature[] getApkContentsSigners(SigningInfo signingInfo) {
        return signingInfo.getApkContentsSigners();
    }

    /**
     * Whether the package is signed by multiple signers.
     */
    public static boolean isMultiSigned(SigningInfo signingInfo) {
        return signingInfo.hasMultipleSigners();
    }

    /**
     * The history of signing certificates.
     */
    public static Signature[] getSigningHistory(SigningInfo signingInfo) {
        return signingInfo.getSigningCertificateHistory();
    }

    /**
     * Wraps {@link PackageInfo#getLongVersionCode()}.
     */
    public static long getVersionCodeLong(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    /**
     * Wraps {@link PackageManager#hasSigningCertificate(String, byte[], int)}.
     *
     * @param packageManager {@link PackageManager} to call {@code hasSigningCertificate} on.
     * @param packageName The package name whose signers are checked for {@code cert}.
     * @param cert The signing certificate to check for.
     * @param type The type of certificate to match.
     */
    public static boolean hasSigningCert(PackageManager packageManager,
            String packageName, byte[] cert, int type) {
        return packageManager.hasSigningCertificate(packageName, cert, type);
    }
}
