/*
 * Static package checks. One decides whether this counts as a development build, from a package's
 * signature and Build.TYPE, and caches that signature result in static fields. The other reports
 * whether a package is mid-install or, for packages other than selfPackage, enabled without a
 * matching application-restriction value.
 */
package app.availability;

import app.sync2.DebugLog;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.UserManager;

import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PackageChecks {
  @Deprecated
  public static final String selfPackage = DebugLog.decodeString("");

  static {
    DebugLog.decodeString("");
  }

  public static final String configKey = DebugLog.decodeString("");

  @Deprecated
  public static final int minVersionCode = 12451000;

  /**
   * Cached signature result, meaningful only once checked is true.
   */
  public static boolean trusted = false;
  public static boolean checked = false;

  public static final AtomicBoolean primaryFlag = new AtomicBoolean();
  public static final AtomicBoolean secondaryFlag = new AtomicBoolean();

  public static boolean isDevelopmentBuild(Context context) {
    // The signature lookup runs only on the first call. The finally block sets checked even when
    // the package is missing, which leaves trusted false for good.
    if (!checked) {
      try {
        PackageInfo packageInfo = Wrappers.packageManager(context).getPackageInfo(selfPackage, PackageManager.GET_SIGNATURES);

        GoogleSignatureVerifier.getInstance(context);

        // The package is trusted only when the verifier rejects it with false as the second
        // argument but accepts it with true.
        if (packageInfo != null && GoogleSignatureVerifier.zzb(packageInfo, false) == false && GoogleSignatureVerifier.zzb(packageInfo, true) == true)
          trusted = true;
        else
          trusted = false;
      }
      catch (PackageManager.NameNotFoundException ex) {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
      }
      finally {
        checked = true;
      }
    }

    // Even when untrusted, the result is true whenever Build.TYPE differs from the decoded text.
    return trusted || DebugLog.decodeString("").equals(Build.TYPE) == false;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static boolean isPackageBlocked(Context context, String packageName) {
    final boolean isSelf = packageName.equals(selfPackage);

    final List<PackageInstaller.SessionInfo> sessionInfo;

    // Any failure reading installer sessions makes the whole check return false rather than throw.
    try {
      sessionInfo = context.getPackageManager().getPackageInstaller().getAllSessions();
    }
    catch (Exception ex) {
      return false;
    }

    // A package with an open installer session counts as blocked before its installed state is
    // looked at.
    for (PackageInstaller.SessionInfo info : sessionInfo) {
      if (packageName.equals(info.getAppPackageName()))
        return true;
    }

    final PackageManager packageManager = context.getPackageManager();

    try {
      ApplicationInfo ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);

      if (!isSelf) {
        // An enabled package counts unless the application restrictions hold the expected value
        if (ai.enabled) {
          UserManager um = (UserManager) context.getSystemService(DebugLog.decodeString(""));

          Preconditions.checkNotNull(um);

          BaseBundle appRestrictions = um.getApplicationRestrictions(context.getPackageName());
          boolean allow = appRestrictions != null && DebugLog.decodeString("").equals(appRestrictions.getString(DebugLog.decodeString("")));

          return !allow;
        }

        return false;
      }

      // For selfPackage the answer is just whether it is enabled. A missing package returns false.
      return ai.enabled;
    }
    catch(PackageManager.NameNotFoundException ex) {
      return false;
    }
  }
}
