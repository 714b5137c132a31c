/*
 * Gathers device, app, locale and network facts, builds request URLs and event parameter maps, and
 * resolves a user agent string. Most results are cached lazily: package and version data in static
 * fields behind synchronized getters, and the user agent in a volatile field filled from AdConfig,
 * shared preferences, a WebView or a system property. The region code derived from the default
 * time zone picks the default API and log hosts. Constant strings all come from
 * DebugLog.decodeString, and failures are mostly swallowed into empty, zero, -1 or null results.
 */
package com.bytedance.sdk.openadsdk.device;

import app.ui.LogMessageBuilder;

import format.ColorMath;

import app.sync2.DebugLog;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import media.format.MediaTrack;

import com.applovin.exoplayer2.e.e.FNpy_2;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.ConnectivityHelper;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkTypeHelper;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.core.AdConfig;
import com.bytedance.sdk.openadsdk.core.AdRenderHelper;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.PrefsManager;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.stats.EventReporter;
import com.bytedance.sdk.openadsdk.stats.PreloadCallback;
import com.bytedance.sdk.openadsdk.stats.event.DefaultReportEvent;
import com.bytedance.sdk.openadsdk.stats.model.ReportEvent;
import com.bytedance.sdk.openadsdk.multipro.MultiProConfig;
import com.bytedance.sdk.openadsdk.multipro.prefs.MultiProcessPrefs;

import app.ads.config.AdSetting;

