/*
 * Checks whether the services package is installed, signed, recent enough and enabled, and builds
 * an intent to resolve a failure. getApkAvailability first validates the version declared in the
 * caller's manifest, which can throw. It then optionally checks a store package and finally
 * inspects the services package, mapping the outcome to an int code: 0 for usable, 1, 2, 3 or 9
 * for the failures, and 18 via a final blocked-package check. getErrorResolutionIntent turns codes
 * 1, 2 and 3 into intents. The state it shares is a lock-guarded manifest value in SharedState and
 * a cached feature flag in FeatureChecks.
 */
package app.availability;

import app.sync2.DebugLog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.sdk.R;
import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;

import app.gms.Preconditions;
import app.gms.SharedState;
import app.device.security.FeatureChecks;
import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

public class ApiAvailability {

    public static final ApiAvailability INSTANCE;
    /**
     * Set in the static block from PackageChecks.minVersionCode and appended to the error message
     * in getErrorResolutionIntent.
     */
    public static final int clientVersion;

    /**
     * Returns the installed versionCode of PackageChecks.selfPackage, or 0 when that package is
     * not installed.
     */
    public static int getPackageVersionCode(Context context) {
        int expectedVersion = PackageChecks.minVersionCode;
        try {
            return context.getPackageManager().getPackageInfo(PackageChecks.selfPackage, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            return 0;
        }
    }

    /**
     * Order matters here: the manifest check can throw before any package lookup, and
     * minApkVersion is validated only after the store decision.
     */
    public int getApkAvailability(Context context, int minApkVersion) {
        int expectedVersion = PackageChecks.minVersionCode;
        try {
            // The fetched string is discarded, and any Throwable from the lookup is caught, so the
            // check goes on either way.
            context.getResources().getString(R.string.common_google_play_services_unknown_issue);
        } catch (Throwable e) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        }
        boolean isSelf = PackageChecks.selfPackage.equals(context.getPackageName());
        boolean updatingResult = true;
        // The manifest check is skipped when the caller is the services package itself or when
        // PackageChecks.secondaryFlag is set.
        if (!isSelf && !PackageChecks.secondaryFlag.get()) {
            // Read the version declared in the manifest meta-data only once
            synchronized (SharedState.sLock) {
                // sPending is set before the read, so the meta-data is read at most once per
                // process even if it fails. In that case sCounter stays at its prior value.
                if (!SharedState.sPending) {
                    SharedState.sPending = true;
                    String packageName = context.getPackageName();
                    PackageManagerWrapper wrapper = Wrappers.packageManager(context);
                    try {
                        BaseBundle metaData = wrapper.getApplicationInfo(packageName, 128).metaData;
                        if (metaData != null) {
                            metaData.getString(DebugLog.decodeString(""));
                            SharedState.sCounter = metaData.getInt(DebugLog.decodeString(""));
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.wtf(DebugLog.decodeString(""),
                                DebugLog.decodeString(""), e);
                    }
                }
            }
            int manifestVersion = SharedState.sCounter;
            // A value of 0 means the meta-data was absent or unreadable. Any other value must
            // equal minVersionCode exactly, and a mismatch throws with the found value.
            if (manifestVersion == 0) {
                throw new GooglePlayServicesMissingManifestValueException();
            }
            if (manifestVersion != PackageChecks.minVersionCode) {
                throw new GooglePlayServicesIncorrectManifestValueException(manifestVersion);
            }
        }
        int checkStore;
        // checkStore becomes 1 only when needsCompatWorkaround is false and neither system feature
        // is present. The feature answer is cached after the first query, so later calls skip the
        // PackageManager.
        if (!FeatureChecks.needsCompatWorkaround(context)) {
            if (FeatureChecks.cachedNeedsWorkaround == null) {
                FeatureChecks.cachedNeedsWorkaround = context.getPackageManager()
                        .hasSystemFeature(DebugLog.decodeString(""))
                        || context.getPackageManager()
                        .hasSystemFeature(DebugLog.decodeString(""));
            }
            if (!FeatureChecks.cachedNeedsWorkaround) {
                checkStore = 1;
            } else {
                checkStore = 0;
            }
        } else {
            checkStore = 0;
        }
        // A negative minApkVersion throws here, before any package lookup.
        Preconditions.checkArgument(minApkVersion >= 0);
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        int result;
        done: {
            // Leaving this block without a result means the installation is invalid
            invalid: {
                PackageInfo storeInfo;
                if (checkStore != 0) {
                    try {
                        // 8256 is GET_SIGNATURES (64) plus MATCH_UNINSTALLED_PACKAGES (8192), so
                        // signatures are returned for the store package.
                        storeInfo = packageManager.getPackageInfo(PackageChecks.configKey, 8256);
                    } catch (PackageManager.NameNotFoundException e) {
                        DebugLog.decodeString("");
                        String.valueOf(packageName)
                                .concat(DebugLog.decodeString(""));
                        break invalid;
                    }
                } else {
                    storeInfo = null;
                }
                String servicesPackage;
                PackageInfo servicesInfo;
                try {
                    servicesPackage = PackageChecks.selfPackage;
                    // Flag 64 requests signatures, which the verifier and the comparison below
                    // need.
                    servicesInfo = packageManager.getPackageInfo(servicesPackage, 64);
                } catch (PackageManager.NameNotFoundException e) {
                    DebugLog.decodeString("");
                    String.valueOf(packageName)
                            .concat(DebugLog.decodeString(""));
                    result = 1;
                    break done;
                }
                GoogleSignatureVerifier.getInstance(context);
                // If zzb returns false for the services package, control leaves both if branches
                // and ends at result 9.
                if (!GoogleSignatureVerifier.zzb(servicesInfo, true)) {
                    DebugLog.decodeString("");
                    String.valueOf(packageName)
                            .concat(DebugLog.decodeString(""));
                } else {
                    if (checkStore != 0) {
                        Preconditions.checkNotNull(storeInfo);
                        if (!GoogleSignatureVerifier.zzb(storeInfo, true)) {
                            DebugLog.decodeString("");
                            String.valueOf(packageName)
                                    .concat(DebugLog.decodeString(""));
                            break invalid;
                        }
                    }
                    // The store and services packages must share their first signature. Any
                    // mismatch falls through to result 9.
                    if (checkStore == 0 || storeInfo == null || storeInfo.signatures[0].equals(servicesInfo.signatures[0])) {
                        int versionCode = servicesInfo.versionCode;
                        // Versions are compared in thousands. For example, versionCode 12451000
                        // gives 12451 and minApkVersion 12451999 also gives 12451, so the package
                        // is not too old. An installed versionCode of 12450999 gives 12450 and
                        // yields result 2.
                        if ((versionCode == -1 ? -1 : versionCode / 1000) < (minApkVersion != -1 ? minApkVersion / 1000 : -1)) {
                            int length = String.valueOf(packageName).length();
                            new StringBuilder(length + 82);
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            result = 2;
                            break done;
                        }
                        ApplicationInfo applicationInfo = servicesInfo.applicationInfo;
                        // When the signature lookup returned no applicationInfo, it is fetched
                        // separately. Failure there counts as not installed (1).
                        if (applicationInfo == null) {
                            try {
                                applicationInfo = packageManager.getApplicationInfo(servicesPackage, 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                Log.wtf(DebugLog.decodeString(""),
                                        String.valueOf(packageName)
                                        .concat(DebugLog.decodeString("")),
                                        e);
                                result = 1;
                                break done;
                            }
                        }
                        // An installed but disabled services package yields 3.
                        if (!applicationInfo.enabled) {
                            result = 3;
                            break done;
                        }
                        result = 0;
                        break done;
                    }
                    DebugLog.decodeString("");
                    String.valueOf(packageName)
                            .concat(DebugLog.decodeString(""));
                }
            }
            // Reached only through break invalid or by falling out of the signature checks.
            result = 9;
        }
        // Result 1 becomes 18 when isPackageBlocked reports the services package, and a result
        // already at 18 stays 18. All other results pass through unchanged.
        if (result != 18 ? result == 1 ? PackageChecks.isPackageBlocked(context, PackageChecks.selfPackage) : false : updatingResult) {
            return 18;
        }
        return result;
    }

    /**
     * Codes 1 and 2 produce a package or URI intent, 3 produces a settings intent, and any other
     * code returns null.
     */
    public Intent getErrorResolutionIntent(Context context, String errorDetails, int errorCode) {
        if (errorCode != 1 && errorCode != 2) {
            if (errorCode != 3) {
                return null;
            }
            Uri uri = Uri.fromParts(DebugLog.decodeString(""),
                    DebugLog.decodeString(""), null);
            Intent settingsIntent = new Intent(DebugLog.decodeString(""));
            settingsIntent.setData(uri);
            return settingsIntent;
        }
        // With a null context the workaround check is skipped and the message intent is built
        // instead.
        if (context != null && FeatureChecks.needsCompatWorkaround(context)) {
            Intent packageIntent = new Intent(DebugLog.decodeString(""));
            packageIntent.setPackage(DebugLog.decodeString(""));
            return packageIntent;
        }
        // The message holds clientVersion, the optional details, the caller's package name and its
        // versionCode. Each appended piece is skipped when its input is empty, null or not found.
        StringBuilder errorMessage = new StringBuilder();
        errorMessage.append(DebugLog.decodeString(""));
        errorMessage.append(clientVersion);
        errorMessage.append(DebugLog.decodeString(""));
        if (!TextUtils.isEmpty(errorDetails)) {
            errorMessage.append(errorDetails);
        }
        errorMessage.append(DebugLog.decodeString(""));
        if (context != null) {
            errorMessage.append(context.getPackageName());
        }
        errorMessage.append(DebugLog.decodeString(""));
        if (context != null) {
            try {
                errorMessage.append(Wrappers.packageManager(context).getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                // the version is left out of the message
            }
        }
        String finalErrorMessage = errorMessage.toString();
        Intent errorIntent = new Intent(DebugLog.decodeString(""));
        Uri.Builder uriBuilder = Uri.parse(DebugLog.decodeString("")).buildUpon()
                .appendQueryParameter(DebugLog.decodeString(""),
                DebugLog.decodeString(""));
        // The message parameter is added only when the built string is non-empty.
        if (!TextUtils.isEmpty(finalErrorMessage)) {
            uriBuilder.appendQueryParameter(DebugLog.decodeString(""), finalErrorMessage);
        }
        errorIntent.setData(uriBuilder.build());
        errorIntent.setPackage(DebugLog.decodeString(""));
        // 524288 is 0x80000, the Intent flag FLAG_ACTIVITY_NEW_DOCUMENT.
        errorIntent.addFlags(524288);
        return errorIntent;
    }

    static {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        // clientVersion must be assigned before INSTANCE is created, since both are final statics
        // set in this block.
        clientVersion = PackageChecks.minVersionCode;
        INSTANCE = new ApiAvailability();
    }
}
