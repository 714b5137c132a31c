/*
 * Gathers a snapshot of device and app facts into a RequestInfoBundleWriter. getInfoFuture hands a
 * TaskCallable wrapping this provider to the executor. collectInfo does its work on the calling
 * thread and asks the package manager which activities resolve several table URIs. It also
 * collects locale country and languages, emulator and feature checks, the version codes of a
 * resolving handler and of a named package, and whether the default handler of an intent belongs
 * to this app. Free space on the data partition and a flag-gated feature complete the snapshot.
 */
package app.ads4;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.os.StatFs;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DeviceInfoProvider implements InfoProvider {
    public final TaskExecutor taskExecutor;
    public final Context context;

    public static ResolveInfo resolveActivity(PackageManager packageManager, String uriString) {
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the default
        // category count.
        return packageManager.resolveActivity(new Intent(StringTable.StringLookup.decodeString(""), Uri.parse(uriString)), 65536);
    }

    @Override
    public final ExecutableFuture getInfoFuture() {
        return this.taskExecutor.submit(new TaskCallable(this, 1));
    }

    @Override
    public final int getVersion() {
        return 38;
    }

    public final RequestInfoBundleWriter collectInfo() throws Exception {
        PackageManager packageManager = this.context.getPackageManager();
        Locale locale = Locale.getDefault();
        // These are presence flags: true when any activity resolves the URI.
        boolean firstResolved = resolveActivity(packageManager, StringTable.StringLookup.decodeString("")) != null;
        boolean secondResolved = resolveActivity(packageManager, StringTable.StringLookup.decodeString("")) != null;
        String country = locale.getCountry();
        zzt.zzp();
        zzay.zzb();
        boolean isEmulator = AdUtils.isEmulator();
        boolean hasBothFeatures = Streams.FeatureChecks.hasBothFeatures(this.context);
        boolean hasSecondaryFeature = Streams.FeatureChecks.hasSecondaryFeature(this.context);
        String language = locale.getLanguage();
        ArrayList languages = new ArrayList();
        // LocaleList needs API 24, so on older devices the list stays empty and only the primary
        // language above is reported.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = LocaleList.getDefault();
            int i = 0;
            while (i < localeList.size()) {
                languages.add(localeList.get(i).getLanguage());
                i++;
            }
        }
        Context context = this.context;
        ResolveInfo resolveActivity = resolveActivity(packageManager, StringTable.StringLookup.decodeString(""));
        String handlerVersion = null;
        if (resolveActivity != null) {
            ActivityInfo activityInfo = resolveActivity.activityInfo;
            if (activityInfo != null) {
                try {
                    PackageInfo packageInfo = SdkVersionHelper.AppContextProvider.get(context).getPackageInfo(0, activityInfo.packageName);
                    if (packageInfo != null) {
                        // Joins the handler's versionCode, a table separator and its package name;
                        // a lookup failure or a null PackageInfo leaves the value null.
                        handlerVersion = packageInfo.versionCode + StringTable.StringLookup.decodeString("") + activityInfo.packageName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    handlerVersion = null;
                }
            }
        }
        Context context2 = this.context;
        String appVersion;
        try {
            // Any exception here, not only a missing package, turns into a null app version.
            PackageInfo packageInfo2 = SdkVersionHelper.AppContextProvider.get(context2).getPackageInfo(128, StringTable.StringLookup.decodeString(""));
            if (packageInfo2 != null) {
                appVersion = packageInfo2.versionCode + StringTable.StringLookup.decodeString("") + packageInfo2.packageName;
            } else {
                appVersion = null;
            }
        } catch (Exception e) {
            appVersion = null;
        }
        String fingerprint = Build.FINGERPRINT;
        Context context3 = this.context;
        Intent intent = new Intent(StringTable.StringLookup.decodeString(""), Uri.parse(StringTable.StringLookup.decodeString("")));
        ResolveInfo resolveActivity2 = packageManager.resolveActivity(intent, 0);
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 65536);
        boolean isOwnDefault = false;
        // Stays false unless the resolved default activity appears by name among the matches and
        // its package equals this app's package.
        if (queryIntentActivities != null && resolveActivity2 != null) {
            for (int i2 = 0; i2 < queryIntentActivities.size(); i2++) {
                if (resolveActivity2.activityInfo.name.equals(queryIntentActivities.get(i2).activityInfo.name)) {
                    isOwnDefault = resolveActivity2.activityInfo.packageName.equals(Preconditions2.getPackageName(context3));
                    break;
                }
            }
        }
        zzt.zzp();
        // Integer division turns bytes into whole KiB, so 1,500,000 free bytes becomes 1464.
        long availableBytes = new StatFs(Environment.getDataDirectory().getAbsolutePath()).getAvailableBytes() / 1024;
        FlagKey flagKey = Flags.utilityFlag;
        // The && short-circuits, so the feature check runs only when the flag is on.
        boolean hasApi30Feature = ((Boolean) zzba.zzc().getValue(flagKey)).booleanValue() && Streams.FeatureChecks.hasApi30Feature(this.context);
        return new RequestInfoBundleWriter(firstResolved, secondResolved, country, isEmulator, hasBothFeatures, hasSecondaryFeature, language, languages, handlerVersion, appVersion, fingerprint, isOwnDefault, Build.MODEL, availableBytes, hasApi30Feature);
    }

    public DeviceInfoProvider(Context context, ThreadPoolConfig threadPoolConfig) {
        this.taskExecutor = threadPoolConfig;
        this.context = context;
    }
}
