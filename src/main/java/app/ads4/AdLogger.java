/*
 * Writes ad log messages through AdLog. When shouldLog is false, the info message also carries the
 * device ID hash from AdUtils. Each error is logged with its code, passed to zze.zzb, and reported
 * through zzt.zzo().reportException except in one case.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;

public final class AdLogger {

    public static void logInfo(Context context, boolean shouldLog) {
        if (shouldLog) {
            AdLog.logInfo(StringTable.StringLookup.decodeString(""));
        } else {
            zzay.zzb();
            String hashed = AdUtils.getDeviceIdHash(context);
            AdLog.logInfo(StringTable.StringLookup.decodeString("") + hashed + StringTable.StringLookup.decodeString(""));
        }
    }

    public static void logError(int errorCode, String message, Throwable cause) {
        AdLog.logInfo(StringTable.StringLookup.decodeString("") + errorCode);
        zze.zzb(message, cause);
        // Error code 3 is still logged locally, but it returns before the exception report.
        if (errorCode == 3) {
            return;
        }
        zzt.zzo().reportException(message, cause);
    }
}
