/*
 * Launches campaign URLs and deep links through activity intents and maps URLs to cache file
 * paths. startInternalActivity starts an activity class found by name, passing the URL and
 * campaign as extras, and hands off to openUrl when useFallbackLaunch is set or any step throws.
 * openUrl rewrites custom-scheme URLs, targets the activity that resolves the intent, and retries
 * once without a target. DeepLink recognises URLs by scheme or by host and rewrites host links
 * into the scheme form before starting them. Callers are told of a launch only through
 * invokeCallback, and only ClosableCallback instances hear it.
 */
package com.anythink.expressad.foundation.util;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.resource.CacheConfig;
import com.anythink.expressad.foundation.resource.ResourceManager;
import com.anythink.expressad.out.callback.ActionCallback;
import com.anythink.expressad.out.callback.ClosableCallback;

import java.io.File;
import java.util.List;

/**
 * Utility class for handling activity launches, deep link processing,
 * scheme resolution, and URL opening operations.
 */
public final class ActivityLauncher extends ResourceDimenUtil {
    /**
     * Used as the log tag when tryOpenScheme catches an exception.
     */
    private static final String TAG = DebugLog.decodeString("");

    /**
     * When true, always uses openUrl instead of the internal activity.
     */
    public static boolean useFallbackLaunch = false;

    public static char[] EMPTY_CHARS = {};


    /**
     * Invokes the callback if it is a ClosableCallback.
     */
    public static void invokeCallback(ActionCallback callback) {
        // instanceof is false for null, so a null callback is ignored, and other ActionCallback
        // types get no notice.
        if (callback instanceof ClosableCallback) {
            ((ClosableCallback) callback).onActivityLaunched();
        }
    }

