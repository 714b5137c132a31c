/*
 * Decides whether a calling uid may be trusted by combining an app-ops ownership check with
 * signature checks on a fixed package. isTrustedPackage first asks checkAppOp whether the uid owns
 * that package, then loads the package's info and passes it through two PermissionCache signature
 * checks. A package that passes only the second check is accepted only on a development build.
 */
package app.device.security;

import app.sync2.DebugLog;
import app.availability.AvailabilityTypes.PackageChecks;
import app.availability.AvailabilityTypes.PermissionCache;
import app.sdk.env.Devices.AppContext;
import app.sdk.env.Devices.AppContextProvider;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public final class AppOpsChecker {

	public static boolean isTrustedPackage(Context context, int callerUid) {
		// If the uid does not own the package, the signature is never looked at.
		if (!checkAppOp(context, DebugLog.decodeString(""), callerUid)) { return false; }

		PackageManager pm = context.getPackageManager();
		PackageInfo pkgInfo;
		try {
			pkgInfo = pm.getPackageInfo(DebugLog.decodeString(""), 64);
			}catch (PackageManager.NameNotFoundException e) {
				if (Log.isLoggable(DebugLog.decodeString(""), 3)
						) {
					DebugLog.decodeString("");
					DebugLog.decodeString("");
				}
			return false;
		}

		PermissionCache permissionCache = PermissionCache.getInstance(context);
		if (pkgInfo == null) {
			return false;
		}
		// The false and true variants are tried in this order: passing the first is enough, and
		// failing both rejects.
		if (PermissionCache.isSignatureTrusted(pkgInfo, false)) {
			return true;
		}
		if (!PermissionCache.isSignatureTrusted(pkgInfo, true)) {
			return false;
		}
		// Reached only when the first signature check failed and the second passed.
		if (!PackageChecks.isDevelopmentBuild(permissionCache.context)) {
			DebugLog.decodeString("");
			DebugLog.decodeString("");
			return false;
		}

		return true;
	}

	@TargetApi(19)
	public static boolean checkAppOp(Context context, String callingPackage,
			int callerUid) {
		AppContext appContext = AppContextProvider.get(context);
		try {
			AppOpsManager appOpsManager = (AppOpsManager) appContext.context
					.getSystemService(DebugLog.decodeString(""));
			// This exception is not a SecurityException, so it is not caught below and reaches the
			// caller.
			if (appOpsManager == null) {
				throw new NullPointerException(
						DebugLog.decodeString(""));
			}
			// AppOpsManager.checkPackage throws SecurityException when the uid does not own the
			// package, which turns into false.
			appOpsManager.checkPackage(callerUid, callingPackage);
		} catch (SecurityException e) {
			return false;
		}

		return true;
	}
}
