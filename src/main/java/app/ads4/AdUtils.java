/*
 * Helpers for ad code. The static methods build a URI from device and app parameters, draw a
 * bordered text placeholder in an empty container, convert dp to pixels, hash a secure setting,
 * and size adaptive banners from the screen. The instance methods turn Bundles, Maps, Collections
 * and arrays into org.json values. They do this through mutual recursion: putValue and
 * addToJsonArray dispatch on the runtime type, and bundleToJson, toJsonObject, toJsonArray and
 * toJsonArrayFromArray walk the containers. The only mutable state is the cached display density
 * that pxToDp fills on first use.
 */
package app.ads4;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.search.SearchAdView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdUtils {
    /**
     * Created once when the class loads and bound to the main thread's looper, so work posted
     * through it runs on the UI thread.
     */
    public static final CharsetType mainHandler = new CharsetType(Looper.getMainLooper());

    /**
     * Fully qualified names of the SDK ad classes, read once at class load and kept as constants
     * for comparing against class names.
     */
    public static final String adViewClassName = AdView.class.getName();

    public static final String interstitialAdClassName = InterstitialAd.class.getName();

    public static final String adManagerAdViewClassName = AdManagerAdView.class.getName();

    public static final String adManagerInterstitialAdClassName =
            AdManagerInterstitialAd.class.getName();

    public static final String searchAdViewClassName = SearchAdView.class.getName();

    public static final String adLoaderClassName = AdLoader.class.getName();

    /**
     * A negative value means the density has not been read yet; pxToDp replaces it with the real
     * density the first time it succeeds.
     */
    public float density = -1.0F;

    /**
     * Builds a URI from the given parameters and passes it to the callback.
     * @param context The context used for building the URI.
     * @param value The value stored in the parameters. If it's null, a default value will be used.
     * @param args The parameters used when building the URI.
     * @param uriFunction The function that receives the created URI.
     */
    public static final void sendUri(
            Context context, String value, Bundle args, StringPredicate uriFunction) {
        Context applicationContext = context.getApplicationContext();
        // getApplicationContext can return null (for example in some test contexts), so the given
        // context is used as a fallback.
        Context appContext = applicationContext == null ? context : applicationContext;

        // Getting the required params
        args.putString(StringDecoder.DebugLog.decodeString(""), Build.VERSION.RELEASE);
        // These puts change the caller's Bundle, and any entry already stored under the same key
        // is overwritten.
        args.putString(StringDecoder.DebugLog.decodeString(""), String.valueOf(Build.VERSION.SDK_INT));
        args.putString(StringDecoder.DebugLog.decodeString(""), appContext.getPackageName());
        // Only when no value is supplied is a default built from the package version code of the
        // given context.
        if (value == null) {
            value =
                    android.support.v4.media.session.ufoLg_2.OJoNCH("",
                            com.anythink.basead.preload.FNpy_2.MYTYb1x(
                                    AvailabilityTypes.ApiAvailability
                                            .getPackageVersionCode(context)));
        }
        args.putString(StringDecoder.DebugLog.decodeString(""), value);

        // Starts from a fixed scheme, path and one fixed query parameter; the Bundle entries are
        // appended after it.
        Uri.Builder uri = new Uri.Builder()
                .scheme(StringDecoder.DebugLog.decodeString(""))
                .path(StringDecoder.DebugLog.decodeString(""))
                .appendQueryParameter(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""))
                ;

        // Bundle.getString yields null for entries that are not Strings, and the order of
        // parameters follows the Bundle's key iteration, which is not sorted.
        for (String key : args.keySet()) {
            uri.appendQueryParameter(key, args.getString(key));
        }

        uriFunction.accept(uri.toString());
    }

    public static final void showPlaceholder(ViewGroup container, zzq adSize, String txt,
            int textColor, int backgroundColor) {
        // A container that already has a child is left alone, so repeated calls never stack
        // placeholders.
        if (container.getChildCount() != 0) {
            return;
        }

        Context context = container.getContext();
        TextView textView = new TextView(context);
        // 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1), which centres the text.
        textView.setGravity(17);
        textView.setText(txt);
        textView.setTextColor(textColor);
        textView.setBackgroundColor(backgroundColor);
        FrameLayout placeholderD = new FrameLayout(context);
        // The outer frame is painted in the text colour, and the text view, in the background
        // colour, is centred inside it. This leaves a border. At density 2, dpToPx(3) is 6px, so
        // the text view is 6px narrower and shorter than the frame, which shows a 3px border on
        // each side.
        placeholderD.setBackgroundColor(textColor);
        int dpToPx = dpToPx(context, 3);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                adSize.zzf - dpToPx,
                adSize.zzc - dpToPx,
                17);
        placeholderD.addView(textView, layoutParams);
        // zzf is given as the width and zzc as the height, both in pixels, matching the inner
        // layout params above.
        container.addView(placeholderD, adSize.zzf, adSize.zzc);
    }

    public static final int dpToPx(Context context, int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times density truncated by
        // the int cast; 3dp at density 2.75 gives 8.25, which becomes 8.
        return (int) TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns the hash of a secure settings value, or of a fixed value if the setting is missing or
     * the build matches.
     *
     * @param context The context used to retrieve the OS settings for the device.
     * @return The hash, or null if it could not be generated.
     */
    public static final String getSecureSettingHash(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // A missing ContentResolver is handled like a missing setting, falling through to the
        // fixed value below.
        String settingValue =
                contentResolver == null
                        ? null
                        : Settings.Secure.getString(
                                contentResolver, StringDecoder.DebugLog.decodeString(""));

        // On a device that matchesBuildPattern accepts, the real setting is replaced as well, so
        // every such device hashes the same fixed string.
        if (settingValue == null || matchesBuildPattern()) {
            settingValue = StringDecoder.DebugLog.decodeString("");
        }

        // Returns null when hashString cannot produce a digest.
        return hashString(settingValue, StringDecoder.DebugLog.decodeString(""));
    }

    /**
     * Get a calculated {@link AdSize} for this device's screen. The returned size will always have a
     * height of at least 50.
     *
     * <p>If the provided context does not have a valid screen size, {@link AdSize#INVALID} will be
     * returned.
     *
     * @param context     The context used to read the screen size.
     * @param width       The requested ad width.
     * @param orientation The requested orientation, or 0 for the current one.
     * @return The adaptive banner ad size.
     */
    public static AdSize getAdaptiveBannerSize(Context context, int width, int orientation) {
        int screenDimensionDp = getScreenDimensionDp(context, orientation);
        // -1 is the failure sentinel from getScreenDimensionDp.
        if (screenDimensionDp == -1) {
            return AdSize.INVALID;
        }
        // The height cap is 15% of the screen dimension but never above 90. A 640dp screen gives
        // round(96) = 96, capped to 90; a 400dp screen gives 60.
        int maxHeight = Math.min(90, Math.round(screenDimensionDp * .15f));
        int height;
        // Each width band scales a standard banner shape or uses a fixed height. A 360dp width
        // falls into the last band: 360 / 320 * 50 = 56.25, which rounds to 56. A 700dp width
        // gives 700 / 728 * 90 ≈ 86.5, which rounds to 87.
        if (width > 655) {
            height = Math.round(width / 728f * 90);
        } else if (width > 632) {
            height = 81;
        } else if (width > 526) {
            height = Math.round(width / 468f * 60);
        } else if (width > 432) {
            height = 68;
        } else {
            height = Math.round(width / 320f * 50);
        }
        // The lower bound of 50 is applied last, so it wins over a small cap. A 300dp screen gives
        // maxHeight 45, yet the result is still 50 high.
        return new AdSize(width, Math.max(Math.min(height, maxHeight), 50));
    }

    public static String hashString(String input, String algorithm) {
        // NoSuchAlgorithmException is swallowed and the lookup is tried once more;
        // ArithmeticException returns null at once; after two failed lookups the method returns
        // null.
        for (int i = 0; i < 2; i++) {
            try {
                MessageDigest instance = MessageDigest.getInstance(algorithm);
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                instance.update(input.getBytes());
                // Signum 1 makes the digest a non-negative number before it is formatted with the
                // decoded pattern; Locale.US keeps the digits locale-independent.
                return String.format(Locale.US, StringDecoder.DebugLog.decodeString(""), new Object[]{new BigInteger(1, instance.digest())});
            } catch (NoSuchAlgorithmException e) {
            } catch (ArithmeticException e) {
                return null;
            }
        }
        return null;
    }

    public static final boolean matchesBuildPattern() {
        // From API 31 the build fingerprint is searched for either of two substrings; on older
        // releases only the device name prefix is checked.
        if (Build.VERSION.SDK_INT >= 31) {
            String fingerprint = Build.FINGERPRINT;
            if (fingerprint.contains(StringDecoder.DebugLog.decodeString("")) || fingerprint.contains(StringDecoder.DebugLog.decodeString(""))) {
                return true;
            }
        } else {
            if (Build.DEVICE.startsWith(StringDecoder.DebugLog.decodeString(""))) {
                return true;
            }
        }
        return false;
    }

    public static int getScreenDimensionDp(Context context, int orientation) {
        // Any missing piece, whether context, resources, metrics or configuration, yields -1,
        // which callers treat as an unknown screen.
        if (context == null) {
            return -1;
        }

        // Prefers the application context's resources; the given context is used only if there is
        // none.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return -1;
        }

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null) {
            return -1;
        }

        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return -1;
        }

        // Orientation of the device screen
        int displayOrientation = configuration.orientation;

        int dimenPx;
        // An orientation of 0 means the current display orientation, so the height is used.
        if (orientation == 0) {
            orientation = displayOrientation;
        }

        // The height in pixels is used when the requested orientation matches the current one;
        // otherwise the width is used, since the axes swap on rotation. On a 1080x2340 portrait
        // screen at density 2.625, a landscape request gives 1080 / 2.625 ≈ 411dp.
        if (orientation == displayOrientation) {
            dimenPx = displayMetrics.heightPixels;
        } else {
            dimenPx = displayMetrics.widthPixels;
        }

        // Float division by density converts pixels to dp before rounding to the nearest integer.
        return Math.round((float) (dimenPx / displayMetrics.density));
    }

    /**
     * Each element is converted by addToJsonArray, so nested containers become nested JSON in
     * iteration order.
     */
    public final JSONArray toJsonArray(Collection collection) throws JSONException {
        JSONArray array = new JSONArray();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            addToJsonArray(array, iterator.next());
        }
        return array;
    }

    /**
     * Keys must be Strings. A ClassCastException from a key, or from any nested conversion, is
     * rethrown as a JSONException carrying the original message.
     */
    public final JSONObject toJsonObject(Map map) throws JSONException {
        try {
            JSONObject object = new JSONObject();
            Iterator iterator = ((Set) map.keySet()).iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                putValue(object, key, map.get(key));
            }
            return object;
        } catch (ClassCastException e) {
            throw new JSONException(
                    StringDecoder.DebugLog.decodeString("")
                            .concat(String.valueOf(e.getMessage())));
        }
    }

    /**
     * Pixels to dp, using the default display's density. For example, 300px at density 2 gives
     * 150.
     */
    public final int pxToDp(Context context, int i) {
        // Checked twice, outside and inside the lock, so the density is read once even under
        // concurrent first calls, and later calls skip the lock.
        if (this.density < 0.0f) {
            synchronized (this) {
                if (this.density < 0.0f) {
                    WindowManager windowManager =
                            (WindowManager)
                                    context.getSystemService(StringDecoder.DebugLog.decodeString(""));
                    if (windowManager == null) {
                        // Without a WindowManager the method returns 0 and leaves density
                        // negative, so the next call tries again.
                        return 0;
                    }
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(displayMetrics);
                    this.density = displayMetrics.density;
                }
            }
        }
        // Rounds to the nearest dp rather than truncating.
        return Math.round(((float) i) / this.density);
    }

    /**
     * Stores a value under a key, choosing the JSON form from the value's runtime type. Bundles
     * and Maps become JSONObjects; Collections and object arrays become JSONArrays; int, double,
     * long and boolean arrays are boxed and then become JSONArrays; anything else is stored as it
     * is. When the flag is on, String.valueOf turns a null key into the string "null" before the
     * put.
     */
    public final void putValue(JSONObject object, String key, Object value) throws JSONException {
        if (value instanceof Bundle) {
            if (((Boolean) zzba.zzc().readFlag(AdFlags.disabledTertiary)).booleanValue()) {
                key = String.valueOf(key);
            }
            object.put(key, bundleToJson((Bundle) value));
        } else if (value instanceof Map) {
            if (((Boolean) zzba.zzc().readFlag(AdFlags.disabledTertiary)).booleanValue()) {
                key = String.valueOf(key);
            }
            object.put(key, toJsonObject((Map) value));
        } else if (value instanceof Collection) {
            if (((Boolean) zzba.zzc().readFlag(AdFlags.disabledTertiary)).booleanValue()) {
                key = String.valueOf(key);
            }
            // Unlike the other branches, this key always goes through String.valueOf, whatever the
            // flag says.
            object.put(String.valueOf(key), toJsonArray((Collection) value));
        } else if (value instanceof Object[]) {
            if (((Boolean) zzba.zzc().readFlag(AdFlags.disabledTertiary)).booleanValue()) {
                key = String.valueOf(key);
            }
            object.put(key, toJsonArray(Arrays.asList((Object[]) value)));
        } else {
            int i = 0;
            if (value instanceof int[]) {
                if (((Boolean) zzba.zzc().readFlag(AdFlags.disabledTertiary)).booleanValue()) {
                    key = String.valueOf(key);
                }
                int[] ints = (int[]) value;
                // Boxing copies each primitive in order, so the JSON array has the same length and
                // order as the source array.
                Integer[] integers = ints == null ? new Integer[0] : new Integer[ints.length];
                while (i < ints.length) {
                    integers[i] = Integer.valueOf(ints[i]);
                    i++;
                }
                object.put(key, toJsonArrayFromArray(integers));
            } else if (value instanceof double[]) {
                if (((Boolean) zzba.zzc().readFlag(AdFlags.disabledTertiary)).booleanValue()) {
                    key = String.valueOf(key);
                }
                double[] doubles = (double[]) value;
                Double[] boxedDoubles = doubles == null ? new Double[0] : new Double[doubles.length];
                while (i < doubles.length) {
                    boxedDoubles[i] = Double.valueOf(doubles[i]);
                    i++;
                }
                object.put(key, toJsonArrayFromArray(boxedDoubles));
            } else if (value instanceof long[]) {
                if (((Boolean) zzba.zzc().readFlag(AdFlags.disabledTertiary)).booleanValue()) {
                    key = String.valueOf(key);
                }
                long[] longs = (long[]) value;
                Long[] boxedLongs = longs == null ? new Long[0] : new Long[longs.length];
                while (i < longs.length) {
                    boxedLongs[i] = Long.valueOf(longs[i]);
                    i++;
                }
                object.put(key, toJsonArrayFromArray(boxedLongs));
            } else if (value instanceof boolean[]) {
                if (((Boolean) zzba.zzc().readFlag(AdFlags.disabledTertiary)).booleanValue()) {
                    key = String.valueOf(key);
                }
                boolean[] booleans = (boolean[]) value;
                Boolean[] boxedBooleans = booleans == null ? new Boolean[0] : new Boolean[booleans.length];
                while (i < booleans.length) {
                    boxedBooleans[i] = Boolean.valueOf(booleans[i]);
                    i++;
                }
                object.put(key, toJsonArrayFromArray(boxedBooleans));
            } else {
                if (((Boolean) zzba.zzc().readFlag(AdFlags.disabledTertiary)).booleanValue()) {
                    key = String.valueOf(key);
                }
                // org.json removes the mapping when the value is null, so a null value drops the
                // key rather than storing null.
                object.put(key, value);
            }
        }
    }

    /**
     * Each element goes through addToJsonArray, just as a Collection's elements do.
     */
    public final JSONArray toJsonArrayFromArray(Object[] values) throws JSONException {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            addToJsonArray(array, value);
        }
        return array;
    }

    public final JSONObject bundleToJson(Bundle bundle) throws JSONException {
        JSONObject object = new JSONObject();
        // Bundle.get returns each raw value, so nested Bundles and arrays are converted
        // recursively by putValue.
        for (String key : bundle.keySet()) {
            putValue(object, key, bundle.get(key));
        }
        return object;
    }

    /**
     * Mirrors putValue for array elements but does no primitive-array boxing, so an int[] element
     * is appended as the array object itself.
     */
    public final void addToJsonArray(JSONArray array, Object value) throws JSONException {
        if (value instanceof Bundle) {
            array.put(bundleToJson((Bundle) value));
        } else if (value instanceof Map) {
            array.put(toJsonObject((Map) value));
        } else if (value instanceof Collection) {
            array.put(toJsonArray((Collection) value));
        } else if (value instanceof Object[]) {
            array.put(toJsonArrayFromArray((Object[]) value));
        } else {
            array.put(value);
        }
    }

    /**
     * The same hashing as hashString, with a fixed algorithm name.
     */
    public static String hashDefault(String input) {
        return hashString(input, StringDecoder.DebugLog.decodeString(""));
    }
}
