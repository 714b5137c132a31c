/*
 * Works out a system version string for the device and caches it, built mostly from Build fields
 * and from values read by key through a shell command. getSystemVersion uses an in-memory copy,
 * then a stored AdConfig copy requested with a seven-day age, and otherwise calls
 * resolveSystemVersion, which runs vendor and build checks in a fixed order and builds the string
 * from the first that matches. Key lookups go through fetchValue: the in-memory valueCache, then a
 * stored preference, then a ValueLoader run on a worker thread with a one-second wait, which fills
 * valueCache and the preference for later calls. Several checks memoize their result in static
 * fields.
 */
package com.bytedance.sdk.openadsdk.device;

import app.logging.LogUtils;

import app.sync2.DebugLog;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.component.executor2.PriorityTask;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdConfig;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.multipro.MultiProConfig;
import com.bytedance.sdk.openadsdk.multipro.prefs.MultiProcessPrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class DeviceInfo2 {
    /**
     * Null or empty means not resolved yet; an empty resolved result is therefore looked up again
     * on the next call.
     */
    private static String cachedVersion = null;

    private static final CharSequence versionSegment = DebugLog.decodeString("");
    /**
     * imagePattern is matched against lower-cased Build.DISPLAY in isDisplayMarked, and
     * kernelPattern against a fetched value in isMarkedProduct.
     */
    private static final CharSequence imagePattern = DebugLog.decodeString("");
    private static final CharSequence kernelPattern = DebugLog.decodeString("");
    /**
     * classCheckDone records that isClassPresent has tried the lookup once; classLoaded holds the
     * outcome of that try.
     */
    public static boolean classLoaded = false;
    public static boolean classCheckDone = false;
    /**
     * Integer.MAX_VALUE means not yet checked; isManufacturerMatch replaces it with 1 for a match
     * and 0 otherwise.
     */
    private static int manufacturerState = Integer.MAX_VALUE;
    /**
     * Keyed by the name passed to fetchValue; ValueLoader stores every non-null result, empty
     * strings included, so a cached empty string is returned without another read.
     */
    private static final HashMap<String, String> valueCache = new HashMap<>();

    public static String getAppVersionTag() {
        String remote = getRemoteValue();
        // Returns "" unless the lower-cased remote value contains the marker; otherwise the result
        // starts from the remote value, then a separator, then Build.DISPLAY.
        return (remote == null || !remote.toLowerCase().contains(DebugLog.decodeString(""))) ? "" : com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(remote).append(DebugLog.decodeString("")).append(Build.DISPLAY).toString();
    }

    public static String getCombinedTag() {
        return fetchValue(DebugLog.decodeString("")) + DebugLog.decodeString("") + fetchValue(DebugLog.decodeString(""));
    }

    public static String getDisplayIfMarked() {
        String display = Build.DISPLAY;
        return (display == null || !display.toLowerCase().contains(DebugLog.decodeString(""))) ? "" : display;
    }

    public static String getDisplayVersionTag() {
        StringBuilder builder = new StringBuilder();
        LogUtils.appendText(builder, fetchValue(DebugLog.decodeString("")), "");
        return builder.append(Build.DISPLAY).toString();
    }

    /**
     * fetchValue catches its own errors and yields "", so a failed read normally gives the prefix
     * alone; the catch falls back to Build.DISPLAY only if fetchValue itself throws.
     */
    public static String getDisplayWithPrefix() {
        if (isSpecialVendor()) {
            try {
                String remote = fetchValue(DebugLog.decodeString(""));
                return DebugLog.decodeString("") + remote;
            } catch (Throwable th) {
                return Build.DISPLAY;
            }
        }
        return Build.DISPLAY;
    }

    public static String getDisplayWithSuffix() {
        return Build.DISPLAY + DebugLog.decodeString("") + fetchValue(DebugLog.decodeString(""));
    }

    /**
     * Unlike the other builders, this ends with Build.VERSION.INCREMENTAL, not Build.DISPLAY, and
     * returns "" when the class lookup failed.
     */
    public static String getIncrementalVersion() {
        if (isClassPresent()) {
            StringBuilder builder = new StringBuilder();
            builder.append(DebugLog.decodeString(""));
            LogUtils.appendText(builder, fetchValue(DebugLog.decodeString("")), "");
            return builder.append(Build.VERSION.INCREMENTAL).toString();
        }
        return "";
    }

    public static String getManufacturerVersion() {
        if (isManufacturerMatch()) {
            String normalizeDomain = DeviceUtils.normalizeDomain(DebugLog.decodeString(""));
            StringBuilder builder = new StringBuilder();
            builder.append(DebugLog.decodeString(""));
            LogUtils.appendText(builder, fetchValue(normalizeDomain), "");
            return builder.append(Build.DISPLAY).toString();
        }
        return "";
    }

    public static String getMiuiVersion() {
        if (hasRemoteValue()) {
            StringBuilder builder = new StringBuilder();
            builder.append(DebugLog.decodeString(""));
            LogUtils.appendText(builder, fetchValue(DebugLog.decodeString("")), "");
            return builder.append(Build.DISPLAY).toString();
        }
        return "";
    }

    public static String getRemoteValue() {
        return fetchValue(DebugLog.decodeString(""));
    }

    /**
     * On a miss in both the field and AdConfig, the newly resolved value is written back to
     * AdConfig so other runs can reuse it; the seven days passed in are 604,800,000 ms.
     */
    public static String getSystemVersion() {
        if (TextUtils.isEmpty(cachedVersion)) {
            cachedVersion = AdConfig.getString(DebugLog.decodeString(""), TimeUnit.DAYS.toMillis(7));
            if (TextUtils.isEmpty(cachedVersion)) {
                cachedVersion = resolveSystemVersion();
                AdConfig.putString(DebugLog.decodeString(""), cachedVersion);
            }
        }
        return cachedVersion;
    }

    /**
     * Returns the live map itself; ValueLoader writes its results through this accessor.
     */
    public static HashMap getValueCache() {
        return valueCache;
    }

    public static boolean hasRemoteValue() {
        return !TextUtils.isEmpty(fetchValue(DebugLog.decodeString("")));
    }

    /**
     * BRAND is checked before MANUFACTURER, both lower-cased; any exception gives false.
     */
    public static boolean isBrandPrefixMatch() {
        try {
            String str = Build.BRAND;
            if (!TextUtils.isEmpty(str) && str.toLowerCase().startsWith(DebugLog.decodeString(""))) {
                return true;
            }
            String str2 = Build.MANUFACTURER;
            if (TextUtils.isEmpty(str2)) {
                return false;
            }
            return str2.toLowerCase().startsWith(DebugLog.decodeString(""));
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * The lookup happens only once; a failed Class.forName sets classCheckDone but leaves
     * classLoaded false, so later calls return false without retrying.
     */
    public static boolean isClassPresent() {
        if (!classCheckDone) {
            try {
                Class.forName(DebugLog.decodeString(""));
                classLoaded = true;
                classCheckDone = true;
                return true;
            } catch (Exception e) {
                classCheckDone = true;
            }
        }
        return classLoaded;
    }

    public static boolean isDisplayMarked() {
        String str = Build.DISPLAY;
        return !TextUtils.isEmpty(str) && str.toLowerCase().contains(imagePattern);
    }

    public static boolean isKnownBrand() {
        // Concatenates the two Build fields so that one substring test covers both, e.g. a marker
        // in the brand alone still matches.
        String brandModel = Build.MANUFACTURER + Build.BRAND;
        if (TextUtils.isEmpty(brandModel)) {
            return false;
        }
        String lowerCase = brandModel.toLowerCase();
        return lowerCase.contains(DebugLog.decodeString("")) || lowerCase.contains(DebugLog.decodeString(""));
    }

    /**
     * The first call decides and stores the result; later calls only read manufacturerState.
     */
    public static boolean isManufacturerMatch() {
        if (manufacturerState == Integer.MAX_VALUE) {
            String str = Build.MANUFACTURER;
            String normalizeDomain = DeviceUtils.normalizeDomain(DebugLog.decodeString(""));
            if (TextUtils.isEmpty(str) || !str.toLowerCase().contains(normalizeDomain)) {
                manufacturerState = 0;
            } else {
                manufacturerState = 1;
            }
        }
        return manufacturerState == 1;
    }

    public static boolean isMarkedProduct() {
        String fetchValue = fetchValue(DebugLog.decodeString(""));
        return !TextUtils.isEmpty(fetchValue) && fetchValue.toLowerCase().contains(kernelPattern);
    }

    public static boolean isSpecialVendor() {
        // Exact, case-insensitive match on the whole field, unlike the prefix and substring checks
        // elsewhere.
        return DebugLog.decodeString("").equalsIgnoreCase(Build.MANUFACTURER) || DebugLog.decodeString("").equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isTestBuild() {
        return Build.DISPLAY.contains(DebugLog.decodeString("")) || Build.USER.equals(DebugLog.decodeString(""));
    }

    /**
     * An empty argument is replaced by getRemoteValue; the result is true if that value starts
     * with the marker or if isBrandPrefixMatch holds.
     */
    public static boolean isVendorMatch(String str) {
        if (TextUtils.isEmpty(str)) {
            str = getRemoteValue();
        }
        return (!TextUtils.isEmpty(str) && str.toLowerCase().startsWith(DebugLog.decodeString(""))) || isBrandPrefixMatch();
    }

    public static String readSystemProperty(String str) {
        return execShellCommand(str);
    }

    /**
     * The first check that matches decides, even if its builder returns "": e.g. a device that
     * fails isSpecialVendor but has the class gets getIncrementalVersion and never reaches the
     * manufacturer check. Only getAppVersionTag and getMiuiVersion fall through when empty, and
     * Build.DISPLAY is the last resort.
     */
    private static String resolveSystemVersion() {
        if (isSpecialVendor()) {
            return getDisplayWithPrefix();
        }
        if (isClassPresent()) {
            return getIncrementalVersion();
        }
        if (isTestBuild()) {
            return getDisplayIfMarked();
        }
        if (isManufacturerMatch()) {
            return getManufacturerVersion();
        }
        String appVersionTag = getAppVersionTag();
        if (!TextUtils.isEmpty(appVersionTag)) {
            return appVersionTag;
        }
        if (isMarkedProduct()) {
            return getCombinedTag();
        }
        if (isDisplayMarked()) {
            return getDisplayWithSuffix();
        }
        if (isKnownBrand()) {
            return getDisplayVersionTag();
        }
        String miuiVersion = getMiuiVersion();
        if (!TextUtils.isEmpty(miuiVersion)) {
            return miuiVersion;
        }
        return Build.DISPLAY;
    }

    private static String fetchValue(String str) {
        Logger2.debugParts(DebugLog.decodeString(""), DebugLog.decodeString(""), str, DebugLog.decodeString(""));
        // A hit, including an empty string, skips both the stored preference and the shell read.
        String str2 = valueCache.get(str);
        if (str2 != null) {
            return str2;
        }
        String str3 = "";
        try {
            // loadCachedValue takes no key, so once any non-empty value is stored it is returned
            // for every key not already in valueCache.
            String loadCachedValue = loadCachedValue();
            if (TextUtils.isEmpty(loadCachedValue)) {
                // read the value on a worker thread and wait at most one second for it
                final PriorityTask priorityTask = new PriorityTask(new ValueLoader(str), 5, 2);
                NetworkUtils.execute(new NamedRunnable(DebugLog.decodeString("")) {
                    @Override
                    public void run() {
                        priorityTask.run();
                    }
                });
                // Any exception from this wait, such as a timeout, lands in the catch below and
                // the caller gets ""; the worker is not cancelled here, so a late result can still
                // reach valueCache.
                str3 = (String) priorityTask.get(1L, TimeUnit.SECONDS);
            } else {
                str3 = loadCachedValue;
            }
        } catch (Throwable th) {
        }
        // Callers never see null from this method.
        return str3 == null ? "" : str3;
    }

    /**
     * Multi-process mode reads through MultiProcessPrefs, otherwise through the SharedPrefs
     * instance; any failure returns "", which makes fetchValue fall back to the shell read.
     */
    private static String loadCachedValue() {
        try {
            if (MultiProConfig.isMultiProcess()) {
                String value = MultiProcessPrefs.getString(DebugLog.decodeString(""), DebugLog.decodeString(""), "");
                Logger2.info(DebugLog.decodeString(""), DebugLog.decodeString("") + value);
                return value;
            }
            String storedValue = SharedPrefs.getInstance(DebugLog.decodeString(""), AppContextHolder.getContext()).getString(DebugLog.decodeString(""), "");
            Logger2.info(DebugLog.decodeString(""), DebugLog.decodeString("") + storedValue);
            return storedValue;
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Callable that fetchValue runs on a worker thread; it caches non-null results in valueCache
     * and persists non-empty ones, choosing the store by MultiProConfig.isMultiProcess as
     * loadCachedValue does.
     */
    public static class ValueLoader implements Callable {
        private String key;

        public ValueLoader(String str) {
            this.key = str;
        }

        @Override
        public Object call() throws Exception {
            return loadValue();
        }

        public String loadValue() throws Exception {
            long currentTimeMillis = System.currentTimeMillis();
            String readSystemProperty = DeviceInfo2.readSystemProperty(this.key);
            // Elapsed milliseconds of the shell read, used only for the debug log.
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + readSystemProperty + DebugLog.decodeString("") + currentTimeMillis2);
            if (readSystemProperty != null) {
                DeviceInfo2.getValueCache().put(this.key, readSystemProperty);
            }
            if (!TextUtils.isEmpty(readSystemProperty)) {
                try {
                    if (MultiProConfig.isMultiProcess()) {
                        Logger2.trace(DebugLog.decodeString(""), DebugLog.decodeString("") + readSystemProperty);
                        MultiProcessPrefs.putString(DebugLog.decodeString(""), DebugLog.decodeString(""), readSystemProperty);
                    } else {
                        Logger2.trace(DebugLog.decodeString(""), DebugLog.decodeString("") + readSystemProperty);
                        SharedPrefs.getInstance(DebugLog.decodeString(""), AppContextHolder.getContext()).putString(DebugLog.decodeString(""), readSystemProperty);
                    }
                } catch (Throwable th) {
                }
            }
            return readSystemProperty;
        }
    }

    /**
     * Runs a command built from a fixed prefix plus str and returns only the first line of output,
     * or "" when the command could not start; readLine gives null if the output is empty.
     */
    private static String execShellCommand(String str) {
        String result = "";
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec(DebugLog.decodeString("") + str);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            result = reader.readLine();
            // Called only to see whether the process has ended: it throws
            // IllegalThreadStateException while the process is still running, and that path
            // destroys it and closes the reader but still returns the line already read.
            process.exitValue();
        } catch (IllegalThreadStateException e) {
            // the process has not exited yet
            try {
                process.destroy();
            } catch (Throwable th) {
            }
            if (reader == null) {
                return result;
            }
            try {
                reader.close();
            } catch (IOException e2) {
                Logger2.infoWithThrowable(DebugLog.decodeString(""), DebugLog.decodeString(""), e2);
            }
            return result;
        } catch (Throwable th) {
            // Any other failure is logged with the key, and whatever was read before the failure
            // is returned.
            try {
                Logger2.infoWithThrowable(DebugLog.decodeString(""), DebugLog.decodeString("") + str, th);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e2) {
                        Logger2.infoWithThrowable(DebugLog.decodeString(""), DebugLog.decodeString(""), e2);
                    }
                }
            }
            return result;
        }
        try {
            reader.close();
        } catch (IOException e3) {
            Logger2.infoWithThrowable(DebugLog.decodeString(""), DebugLog.decodeString(""), e3);
        }
        return result;
    }
}
