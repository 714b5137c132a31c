/*
 * Keeps a static table of adapter class names and turns it into a cached JSON array describing
 * each adapter that can be loaded. It also has helpers that map an ad format to an o.a value, work
 * out an ad size from a width in dp, and test ad objects. The first call to a(n) instantiates each
 * listed class through b(String, n) and records its name, class name, SDK version and adapter
 * version. Later calls return the same array after refreshAdapterVersions retries only the entries
 * whose SDK version was empty, and a(String, n) searches that array by class name.
 */
package com.applovin.impl.mediation.d;

import strings.StringDecoder2;

import maps.Log2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.applovin.impl.sdk.ad.e;
import com.applovin.impl.sdk.adload.o;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.w;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class c {
    /**
     * Built by the first a(n) call and returned by every later call; null only until that first
     * call.
     */
    private static JSONArray cachedAdapterInfo;
    private static final Object cacheLock = new Object();

    // Adapter class names mapped to their adapter names
    private static final TreeMap<String, String> adapterClassNames = new TreeMap<>();
    /**
     * Snapshot of the map's keys in TreeMap order, which is sorted by class name; a(n) walks this
     * list, so entries appear in the cached array in that order.
     */
    private static final List<String> adapterClassList;

    static {
        // Entries are added through chained helper calls
        adapterClassNames.put(Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                Log2.putChained("", adapterClassNames,
                StringDecoder2.decodeString(""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                StringDecoder2.decodeString(""));
        // Taken after every put has run; since map keys are unique, each class name appears here
        // once.
        adapterClassList = new ArrayList<>(adapterClassNames.keySet());
    }

    /**
     * Interstitial, app open, rewarded and rewarded interstitial each get their own value; any
     * other format, including banners and null, falls through to o.a.n.
     */
    public static o.a a(MaxAdFormat maxAdFormat) {
        if (maxAdFormat == MaxAdFormat.INTERSTITIAL) {
            return o.a.o;
        }

        if (maxAdFormat == MaxAdFormat.APP_OPEN) {
            return o.a.p;
        }

        if (maxAdFormat == MaxAdFormat.REWARDED) {
            return o.a.q;
        }

        if (maxAdFormat == MaxAdFormat.REWARDED_INTERSTITIAL) {
            return o.a.r;
        }

        return o.a.n;
    }

    /**
     * Negative widthDp means use the current display width converted to dp; for example, a
     * 1080-pixel-wide display at density 2.625 gives roughly 411 dp, which is then passed to the
     * reflected factory method.
     */
    public static AppLovinSdkUtils.Size a(int widthDp, MaxAdFormat adFormat, Context context) {
        try {
            if (widthDp < 0) {
                final WindowManager windowManager;
                // An Activity supplies its own window manager; any other context is asked through
                // getSystemService.
                if (context instanceof Activity) {
                    windowManager = ((Activity) context).getWindowManager();
                } else {
                    windowManager = (WindowManager) context.getSystemService(StringDecoder2.decodeString(""));
                }

                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                widthDp = AppLovinSdkUtils.pxToDp(context, outMetrics.widthPixels);
            }

            // Resolved through reflection; any failure falls back to the format's default size
            final Class<?> sizeClass = Class.forName(StringDecoder2.decodeString(""));
            final Method sizeFactoryMethod = sizeClass.getMethod(StringDecoder2.decodeString(""), Context.class, int.class);
            final Method getWidthMethod = sizeClass.getMethod(StringDecoder2.decodeString(""));
            final Method getHeightMethod = sizeClass.getMethod(StringDecoder2.decodeString(""));

            // The factory is static, so it is invoked with a null receiver; the width and height
            // getters are then called on the object it returns.
            final Object adSize = sizeFactoryMethod.invoke(null, context, widthDp);
            final int width = (int) getWidthMethod.invoke(adSize);
            final int height = (int) getHeightMethod.invoke(adSize);

            return new AppLovinSdkUtils.Size(width, height);
        } catch (Throwable th) {
            // Any failure, such as the class or a method being absent, a null context or a bad
            // cast, returns the format's default size instead of throwing.
            return adFormat.getSize();
        }
    }

    /**
     * Runs only once the cache exists; entries that already have an SDK version are skipped. Other
     * adapters are instantiated again, and their version is written in if it is now a valid
     * string.
     */
    private static void refreshAdapterVersions(final n sdk) {
        for (int i = 0; i < cachedAdapterInfo.length(); i++) {
            final JSONObject adapterInfo = JsonUtils.getJSONObject(cachedAdapterInfo, i, null);
            final String className = JsonUtils.getString(adapterInfo, StringDecoder2.decodeString(""), "");
            String sdkVersion = JsonUtils.getString(adapterInfo, StringDecoder2.decodeString(""), "");

            // Only look the adapter up again if its SDK version is still missing
            if (!StringUtils.isValidString(sdkVersion)) {
                MaxAdapter adapter = b(className, sdk);
                if (adapter != null) {
                    sdkVersion = adapter.getSdkVersion();
                    if (StringUtils.isValidString(sdkVersion)) {
                        synchronized (cacheLock) {
                            JsonUtils.putString(adapterInfo, StringDecoder2.decodeString(""), sdkVersion);
                        }
                    }
                }
            }
        }
    }

    public static JSONArray a(n sdk) {
        if (cachedAdapterInfo != null) {
            refreshAdapterVersions(sdk);
            return cachedAdapterInfo;
        } else {
            // Assigned before the loop, so even if no adapter loads, later calls find a non-null
            // array and take the refresh path instead of rebuilding.
            cachedAdapterInfo = new JSONArray();
        }

        // Collect info for every adapter class that can be instantiated
        for (String className : adapterClassList) {
            // Class names that fail to load or construct, or that don't implement MaxAdapter, come
            // back null and are left out of the array.
            MaxAdapter adapter = b(className, sdk);
            if (adapter != null) {
                JSONObject adapterInfo = new JSONObject();

                // An exception from either version getter is swallowed; the entry is still added
                // with whatever fields were put before the throw.
                try {
                    final String adapterName = adapterClassNames.get(className);
                    adapterInfo.put(StringDecoder2.decodeString(""), adapterName);
                    adapterInfo.put(StringDecoder2.decodeString(""), className);
                    adapterInfo.put(StringDecoder2.decodeString(""), adapter.getSdkVersion());
                    adapterInfo.put(StringDecoder2.decodeString(""), adapter.getAdapterVersion());
                } catch (Throwable th) {
                }

                synchronized (cacheLock) {
                    cachedAdapterInfo.put(adapterInfo);
                }
            }
        }

        return cachedAdapterInfo;
    }

    /**
     * Builds or refreshes the cache through a(n), then searches it linearly for the entry whose
     * class-name field equals className; returns the first match, or null when none matches.
     */
    public static JSONObject a(String className, n sdk) {
        JSONArray adapterInfoList = a(sdk);
        for (int i = 0; i < adapterInfoList.length(); i++) {
            JSONObject adapterInfo = JsonUtils.getJSONObject(adapterInfoList, i, null);
            if (adapterInfo != null && className.equals(JsonUtils.getString(adapterInfo, StringDecoder2.decodeString(""), null))) {
                return adapterInfo;
            }
        }

        return null;
    }

    /**
     * True only for an instance of e whose N() returns a valid string; any other object, including
     * null, gives false.
     */
    public static boolean a(Object ad) {
        return ad instanceof e && StringUtils.isValidString(((e) ad).N());
    }

    /**
     * True only for an instance of mediation.a.a whose P() equals the fixed string; null and other
     * types give false.
     */
    public static boolean b(Object ad) {
        return ad instanceof com.applovin.impl.mediation.a.a &&
                StringDecoder2.decodeString("").equals(((com.applovin.impl.mediation.a.a) ad).P());
    }

    /**
     * Returns a new adapter built with the AppLovinSdk from sdk.aa(), or null otherwise. Null
     * comes back for an empty name, a class not on the classpath, a class not assignable to
     * MaxAdapter, or any failure to find or run that constructor. A missing class returns null
     * without logging, while the other cases are logged only when w.a() is true.
     */
    public static MaxAdapter b(String className, n sdk) {
        if (TextUtils.isEmpty(className)) {
            if (w.a()) {
                sdk.B().e(StringDecoder2.decodeString(""),
                        StringDecoder2.decodeString(""));
            }

            return null;
        }

        try {
            Class<MaxAdapter> adapterInterface = MaxAdapter.class;
            Class<?> adapterClass = Class.forName(className);

            // Checked before constructing, so a class of the wrong type is logged and skipped
            // rather than failing at the cast.
            if (adapterInterface.isAssignableFrom(adapterClass)) {
                Constructor<?> adapterConstructor = adapterClass.getConstructor(AppLovinSdk.class);
                return (MaxAdapter) adapterConstructor.newInstance(sdk.aa());
            } else if (w.a()) {
                sdk.B().e(StringDecoder2.decodeString(""),
                        className + StringDecoder2.decodeString("") + MaxAdapter.class.getName() + StringDecoder2.decodeString(""));
            }
        } catch (ClassNotFoundException ignored) {

        } catch (Throwable th) {
            if (w.a()) {
                sdk.B().b(StringDecoder2.decodeString(""),
                        StringDecoder2.decodeString("") + className, th);
            }
        }
        return null;
    }
}