    /**
     * Returns a decimal string: "" for null or empty input, key.hashCode() when the decoded
     * separator is absent, otherwise the sum of two hashes. The int sum can wrap, so the result
     * may be negative and start with a minus sign.
     */
    private static String hashKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        int lastSeparatorIndex = key.lastIndexOf(DebugLog.decodeString(""));
        if (lastSeparatorIndex == -1) {
            return "" + key.hashCode();
        }
        // Sum the hash of the whole key and the hash of the part after the last separator
        int keyHash = key.hashCode();
        // A separator at the very end gives an empty suffix, whose hashCode is 0, so the result
        // equals key.hashCode().
        int suffixHash = key.substring(key.lastIndexOf(DebugLog.decodeString("")) + 1).hashCode();
        return "" + (keyHash + suffixHash);
    }

    /**
     * Launches the internal activity with the given URL and campaign.
     * If launching fails or useFallbackLaunch is true, falls back to openUrl.
     */
    public static void startInternalActivity(Context context, String url, Campaign campaign, ActionCallback callback) {
        // A null context returns silently, with no fallback and no callback.
        if (context == null) {
            return;
        }

        // The flag is checked before any reflection, so the class lookup is skipped entirely.
        if (useFallbackLaunch) {
            openUrl(context, url, callback);
            return;
        }

        try {
            // This lookup only confirms that the class exists. A ClassNotFoundException lands in
            // the catch and goes to openUrl.
            Class.forName(DebugLog.decodeString(""));
            Class activityClass = Class.forName(DebugLog.decodeString(""));

            Intent intent = new Intent(context, activityClass);
            // An empty URL returns after the class lookup, without a fallback or callback.
            if (TextUtils.isEmpty(url)) {
                return;
            }

            // Rewrite custom-scheme links with a different prefix
            if (DeepLink.isCustomScheme(url)) {
                // replace removes every occurrence of the decoded text, not only a leading one,
                // before the new prefix is prepended.
                url = url.replace(DebugLog.decodeString(""), "");
                url = DebugLog.decodeString("").concat(String.valueOf(url));
            }

            intent.putExtra(DebugLog.decodeString(""), url);
            DebugLogger.logWarn(DebugLog.decodeString(""),
                    DebugLog.decodeString("").concat(
                            String.valueOf(url)));
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(DebugLog.decodeString(""), campaign);
            // The success path never calls invokeCallback. On failure, openUrl receives the
            // possibly rewritten url, because the variable was reassigned.
            context.startActivity(intent);
        } catch (Exception ex) {
            openUrl(context, url, callback);
        }
    }

    /**
     * Checks whether any activity resolves the URL. For the first prefix it either pins a known
     * package's class or rewrites the URL and delegates to openUrl. For the second prefix it
     * rewrites and calls itself.
     */
    private static void tryOpenScheme(Context context, String url, ActionCallback callback) {
        try {
            Intent intent = new Intent(DebugLog.decodeString(""), Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveList = pm.queryIntentActivities(intent, 0);
            // Flags of 0 return all matching activities, not only those in the default category.
            boolean hasResolvers = resolveList.size() > 0;

            if (url.startsWith(DebugLog.decodeString(""))) {
                if (!hasResolvers) {
                    String withoutScheme = url.replace(DebugLog.decodeString(""), "");
                    openUrl(context, DebugLog.decodeString("").concat(String.valueOf(withoutScheme)), callback);
                    return;
                }

                // Try to set package for known apps
                for (ResolveInfo info : resolveList) {
                    // The first matching resolver wins because of the break. With no match, the
                    // intent stays implicit.
                    if (info.activityInfo.packageName.equals(DebugLog.decodeString(""))) {
                        intent.setClassName(DebugLog.decodeString(""),
                                DebugLog.decodeString(""));
                        break;
                    }
                }

                try {
                    context.startActivity(intent);
                    invokeCallback(callback);
                } catch (Exception e) {
                    String withoutScheme = url.replace(DebugLog.decodeString(""), "");
                    openUrl(context, DebugLog.decodeString("").concat(String.valueOf(withoutScheme)), callback);
                }
                return;
            }

            // This branch is reached only when the first prefix did not match. A URL matching
            // neither prefix does nothing and gets no callback.
            if (url.startsWith(DebugLog.decodeString(""))) {
                String withoutScheme = url.replace(DebugLog.decodeString(""), "");
                tryOpenScheme(context, DebugLog.decodeString("").concat(String.valueOf(withoutScheme)), callback);
            }

        } catch (Exception e) {
            // Any exception, including one from a null url, is only logged. The callback is not
            // invoked.
            DebugLogger.logError(TAG, e.getMessage());
        }
    }

    /**
     * Opens a URL using the appropriate launch method.
     * First tries to open with specific package, then falls back to external fallback.
     */
    public static void openUrl(Context context, String url, ActionCallback callback) {
        // Null input returns without a callback, so a caller cannot tell it apart from a failed
        // launch.
        if (url == null || context == null) {
            return;
        }

        try {
            // Rewrite custom-scheme links with a different prefix
            if (DeepLink.isCustomScheme(url)) {
                url = url.replace(DebugLog.decodeString(""), "");
                url = DebugLog.decodeString("").concat(String.valueOf(url));
            }

            // The action comes from a decoded string, and the data is the possibly rewritten URL.
            Intent intent = new Intent(DebugLog.decodeString(""), Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Target the activity that resolves the intent
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // A null result means nothing matched. The intent stays implicit, and if startActivity
            // then throws, the fallback below runs.
            if (resolveInfo != null) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                intent.setClassName(activityInfo.packageName, activityInfo.name);
            }

            context.startActivity(intent);
            // The callback fires only after startActivity returns without throwing.
            invokeCallback(callback);
        } catch (Exception e) {
            e.printStackTrace();

            // Fallback: try without specifying package
            try {
                Intent fallbackIntent = new Intent(DebugLog.decodeString(""), Uri.parse(url));
                // With NEW_TASK, CLEAR_TASK clears any existing task of the target before the
                // activity starts.
                fallbackIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                );
                context.startActivity(fallbackIntent);
                invokeCallback(callback);
            } catch (Exception e2) {
                // A second failure is swallowed, and the callback never fires.
                e2.printStackTrace();
            }
        }
    }

    /**
     * Converts a URL to a cache file path by hashing the URL.
     */
    public static String getCachePath(String url) {
        // Callers must handle a null result for null or empty URLs.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // If findFile returns null, new File(null, name) behaves like new File(name), and the
        // absolute path resolves against the working directory.
        File fileDir = ResourceManager.findFile(CacheConfig.FILE_CACHE_DIR);
        // Hash the URL to create a unique filename
        String fileName = hashKey(url);


        // Two URLs whose hashKey values are equal map to the same path.
        return new File(fileDir, fileName).getAbsolutePath();
    }

    private static String getCacheDirPath() {
        // Uses CACHE_DIR, a different key from the FILE_CACHE_DIR used by getCachePath.
        return ResourceManager.getPath(CacheConfig.CACHE_DIR);
    }


    /**
     * Nested utility class for deep link handling, scheme resolution, and URL opening.
     */
    public static final class DeepLink {

        /**
         * All constants are decoded once, when the class initialises.
         */
        public static final String ACTION_INTENT = DebugLog.decodeString("");
        public static final String SCHEME = DebugLog.decodeString("");
        public static final String HOST = DebugLog.decodeString("");
        public static final String HOST_ALT = DebugLog.decodeString("");
        public static final String PATH_KEY = DebugLog.decodeString("");
        public static final String SCHEME_PREFIX = DebugLog.decodeString("");
        public static final String SCHEME_MARKER = DebugLog.decodeString("");
        public static final String TARGET_URL = DebugLog.decodeString("");

        /**
         * A fresh intent on each call means openDeepLink's setData never alters state shared
         * between calls.
         */
        private static Intent createTargetIntent() {
            return new Intent(DebugLog.decodeString(""), Uri.parse(TARGET_URL));
        }

        private static boolean canHandleIntent(Context context) {
            List<ResolveInfo> resolvers = queryActivities(context);
            // A null list, returned when the query threw, counts as unable to handle.
            return resolvers != null && resolvers.size() > 0;
        }

        private static boolean isKnownHost(String url) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    // getHost returns null for URLs without a host. The resulting exception is
                    // caught below, and the method returns false.
                    return uri.getHost().equals(HOST) || uri.getHost().equals(HOST_ALT);
                }
            } catch (Throwable throwable) {
                DebugLogger.logError(DebugLog.decodeString(""), Log.getStackTraceString(throwable));
            }
            return false;
        }

        /**
         * Returns custom-scheme URLs unchanged and rewrites known-host URLs into the scheme form.
         * Any other URL gives null.
         */
        private static String resolveUrl(String url) {
            if (isCustomScheme(url)) {
                return url;
            }

            if (isKnownHost(url)) {
                // Keeps the text from the first occurrence of the marker to the end, marker
                // included, then prefixes it.
                String schemeUrl = url.substring(url.indexOf(SCHEME_MARKER));
                return SCHEME_PREFIX.concat(String.valueOf(schemeUrl));
            }

            return null;
        }

        private static List<ResolveInfo> queryActivities(Context context) {
            try {
                Intent intent = createTargetIntent();
                // Any exception from the package manager yields null rather than an empty list.
                return context.getPackageManager().queryIntentActivities(intent, 0);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public static boolean isCustomScheme(String url) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    // A URL without a scheme makes getScheme return null. The exception is caught,
                    // and the result is false. The comparison is case-sensitive.
                    return Uri.parse(url).getScheme().equals(SCHEME);
                }
            } catch (Throwable throwable) {
                DebugLogger.logError(DebugLog.decodeString(""), Log.getStackTraceString(throwable));
            }
            return false;
        }

        public static boolean isDeepLink(String url) {
            // True for either form that openDeepLink can convert or use directly.
            return isCustomScheme(url) || isKnownHost(url);
        }

        /**
         * Opens a deep link URL.
         * If not a custom scheme, attempts to convert to custom scheme.
         */
        public static boolean openDeepLink(Context context, String url, ActionCallback callback) {
            // Repeats resolveUrl's conversion inline. A known-host URL lacking the marker makes
            // substring throw, which the catch turns into false.
            try {
                String targetUrl = url;

                // If not custom scheme, try to convert
                if (!isCustomScheme(url)) {
                    if (isKnownHost(url)) {
                        String schemeUrl = url.substring(url.indexOf(SCHEME_MARKER));
                        targetUrl = SCHEME_PREFIX.concat(String.valueOf(schemeUrl));
                    } else {
                        targetUrl = null;
                    }
                }

                // An unrecognised URL returns false without starting anything.
                if (TextUtils.isEmpty(targetUrl)) {
                    return false;
                }

                Intent intent = createTargetIntent();
                // setData replaces the TARGET_URL data and keeps the action from
                // createTargetIntent.
                intent.setData(Uri.parse(targetUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                invokeCallback(callback);
                // True only means startActivity did not throw.
                return true;
            } catch (Throwable throwable) {
                // Any Throwable, such as no activity handling the intent, gives false, and the
                // callback is not invoked.
                DebugLogger.logError(DebugLog.decodeString(""), Log.getStackTraceString(throwable));
                return false;
            }
        }
    }
}
