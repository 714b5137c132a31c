/*
 * Returns true only for an ErrnoException whose errno equals OsConstants.EACCES; other throwables
 * and null give false, since instanceof fails on null.
 */
package app.ads4;

import android.system.ErrnoException;
import android.system.OsConstants;

public final class ErrnoUtils {
    public static boolean isPermissionDenied(Throwable th) {
        return isEaccesError(th);
    }

    private static boolean isEaccesError(Throwable th) {
        return th instanceof ErrnoException && ((ErrnoException) th).errno == OsConstants.EACCES;
    }
}
