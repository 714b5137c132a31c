package app.ads4;

import android.content.pm.PackageManager;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class ChecksumRequester {
    /**
     * Calls {@link PackageManager#requestChecksums} for the given package.
     *
     * @param packageManager    PackageManager for accessing packages
     * @param packageName       Name of the package which we are requesting checksums for
     * @param trustedInstallers List of certificates from trusted installers or null if
     *                          any installer is trusted
     * @param listener          Callback that receives the checksums
     */
    public static void requestChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, ChecksumsListener listener)
            throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName,
                /* includeSplits= */ false,
                /* required= */ 8,
                trustedInstallers,
                listener
        );
    }
}