import video.AdVideoModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceUtils {

    /**
     * One worker thread runs the UserAgentTask submitted by getUserAgentSafe, so a slow lookup
     * queues any later one rather than running beside it.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Guards reportToServer: once set, every later createEvent returns null until
     * setRequesting(false) is called.
     */
    private static volatile boolean requesting = false;

    /**
     * In-memory user agent cache; empty means not yet resolved, which is what resolveUserAgent
     * tests before looking further.
     */
    private static volatile String userAgent = "";

    /**
     * Lets only one thread at a time ask WebSettings for the default user agent in
     * resolveUserAgent.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    /**
     * Lazily filled by getPackageName2 and read under the class monitor held by the synchronized
     * getters.
     */
    private static String packageName = null;

    /**
     * getVersionCode and getVersionName both fill this field and versionName from the same
     * PackageInfo lookup.
     */
    private static String versionCode = null;

    private static String versionName = null;

    /**
     * Returns the value it was given so callers can set and test in one expression.
     */
    public static boolean setRequesting(boolean requesting1){
        requesting=requesting1;
        return requesting1;
    }


    public static String getUserAgent() {
        return userAgent;
    }

    public static boolean isRequesting() {
        return requesting;
    }

    /**
     * Exact time zone ids that getRegionCode maps to region 2 without checking any prefix.
     */
    private static final HashSet<String> timeZoneIds = new HashSet<>(Arrays.asList(
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString("")
    ));


    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        // getPackageInfo throws when the package is absent, so the catch is what turns "not
        // installed" into false.
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(packageName, 0) != null;
        } catch (Throwable e) {
            return false;
        }
    }


    public static boolean openDeepLink(Context context, String deepLink) {
        if (context == null || TextUtils.isEmpty(deepLink)) {
            return false;
        }
        try {

            // The deep link is URI-encoded and appended to a decoded prefix, so it travels as one
            // encoded component of the final URI.
            String fullDeepLink = DebugLog.decodeString("") + Uri.encode(deepLink);

            Intent intent = new Intent(DebugLog.decodeString(""), Uri.parse(fullDeepLink));

            // A non-Activity context has no task to start into, so Android needs
            // FLAG_ACTIVITY_NEW_TASK there; an Activity context starts within its own task.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }


            ActivityStarter.startActivity(context, intent, null);
            // True means the start was handed off without throwing, not that an app handled it.
            return true;
        } catch (Exception e) {

            return false;
        }
    }


    public static String getDeviceInfo() {
        return SettingsManager.getDeviceInfo();
    }


    public static synchronized String getPackageName2() {
        // An empty cache is retried on each call while a context is present, so a failed lookup is
        // attempted again later.
        if (TextUtils.isEmpty(packageName) && AppContextHolder.getContext() != null) {
            try {
                packageName = AppContextHolder.getContext().getPackageName();
            } catch (Throwable ignored) {
                Logger2.info(DebugLog.decodeString(""), DebugLog.decodeString(""), ignored);
            }
        }
        return packageName;
    }


    public static synchronized String getVersionCode() {
        // One lookup fills both version fields; the int versionCode is stored as text, e.g. 123
        // becomes "123". The nested getPackageName2 call takes the same class monitor, which is
        // reentrant.
        if (TextUtils.isEmpty(versionCode) && AppContextHolder.getContext() != null) {
            try {
                String packageName = getPackageName2();
                PackageInfo packageInfo = AppContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
                versionCode = String.valueOf(packageInfo.versionCode);
                versionName = packageInfo.versionName;
            } catch (Throwable ignored) {
                Logger2.info(DebugLog.decodeString(""), DebugLog.decodeString(""), ignored);
            }
        }
        return versionCode;
    }


    public static synchronized String getVersionName() {
        // Same lookup as getVersionCode; whichever getter runs first fills both caches, so the
        // other returns without querying again.
        if (TextUtils.isEmpty(versionName) && AppContextHolder.getContext() != null) {
            try {
                String packageName = getPackageName2();
                PackageInfo packageInfo = AppContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
                versionCode = String.valueOf(packageInfo.versionCode);
                versionName = packageInfo.versionName;
            } catch (Throwable ignored) {
                Logger2.info(DebugLog.decodeString(""), DebugLog.decodeString(""), ignored);
            }
        }
        return versionName;
    }


    public static String getTotalMemory() {
        try {
            ActivityManager am = (ActivityManager) AppContextHolder.getContext().
                    getSystemService(DebugLog.decodeString(""));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            // totalMem is in bytes; e.g. 4,294,967,296 bytes gives "4194304". Zero, a failed
            // service lookup or any throw yields null.
            if (memoryInfo.totalMem > 0) {
                // In kilobytes
                return String.valueOf(memoryInfo.totalMem / 1024);
            }
        } catch (Throwable ignored) {

        }
        return null;
    }


    public static String getHardwareInfo() {
        // Takes the second field of the first matching line that readValueFromFile finds, or null
        // when no line matches.
        return readValueFromFile(DebugLog.decodeString(""));
    }


    public static long getTotalStorage() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = statFs.getBlockSizeLong();
            long blockCount = statFs.getBlockCountLong();
            // Total size in bytes of the data partition, e.g. 4096-byte blocks times 1,000,000
            // blocks gives 4,096,000,000; 0 on any failure.
            return blockSize * blockCount;
        } catch (Throwable ignore) {

        }
        return 0;
    }


    public static String setUserAgent(String userAgent1) {
        // Overwrites the cache outright, so later resolveUserAgent calls return this value without
        // any further lookup.
        userAgent = userAgent1;
        return userAgent1;
    }


    public static boolean isRooted() {
        try {
            // Rooted is reported when either of two decoded paths exists; a SecurityException or
            // other throw counts as not rooted.
            return new File(DebugLog.decodeString("")).exists() ||
                    new File(DebugLog.decodeString("")).exists();
        } catch (Throwable ignored) {
            return false;
        }
    }


    public static String getFormattedPlaceholder() {
        String str=DebugLog.decodeString("");
        return String.format(DebugLog.decodeString(""),str);
    }


    public static String getRegionLabel() {
        // getRegionCode yields 0, 2, 3, 4 or 5, and codes other than 1 and 2 fall through to the
        // third label.
        int code = getRegionCode();
        if (code == 1) {
            return DebugLog.decodeString("");
        } else if (code == 2) {
            return DebugLog.decodeString("");
        } else {
            return DebugLog.decodeString("");
        }
    }


    public static String getTimeZoneId() {
        String timeZoneId = "";
        try {
            TimeZone timeZone = TimeZone.getDefault();
            // Returns "" if the lookup throws, so callers must accept an empty id.
            timeZoneId = timeZone.getID();
        } catch (Exception e) {
            Logger2.error(DebugLog.decodeString(""), e.toString());
        }
        return timeZoneId;
    }


    // Derives a region code from the default time zone id; 0 on failure.
    public static int getRegionCode() {
        // Returns 2 for an id in timeZoneIds or with the first prefix, then 4 or 5 for the next
        // two prefixes, 3 for any other id; the first matching test wins, and 0 remains only when
        // an exception is caught.
        String timeZoneId = "";
        int region = 0;
        try {
            TimeZone timeZone = TimeZone.getDefault();
            timeZoneId = timeZone.getID();
            if (timeZoneIds.contains(timeZoneId) || (timeZoneId != null && timeZoneId.startsWith(DebugLog.decodeString(""))) ) {
                region = 2;
            } else if (timeZoneId != null && timeZoneId.startsWith(DebugLog.decodeString(""))) {
                region = 4;
            } else if (timeZoneId != null && timeZoneId.startsWith(DebugLog.decodeString(""))) {
                region = 5;
            } else {
                region = 3;
            }
        } catch (Throwable ignored) {
            Logger2.error(DebugLog.decodeString(""), ignored.toString());
        }
        return region;
    }


    public static int getTimeZoneOffsetHours() {
        int offsetHours;
        TimeZone timeZone = TimeZone.getDefault();
        int offsetInMillis = timeZone.getRawOffset();
        // Integer division truncates toward zero, e.g. +5:30 (19,800,000 ms) gives 5 and -3:30
        // gives -3; getRawOffset leaves daylight saving out.
        int tempOffsetHours = offsetInMillis / (1000 * 60 * 60);

        // Clamps to the range -12..12, e.g. a +14 hour zone reports 12.
        if (tempOffsetHours < -12) {
            offsetHours = -12;
        } else if (tempOffsetHours > 12) {
            offsetHours = 12;
        } else {
            offsetHours = tempOffsetHours;
        }

        return offsetHours;
    }


    public static String getTimeZoneOffsetString() {
        // The sign is flipped, so a +8 hour zone yields -8 before formatting.
        int offset = -getTimeZoneOffsetHours();
        return offset >= 0 ? LogMessageBuilder.build("", new StringBuilder(), offset)
                : LogMessageBuilder.build("", new StringBuilder(), offset);
    }


    private static String fetchWebViewUserAgent() {
        String webViewUa;
        try {
            // The WebView must be built on a thread with a Looper; UserAgentTask reaches this
            // method through a posted Runnable for that reason.
            WebView webView = new WebView(AppContextHolder.getContext());
            webView.setWebViewClient(new SSWebView.DefaultWebViewClient());
            webViewUa = webView.getSettings().getUserAgentString();
            // Only a non-default value is persisted, to the multi-process store or to PrefsManager
            // depending on MultiProConfig, where getUserAgentSafe reads it back.
            if (webViewUa != null && !DebugLog.decodeString("").equals(webViewUa)) {
                if (MultiProConfig.isMultiProcess()) {
                    MultiProcessPrefs.putString(DebugLog.decodeString(""), DebugLog.decodeString(""), webViewUa);
                } else {
                    PrefsManager.getInstance(AppContextHolder.getContext()).putString(DebugLog.decodeString(""), webViewUa);
                }
            }
        } catch (Throwable e) {
            // Any failure, including a WebView that cannot be created, returns the decoded
            // fallback instead of throwing.
            webViewUa = DebugLog.decodeString("");
            Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString("") + e.getMessage());
        }
        return webViewUa;
    }


    public static Intent getLaunchIntent(Context context, String packageName) {
        // context must be non-null; null is returned when the package has no launchable activity.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return null;
        }
        // Adds the decoded category only if it is missing, so a repeat call never adds it twice.
        if (!intent.hasCategory(DebugLog.decodeString(""))) {
            intent.addCategory(DebugLog.decodeString(""));
        }

        intent.setPackage(null);
        intent.addFlags(0x00200000);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    public static long getStoredLongFirst(Context context) {
        long storedValue = 0;
        // Default 0 when the key was never written; the other getStoredLong readers use different
        // keys with the same default.
        storedValue = PrefsManager.getInstance(context).getLong(DebugLog.decodeString(""), storedValue);
        return storedValue;
    }


    public static boolean shouldLimitStorageAccess(Context context) {
        if (context == null) {
            // Unlike most helpers here, a null context is rejected with an exception rather than a
            // default result.
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // Both the app's targetSdkVersion and the running device must be at API 30 (R) or higher;
        // e.g. target 29 on an API 33 device gives allow false, so the method returns true.
        boolean allow = targetSdkVersion >= Build.VERSION_CODES.R &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

        Logger2.info(DebugLog.decodeString(""), DebugLog.decodeString("") + (!allow));
        return !allow;
    }


    public static long getExternalStorageTotal() {
        try {
            if (isExternalStorageMounted()) {
                File externalDir = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(externalDir.getPath());

                // The deprecated int getters are widened to long before multiplying, so the
                // product does not overflow int.
                long blockSize = statFs.getBlockSize();
                long blockCount = statFs.getBlockCount();
                return blockSize * blockCount;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }


    private static boolean isExternalStorageMounted() {
        try {
            // The decoded constant is compared to the state string, so a null state gives false
            // rather than throwing.
            return DebugLog.decodeString("").equals(Environment.getExternalStorageState());
        } catch (Throwable ignored) {

        }
        return false;
    }


    private static String appendQueryParams(String url) {
        try {
            // Adds three query parameters, the last being the cached version code; if parsing or
            // building throws, the URL is returned unchanged.
            return Uri.parse(url).buildUpon().appendQueryParameter(DebugLog.decodeString(""), DebugLog.decodeString(""))
                    .appendQueryParameter(DebugLog.decodeString(""), DebugLog.decodeString(""))
                    .appendQueryParameter(DebugLog.decodeString(""), getVersionCode())
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }


    public static String buildUrl(String path) {
        return buildEncodedUrl(path, false);
    }

    public static String resolveUserAgent() {
        // Order: memory cache, then the AdConfig cache (passed 86,400,000 ms, one day), then
        // WebSettings.
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        userAgent = AdConfig.getCachedValue(DebugLog.decodeString(""), 86400000L);
        if (TextUtils.isEmpty(userAgent)) {
            // tryLock does not wait: a thread that loses the race returns whatever userAgent
            // holds, possibly empty, instead of blocking.
            if (lock.tryLock()) {
                try {
                    // Re-checked under the lock, and the result is written back to AdConfig even
                    // if it was already filled.
                    if (TextUtils.isEmpty(userAgent)) {
                        userAgent = WebSettings.getDefaultUserAgent(AppContextHolder.getContext());
                    }
                    AdConfig.putCachedValue(DebugLog.decodeString(""), userAgent);
                } catch (Exception e) {
                    Logger2.info(DebugLog.decodeString(""), "", e);
                } finally {
                    lock.unlock();
                }
            }
        }
        return userAgent;
    }


    public static String resolveHostUrl(String host) {
        if (TextUtils.isEmpty(host)) {
            // An empty argument falls back to the configured log host before the region defaults
            // are used.
            host = AppContextHolder.getSettings().getLogHost();
        }
        if (TextUtils.isEmpty(host)) {
            // Only region 2 gets its own default host; every other code, including 0 on failure,
            // gets the second one.
            if (getRegionCode() == 2) {
                return DebugLog.decodeString("");
            }
            return DebugLog.decodeString("");
        }
        // A host not starting with the decoded prefix is rebuilt through ColorMath.concat; one
        // that does start with it is returned unchanged.
        return !host.startsWith(DebugLog.decodeString("")) ? ColorMath.concat("", new StringBuilder(), host) : host;
    }


    public static int getNetworkTypeCode(final Context context) {
        // The category from NetworkTypeHelper is remapped to this class's own code set by
        // mapCategoryToCode.
        int category = NetworkTypeHelper.getNetworkType(context, 0L);
        return mapCategoryToCode(category);
    }


    /**
     * Swaps codes between two numbering schemes, e.g. 1 becomes 0 and 4 becomes 1; unlisted values
     * such as 0 or 8 pass through unchanged.
     */
    private static int mapCategoryToCode(int category) {
        switch (category) {
            case 1:
                return 0;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 1;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 7;
            default:
                return category;
        }
    }


    public static String getNetworkTypeName(int code) {
        switch (code) {
            case 1:
                return DebugLog.decodeString("");
            case 2:
                return DebugLog.decodeString("");
            // Codes 3 and 4 share one name; 5, 6 and any unlisted code get the default name below.
            case 3:
            case 4:
                return DebugLog.decodeString("");
            case 7:
                return DebugLog.decodeString("");
            case 8:
                return DebugLog.decodeString("");
            case 9:
                return DebugLog.decodeString("");
        }
        return DebugLog.decodeString("");
    }


    public static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // True only when the debuggable flag bit is set in the application's manifest flags.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
        }
        return false;
    }


    public static long getStoredLongSecond(Context context) {
        long storedValue = 0;
        storedValue = PrefsManager.getInstance(context).getLong(DebugLog.decodeString(""), storedValue);
        return storedValue;
    }


    public static boolean isCodeFour(int code) {
        return 4 == code;
    }


    public static boolean isCodeFive(int code) {
        return 5 == code;
    }


    public static boolean isCodeSix(int code) {
        return 6 == code;
    }

    public static boolean isRemoteConfigActive() {
        return  AdConfig.getRemoteConfig() != null && !AdConfig.getRemoteConfig().isDisabled();
    }

    /**
     * Logs only when PAGSdk reports that initialization has not succeeded, and is silent
     * otherwise.
     */
    public static void logIfNotInitialized(String methodName) {
        if (!PAGSdk.isInitSuccess()) {
            Logger2.debug(DebugLog.decodeString("") + methodName + DebugLog.decodeString(""));
        }
    }

    public static void logIfMainThread(String methodName) {
        // Logs only on the main thread, by comparing the current Looper with the main Looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        Logger2.debug(DebugLog.decodeString("") + methodName + DebugLog.decodeString(""));
    }

    public static boolean canResolveIntent(Context context,Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean hasApp = false;
        try {

            // MATCH_DEFAULT_ONLY restricts the query to activities that accept the default
            // category, as startActivity would need; a null context throws inside the try and
            // gives false.
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (activities != null && activities.size() > 0) {
                hasApp = true;
            }
        } catch (Throwable ignored) {
        }
        return hasApp;
    }

    public static long getTargetSdkVersion(Context context) {
        int targetSdkVersion = -1;
        try {
            // -1 means the application info could not be read.
            targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""),targetSdkVersion);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    public static long getMinSdkVersion(Context context) {
        int minSdkVersion = -1;
        try {
            // The minSdkVersion field exists only from API 24 (N), so older devices always get -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                minSdkVersion = context.getApplicationInfo().minSdkVersion;
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""),minSdkVersion);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return minSdkVersion;
    }
    public static int getStoredIntValue(Context context) {
        int r = -1;
        // Unlike the long readers, the default here is -1.
        r = PrefsManager.getInstance(context).getInt(DebugLog.decodeString(""), r);
        return r;
    }

    public static long getStoredLongThird(Context context) {
        long storedValue = 0;
        storedValue = PrefsManager.getInstance(context).getLong(DebugLog.decodeString(""), storedValue);
        return storedValue;
    }
    public static String getLocaleTag(Context context) {
        String tag;
        try {
            Locale locale;
            // From API 24 the first locale in the configuration's list is used; earlier devices
            // fall back to the JVM default locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = Locale.getDefault();
            }
            String language = locale.getLanguage();
            String country = locale.getCountry();
            // Language and country are joined with a decoded separator; an empty country still
            // leaves the separator in place.
            tag = language + DebugLog.decodeString("") + country;
        } catch (Exception e) {
            Logger2.error(DebugLog.decodeString(""), e.toString());
            tag = "";
        }

        return tag;
    }

    public static String getLanguage2(Context context) {
        String language = "";
        try {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {

                locale = Locale.getDefault();
            }
            // Only the language part is returned, or "" if reading the locale throws.
            language = locale.getLanguage();

        } catch (Exception e) {
            Logger2.error(DebugLog.decodeString(""), e.toString());
        }

        return language;
    }

    public static String buildEncodedUrl(String path, boolean withAppid) {
        String urlPrefix = DebugLog.decodeString("");
        // An empty configured API host selects a region-based default URL; otherwise the prefix,
        // host and path are joined directly.
        String baseUrl = AppContextHolder.getSettings().getApiHost();
        if (TextUtils.isEmpty(baseUrl)) {
            int regionCode = getRegionCode();
            String url;
            if (regionCode == 1) {
                url = ColorMath.concat("", FNpy_2.ufoLg(urlPrefix), path);
            } else if (regionCode == 2) {
                url = ColorMath.concat("", FNpy_2.ufoLg(urlPrefix), path);
            } else {
                url = ColorMath.concat("", FNpy_2.ufoLg(urlPrefix), path);
            }

            // In this branch the session parameter is added whenever withAppid is false, with no
            // UrlAppender.isEnabled check, unlike the configured-host branch.
            return withAppid ? appendQueryParams(url) : UrlAppender.appendSessionParam(url);
        } else {
            String fullUrl = urlPrefix + baseUrl + path;
            // The session parameter and the extra query parameters never both apply: one depends
            // on withAppid being false, the other on it being true.
            if (UrlAppender.isEnabled() && !withAppid) {
                fullUrl = UrlAppender.appendSessionParam(fullUrl);
            }
            return withAppid ? appendQueryParams(fullUrl) : fullUrl;
        }
    }
    public static void bindAdView(AdModel materialMeta, View targetView) {
    }


    public static Map<String, Object> buildEventParamsWithExtra(AdModel material, long downloadSize, AdSetting mediaExtra) {
        // A null ad gives an empty map rather than throwing, unlike buildEventParams.
        if (material == null) {
            return new HashMap<>();
        }

        Map<String, Object> params = new HashMap<>();
        params.put(DebugLog.decodeString(""), material.getAdId());
        params.put(DebugLog.decodeString(""), downloadSize);

        MediaTrack primaryVideo = material.getVideo();
        if (primaryVideo != null) {
            params.put(DebugLog.decodeString(""), primaryVideo.sizeBytes);
            params.put(DebugLog.decodeString(""), primaryVideo.title);
        }

        // Runs last so that a size key already present is kept and the extra data is only a
        // fallback.
        putSizeParam(params, mediaExtra);

        return params;
    }


    public static Map<String, Object> buildEventParams(boolean isTimeRelated, AdModel material, long downloadSize, long execTime, String execLog) {
        // material must be non-null; its getAdId is called with no check.
        Map<String, Object> params = new HashMap<>();
        params.put(DebugLog.decodeString(""), material.getAdId());
        params.put(DebugLog.decodeString(""), downloadSize);

        MediaTrack primaryVideo = material.getVideo();
        if (primaryVideo != null) {
            params.put(DebugLog.decodeString(""), primaryVideo.sizeBytes);
            params.put(DebugLog.decodeString(""), primaryVideo.title);
        }

        // Timing fields are added only when isTimeRelated is false, and an empty log is replaced
        // by a decoded placeholder.
        if (!isTimeRelated) {
            params.put(DebugLog.decodeString(""), execTime);
            params.put(DebugLog.decodeString(""), TextUtils.isEmpty(execLog) ? DebugLog.decodeString("") : execLog);
        }
        return params;
    }


    private static void putSizeParam(Map<String, Object> params, AdSetting data) {
        if (!params.containsKey(DebugLog.decodeString("")) && data != null) {
            try {
                // Extra data that is not an AdVideoModel throws ClassCastException here and is
                // silently skipped, leaving the map unchanged.
                AdVideoModel adVideoModel = (AdVideoModel) data;
                int height = adVideoModel.getHeight();
                int width = adVideoModel.getWidth();
                // Height comes before width in the format arguments, and Locale.getDefault decides
                // the digits used.
                params.put(DebugLog.decodeString(""),
                        String.format(Locale.getDefault(), DebugLog.decodeString(""), height, width));
            } catch (Throwable ignore) {
            }
        }
    }

    public static boolean isNetworkAllowed(AdModel adModel) {
        if (adModel == null) {
            // No ad means no restriction, so loading is allowed.
            return true;
        }

        int slotType = adModel.getAdSlotType();
        int policy = AppContextHolder.getSettings().getNetworkPolicy(slotType);

        int networkCode = ConnectivityHelper.getConnectionType(AppContextHolder.getContext());

        // Policy 3 always blocks, 1, 2 and 5 allow only their listed connection codes, and any
        // other policy allows everything.
        switch (policy) {
            case 1:
                return isCodeFour(networkCode);
            case 2:
                return isCodeFive(networkCode) || isCodeFour(networkCode) || isCodeSix(networkCode);
            case 3:
                return false;
            case 5:
                return isCodeFour(networkCode) || isCodeSix(networkCode);
            default:
                return true;
        }
    }

    public static long parseLongSafe(String value) {
        try {
            // Any parse failure, including null, empty or out-of-range text, gives 0; callers such
            // as getStoredDeviceId treat 0 as "no valid value".
            return Long.parseLong(value);
        } catch (Throwable e) {
            return 0;
        }
    }

    public static void logLongMessage(final String tag, final String message, Context context) {
        if (!TextUtils.isEmpty(message) && isDebuggable(context)) {
            int start = 0;
            int end = 3572;
            int length = message.length();
            // Ceiling of length / 3572, e.g. 7144 characters give 2 chunks and 8000 give 3.
            int count = length % 3572 == 0 ? length / 3572 : (length / 3572) + 1;
            // Walks the message in chunks of 3572 characters; the chunks are not printed.
            for (int i = 1; i <= count; i++) {
                // When the current end reaches past the text, the tail from start is the last
                // chunk and the loop ends early.
                if (end >= length) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    message.substring(start);
                    return;
                }
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                message.substring(start, end);
                start = end;
                end += 3572;
            }
        }
    }

    public static void reportToServer(final String content){
        PreloadCallback preloadCallback = new PreloadCallback() {
            @Override
            public ReportEvent createEvent() throws Exception {
                // The check and the set are two steps on a volatile flag; once set, later
                // createEvent calls return null until the flag is cleared.
                if(!DeviceUtils.isRequesting()&&AppContextHolder.getSettings().isReportEnabled()){
                    DeviceUtils.setRequesting(true);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(DebugLog.decodeString(""),content);

                    ReportEvent adEvent= DefaultReportEvent.create()
                            .setEventName(DebugLog.decodeString(""))
                            .setLabel(jsonObject.toString());
                    return adEvent;

                }
                return null;
            }
        };

        // Event creation is deferred to EventReporter, which calls createEvent when it runs the
        // task.
        EventReporter.getInstance().submitTask(preloadCallback);
    }

    public static String normalizeDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return "";
        }


        // Only the first marker found is replaced, and String.replace swaps every occurrence of
        // it; a domain with neither marker yields "".
        String dwUrl = DebugLog.decodeString("");
        String dwExtUrl = DebugLog.decodeString("");
        String normalized = "";

        if (domain.contains(DebugLog.decodeString(""))) {
            normalized = domain.replace(DebugLog.decodeString(""), dwUrl);
        } else if (domain.contains(DebugLog.decodeString(""))) {
            normalized = domain.replace(DebugLog.decodeString(""), dwExtUrl);
        }

        return normalized;
    }

    public static class UserAgentTask implements Callable {
        /**
         * 1 fetches through a WebView on a posted Runnable, 2 reads a system property, and any
         * other value returns the decoded default.
         */
        private final int mode;
        public UserAgentTask(int mode) {
            this.mode = mode;
        }


        private String readSystemUserAgent() {
            String result = DebugLog.decodeString("");
            try {
                result = System.getProperty(DebugLog.decodeString(""));

                // A non-default property value is persisted to the same store that
                // getUserAgentSafe reads before it submits this task.
                if (result != null && !DebugLog.decodeString("").equals(result)) {
                    if (MultiProConfig.isMultiProcess()) {
                        MultiProcessPrefs.putString(DebugLog.decodeString(""), DebugLog.decodeString(""), result);
                    } else {
                        PrefsManager.getInstance(AppContextHolder.getContext()).putString(DebugLog.decodeString(""), result);
                    }
                }
            } catch (Throwable e) {
                Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString("") + e.getMessage());
            }
            return result;
        }

        // The WebView has to be created on the main thread, so wait up to two seconds for it.
        private synchronized String fetchUserAgentOnMain() {
            // A one-element array lets the posted Runnable hand back its result; if the wait times
            // out it still holds the decoded default.
            final String[] userAgentHolder = {DebugLog.decodeString("")};
            final CountDownLatch latch = new CountDownLatch(1);

            NetworkUtils.post(new Runnable() {
                @Override
                public void run() {
                    userAgentHolder[0] = getWebViewUserAgent();
                    Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + userAgentHolder[0]);
                    latch.countDown();
                }
            });

            try {
                // An interrupt or a two-second timeout returns without the WebView result, so the
                // caller gets the default string.
                latch.await(2, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return userAgentHolder[0];
        }

        /**
         * Synchronized on the task instance, so one task never runs two lookups at once.
         */
        public synchronized String computeValue() throws Exception {
            String result = DebugLog.decodeString("");
            if (mode == 1) {
                result = fetchUserAgentOnMain();
            } else if (mode == 2) {
                result = readSystemUserAgent();
            }

            return result;
        }
        @Override
        public Object call() throws Exception {
            return computeValue();
        }
    }

    public static String getUserAgentSafe() {
        String ua;
        try {

            String sysUa;
            // The stored value is read from the multi-process store or PrefsManager, matching
            // where the lookups write it.
            if (MultiProConfig.isMultiProcess()) {
                sysUa = MultiProcessPrefs.getString(DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""));
            } else {
                sysUa = PrefsManager.getInstance(AppContextHolder.getContext()).getString(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            // A stored non-default value returns immediately, skipping both the lookup and the log
            // line below.
            if (sysUa != null && !DebugLog.decodeString("").equals(sysUa)) {
                return sysUa;
            } else {

                Callable call = new UserAgentTask(2);
                FutureTask<String> task = new FutureTask<>(call);
                executor.execute(task);
                // Waits at most 500 ms; a timeout, failure or interrupt lands in the catch and
                // yields the decoded fallback.
                ua = task.get(500, TimeUnit.MILLISECONDS);

            }
        } catch (Exception e) {
            ua = DebugLog.decodeString("");
        }
        Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString("") + ua);
        return ua;
    }

    public static String readValueFromFile(String keyword) {
        BufferedReader bufferedReader = null;
        String result = null;
        Reader reader = null;


        try {
            // The file path is fixed; keyword only selects which line is used.
            reader = new FileReader(DebugLog.decodeString(""));

            bufferedReader = new BufferedReader(reader, 4 * 1024);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                 // Stops at the first line containing keyword; if none does, line ends null and
                 // the method returns null.
                 if (line.contains(keyword)) {
                    break;
                }
            }

            if (line != null) {
                // Takes the second field after splitting; a matching line with no second field
                // throws here and the method returns null.
                result = line.split(DebugLog.decodeString(""))[1];
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + result);
            }


        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The BufferedReader and the FileReader are closed separately, each in its own try so
            // one failed close does not skip the other.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    public static String getWebViewUserAgent() {
        return fetchWebViewUserAgent();
    }
    public static int getNetworkTypeCodeByName(String networkName) {
        int index;
        // Matches the name by hash first, then by value.
        switch (networkName.hashCode()) {
            case -1695837674:
                index = networkName.equals(DebugLog.decodeString("")) ? 2 : -1;
                break;
            case -1364000502:
                index = networkName.equals(DebugLog.decodeString("")) ? 7 : -1;
                break;
            case -1263194568:
                index = networkName.equals(DebugLog.decodeString("")) ? 4 : -1;
                break;
            case -764631662:
                index = networkName.equals(DebugLog.decodeString("")) ? 6 : -1;
                break;
            case -712491894:
                index = networkName.equals(DebugLog.decodeString("")) ? 0 : -1;
                break;
            case 564365438:
                index = networkName.equals(DebugLog.decodeString("")) ? 5 : -1;
                break;
            case 1844104722:
                index = networkName.equals(DebugLog.decodeString("")) ? 3 : -1;
                break;
            case 1912999166:
                index = networkName.equals(DebugLog.decodeString("")) ? 1 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indices 4 and 5 both become 4, and index 0 or an unknown name falls to 1.
        switch (index) {
            case 1:
                return 6;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 7;
            default:
                return 1;
        }
    }

    public static long getEpochDay(long timestamp) {
        TimeZone timeZone = TimeZone.getDefault();
        // Shifts the instant into local time, including daylight saving, before dividing by
        // 86,400,000 ms; e.g. timestamp 0 in UTC+1 becomes 3,600,000, day 0.
        long adjustedTime = timestamp + timeZone.getOffset(timestamp);
        return adjustedTime / (24 * 60 * 60 * 1000);
    }

    public static boolean isSameDay(long timestamp1, long timestamp2) {
        long diff = timestamp2 - timestamp1;
        // Both the under-24-hour gap and the same local day are required; e.g. in UTC+1,
        // timestamps 0 and 86,399,999 are under a day apart but fall on days 0 and 1, giving
        // false.
        return diff < 24 * 60 * 60 * 1000 && diff > -24 * 60 * 60 * 1000 && getEpochDay(timestamp1) == getEpochDay(timestamp2);
    }
    public static String getStoredDeviceId(Context aContext) {
        String deviceId = PrefsManager.getInstance(aContext)
                .getString(DebugLog.decodeString(""), null);

        // A missing, non-numeric or non-positive stored id is replaced, first from the file value
        // and then from total memory in kilobytes.
        if (deviceId == null || parseLongSafe(deviceId) <= 0) {

            deviceId = readValueFromFile(DebugLog.decodeString(""));
            if (parseLongSafe(deviceId) <= 0) {

                deviceId = getTotalMemory();
            }

            // The fallback is stored even if getTotalMemory returned null, in which case the next
            // call repeats the whole lookup.
            PrefsManager.getInstance(aContext)
                    .putString(DebugLog.decodeString(""), deviceId);
        }
        return deviceId;
    }

    public static String getStoredValue(Context context) {
        return PrefsManager.getInstance(context).getString(DebugLog.decodeString(""), DebugLog.decodeString(""));
    }

    public static void trackAdEvent(AdModel adModel, String scene) {
        if (adModel == null) return;

        try {
            String landingUrl = adModel.getTargetUrl();

            // The deep link URL is used only when the target URL is empty, the deep link has
            // status 1 and its URL is non-empty.
            if (TextUtils.isEmpty(landingUrl) && adModel.getDeepLink() != null &&
                    adModel.getDeepLink().getStatus() == 1 && !TextUtils.isEmpty(adModel.getDeepLink().getUrl())) {
                landingUrl = adModel.getDeepLink().getUrl();
            }

            if (!TextUtils.isEmpty(landingUrl)) {
                // The scene name is turned into a code through getNetworkTypeCodeByName; a null
                // scene throws and is swallowed along with any other failure.
                int networkCode = getNetworkTypeCodeByName(scene);
                AdRenderHelper.openUrl(AppContextHolder.getContext(), landingUrl, adModel,
                        networkCode, scene, false);
            }
        } catch (Throwable ignored) {
        }
    }

    public static String getAdSourceUrl(AdModel adModel) {
        if (adModel == null) {
            return null;
        }
        try {
            int adSourceType = adModel.getInteractionType();
            // The interaction type is mapped through getNetworkTypeName, so codes without a listed
            // name get its default.
            String encodedSchemes = getNetworkTypeName(adSourceType);
            return encodedSchemes;
        } catch (Throwable ignored) {
        }
        return null;
    }
    public static boolean matchesPattern(String stringValue) {
        try {

            // The pattern is compiled on every call, and find accepts a match anywhere in the
            // text; null input throws and gives false.
            Pattern pattern = Pattern.compile(DebugLog.decodeString(""));
            java.util.regex.Matcher matcher = pattern.matcher(stringValue);

            return matcher.find();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static String getPlatformName(int platformType) {
        switch (platformType) {
            case 1:
                return DebugLog.decodeString("");
            case 2:
                return DebugLog.decodeString("");
            case 3:
                return DebugLog.decodeString("");
            case 4:
                return DebugLog.decodeString("");
            case 5:
                return DebugLog.decodeString("");
            case 6:
                return DebugLog.decodeString("");
            case 7:
                return DebugLog.decodeString("");
            // Any type outside 1..7 gives null, so callers must handle a missing name.
            default:
                return null;
        }
    }

}
