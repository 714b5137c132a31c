/*
 * Static helpers for display metrics, unit conversion, view state, full-screen mode, device-trait
 * checks, web view snapshots, ad rating and download labels, and image reporting. The density and
 * screen-size fields form a process-wide cache filled by updateDisplayMetrics. Most getters go
 * through refreshMetrics, which reads resources only while a value is still unset, while
 * getDensity and px2dp force a re-read. Each call also swaps width and height to match the passed
 * context's orientation. isSpecialDevice chains several independent probes and reports true on the
 * first hit. Image reporting runs from reportImageInfoAsync on a background executor through
 * reportImageInfo to reportImageInfoInternal, which uses getDominantColorPercent before sending
 * one event.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.TextView;

import com.applovin.exoplayer2.e.e.FNpy_2;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.widget.TTRatingBar2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayUtils {

    /**
     * Set on every updateDisplayMetrics call that finds a context, and reused by getScreenSize,
     * which fetches a manager itself only while this is still null.
     */
    private static android.view.WindowManager windowManager;
    /**
     * All five cached metrics start at -1 so isMetricsUnset can tell that no successful read has
     * happened yet; they stay -1 if no context was ever available.
     */
    private static float density = -1;
    private static int densityDpi = -1;
    private static float scaledDensity = -1;
    private static int screenWidth = -1;
    private static int screenHeight = -1;

    static {
        // Runs once at class load; if AppContextHolder returns null here, updateDisplayMetrics
        // returns early and the cache stays at -1 until a later call supplies a context.
        refreshMetrics(com.bytedance.sdk.openadsdk.core.AppContextHolder.getContext());
    }

    /**
     * True if any single cached value is still negative, which makes the next non-forced
     * updateDisplayMetrics read all five again.
     */
    private static boolean isMetricsUnset() {
        return density < 0
                || densityDpi < 0
                || scaledDensity < 0.0f
                || screenWidth < 0
                || screenHeight < 0;
    }

    public static void reportImageInfo(com.bytedance.sdk.openadsdk.core.model.AdModel ad, String label, String log_extra, Bitmap bitmap, String url, long image_size) {
        reportImageInfoInternal(ad, label, log_extra, bitmap, url, image_size);
    }

    /**
     * Forces a fresh metrics read, then divides by density and rounds half up: 300 px at density
     * 2.0 gives 150.5, truncated to 150. A non-positive density, such as the initial -1, is
     * treated as 1.
     */
    public static int px2dp(Context context, float value) {
        updateDisplayMetrics(context, true);
        float scale = getDensity(context);
        if (scale <= 0.0f) {
            scale = 1.0f;
        }

        return (int) (value / scale + 0.5f);
    }

    /**
     * Returns the cached height, which after the first successful read is not re-read from
     * resources but is swapped with the width when the context's orientation disagrees; a cached
     * 1080x1920 read with a landscape context returns 1080.
     */
    public static int getScreenHeight(Context context) {
        refreshMetrics(context);
        return screenHeight;
    }

    /**
     * Passing true re-reads DisplayMetrics on every call, so this value follows density changes,
     * unlike the getters that rely on refreshMetrics.
     */
    public static float getDensity(Context context) {
        updateDisplayMetrics(context, true);
        return density;
    }

    /**
     * Returns the cached scaled density, which refreshMetrics fills only while some cached value
     * is unset.
     */
    public static float getScaledDensity(Context context) {
        refreshMetrics(context);
        return scaledDensity;
    }

    public static int getDensityDpi(Context context) {
        refreshMetrics(context);
        return densityDpi;
    }

    /**
     * Reads the display on every call instead of using the cache; getRealMetrics reports the full
     * display size without subtracting system decorations. A null context falls back to
     * AppContextHolder.
     */
    public static Pair<Integer, Integer> getRealSizePair(Context mContext) {
        Context context = mContext;
        if (context == null) {
            context = com.bytedance.sdk.openadsdk.core.AppContextHolder.getContext();
        }
        // The service name comes from the decoded string; the result is cast to WindowManager and
        // used without a null check.
        android.view.WindowManager windowManager = (android.view.WindowManager) context.getSystemService(DebugLog.decodeString(""));
        android.view.Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        return new Pair<>(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Height half of getRealSizePair, read fresh on each call.
     */
    public static int getRealScreenHeight(Context context) {
        return getRealSizePair(context).second;
    }

    /**
     * Width half of getRealSizePair, read fresh on each call.
     */
    public static int getRealScreenWidth(Context context) {
        return getRealSizePair(context).first;
    }

    /**
     * Looks up a resource identifier by decoded name, type and package through the application
     * context, returning its dimension in pixels when the id is positive and 0 when the resource
     * is absent.
     */
    public static float getStatusBarHeight(Context context) {
        if (context == null) context = com.bytedance.sdk.openadsdk.core.AppContextHolder.getContext();
        int resourceId = context.getApplicationContext().
                getResources().getIdentifier(DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""));

        float statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = context.getApplicationContext().
                    getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Loads a class by a decoded name, calls a decoded no-argument public method on it and casts
     * the result to boolean; invoke ignores the receiver for static methods, and any exception,
     * including a missing class or method, yields false.
     */
    public static boolean isFeatureEnabledReflect(Context context) {
        boolean result = false;
        try {
            Class<?> clazz = context.getClassLoader().loadClass(DebugLog.decodeString(""));
            Method method2 = clazz.getMethod(DebugLog.decodeString(""));
            result = (boolean) method2.invoke(clazz);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Same reflective pattern as isFeatureEnabledReflect, but the decoded method takes one int and
     * is called with 32; every failure yields false.
     */
    public static boolean isFlagEnabledReflect(Context context) {
        boolean result = false;
        try {
            Class<?> clazz = context.getClassLoader().loadClass(DebugLog.decodeString(""));
            Method method2 = clazz.getMethod(DebugLog.decodeString(""), int.class);
            result = (boolean) method2.invoke(clazz, 32);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Compares Build.MODEL against three exact decoded names and one decoded prefix; the context
     * argument is not read.
     */
    public static boolean isBlacklistedModel(Context context) {
        String MODEL = Build.MODEL;
        {
            if (MODEL.equals(DebugLog.decodeString(""))
                    || MODEL.equals(DebugLog.decodeString(""))
                    || MODEL.equals(DebugLog.decodeString(""))
                    || MODEL.startsWith(DebugLog.decodeString(""))
            ) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when the decoded identifier resolves to a positive id and the string behind it is
     * non-empty; lookup errors are swallowed and give false.
     */
    public static boolean hasStringResource(Context context) {
        boolean result = false;
        try {
            String testStr = null;
            Resources resources = context.getResources();
            int testId = resources.getIdentifier(
                    DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""));
            if (testId > 0) {
                testStr = resources.getString(testId);
            }

            if (testStr != null && !TextUtils.isEmpty(testStr)) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Checks run in a fixed order and the method returns on the first true result, so later
     * probes, several of them reflective, are skipped once an earlier one matches.
     */
    public static boolean isSpecialDevice(Activity activity) {
        if (hasNotch(activity)) {
            return true;
        }

        // getReflectInt yields 0 when its reflective lookup fails, so only an explicit value of 1
        // counts here.
        int isSpecialRom = getReflectInt(DebugLog.decodeString(""), activity);
        if (isSpecialRom == 1) {
            return true;
        }

        if (isFeatureEnabledReflect(activity)) {
            return true;
        }

        if (hasPackageFeature(activity)) {
            return true;
        }

        if (isFlagEnabledReflect(activity)) {
            return true;
        }

        // 手机型号
        if (isBlacklistedModel(activity)) {
            return true;
        }

        // 字符串资源
        if (hasStringResource(activity)) {
            return true;
        }
        return false;
    }

    /**
     * Invalid or recycled bitmaps return without any event; any Throwable outside the JSON block
     * is logged with its toString instead of reaching the caller.
     */
    private static void reportImageInfoInternal(com.bytedance.sdk.openadsdk.core.model.AdModel ad, String label, String log_extra, Bitmap bitmap, String url, long image_size) {
        try {
            if (bitmap == null
                    || bitmap.getWidth() <= 0
                    || bitmap.getHeight() <= 0
                    || bitmap.isRecycled()) {
                return;
            }

            // Percentage of pixels sharing the most common RGB color, or -1 when it cannot be
            // computed.
            int ratio = getDominantColorPercent(bitmap);

            JSONObject extJson = null;
            try {
                JSONObject imageJson = new JSONObject();
                imageJson.put(DebugLog.decodeString(""), url);
                // An image_size of -1 means the size field is left out of the JSON.
                if (image_size != -1) {
                    imageJson.put(DebugLog.decodeString(""), image_size);
                }
                imageJson.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
                imageJson.put(DebugLog.decodeString(""), 0);
                // The flag is 1 only when every pixel has the same RGB value, that is when the
                // dominant color covers 100 percent.
                imageJson.put(DebugLog.decodeString(""), (ratio == 100 ? 1 : 0));
                imageJson.put(DebugLog.decodeString(""), com.bytedance.sdk.openadsdk.core.model.AdTypeChecker.check(ad) ? 1 : 0);
                imageJson.put(DebugLog.decodeString(""), com.bytedance.sdk.openadsdk.core.video.cache.VideoCacheManager.getInstance().isCached(ad) ? 1 : 0);
                extJson = new JSONObject();
                // The image object is stored as its string form, not as a nested JSON object.
                extJson.put(DebugLog.decodeString(""), imageJson.toString());
            } catch (JSONException e) {
            }
            // Sent even when JSON building threw, in which case extJson is null or an empty
            // object.
            AdEventReporter.sendEvent(com.bytedance.sdk.openadsdk.core.AppContextHolder.getContext(), ad, label, log_extra, extJson);
        } catch (Throwable e) {
            Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString("")
                    + e.toString());
        }
    }

    /**
     * Returns null for a null view, otherwise a new two-element array holding the x and y screen
     * coordinates.
     */
    public static int[] getViewLocationOnScreen(View v) {
        int[] l = null;
        if (v != null) {
            l = new int[2];
            v.getLocationOnScreen(l);
        }
        return l;
    }

    /**
     * Passing false means resources are read only while a cached value is unset; the orientation
     * swap in updateDisplayMetrics still runs on every call.
     */
    public static void refreshMetrics(Context context) {
        updateDisplayMetrics(context, false);
    }

    /**
     * Adds 0.5 so that a caller truncating the result to int gets rounding half up.
     */
    public static float dpToPx(Context context, float dp) {
        return dpToPxFloat(context, dp, true);
    }

    /**
     * Margins change only when the existing layout params are MarginLayoutParams; a view without
     * params or with another params type is left as is. Passing -3 for a side keeps that side's
     * current margin.
     */
    public static void setMarginsPx(View view, int left, int top, int right, int bottom) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            applyMargins(view, (ViewGroup.MarginLayoutParams) params, left, top, right, bottom);
        }
    }

    /**
     * Enlarges the touch area of the view inside its parent by the given amounts.
     */
    public static void expandTouchArea(View view, int top, int bottom, int left, int right) {
        // getHitRect gives bounds in the parent's coordinates, so the view should be laid out and
        // attached to a View parent. Note the parameter order is top, bottom, left, right, unlike
        // setMarginsPx.
        Rect hitRect = new Rect();
        view.getHitRect(hitRect);
        hitRect.top -= top;
        hitRect.bottom += bottom;
        hitRect.left -= left;
        hitRect.right += right;
        // Setting this on the parent replaces any touch delegate the parent already had, since a
        // View holds only one.
        com.bytedance.sdk.component.utils.ExpandedTouchDelegate touchDelegate = new com.bytedance.sdk.component.utils.ExpandedTouchDelegate(hitRect, view);
        ((View) view.getParent()).setTouchDelegate(touchDelegate);
    }

    /**
     * Same rounding as px2dp but with scaled density and no forced re-read: 42 px at scaled
     * density 3.0 gives 14.5, then 14.
     */
    public static int px2sp(Context context, float value) {
        DisplayUtils.refreshMetrics(context);
        float scale = getScaledDensity(context);
        if (scale <= 0.0f) {
            scale = 1.0f;
        }

        return (int) (value / scale + 0.5f);
    }

    /**
     * Returns density times dp, plus 0.5 when roundUp is true: 10 dp at density 3.0 gives 30.5.
     * getDensity forces its own read, so the refreshMetrics call only adds the orientation swap.
     * If no context is reachable, density stays -1 and 10 dp gives -9.5.
     */
    public static float dpToPxFloat(Context context, float dp, boolean roundUp) {
        refreshMetrics(context);
        float px = dp * getDensity(context);
        return px + (roundUp ? 0.5f : 0.0f);
    }

    /**
     * With forceRefreshFirst true, all five values are re-read from the resources' DisplayMetrics;
     * with false, they are read only while isMetricsUnset reports true. A null context falls back
     * to AppContextHolder, and with neither the cache is untouched.
     */
    public static void updateDisplayMetrics(Context context, boolean forceRefreshFirst) {
        Context ctx = context != null ? context : com.bytedance.sdk.openadsdk.core.AppContextHolder.getContext();
        if (ctx == null) {
            return;
        }

        // Overwrites the shared static field on each call.
        windowManager = (android.view.WindowManager) ctx.getSystemService(DebugLog.decodeString(""));

        if (isMetricsUnset() || forceRefreshFirst) {
            DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
            density = metrics.density;
            densityDpi = metrics.densityDpi;
            scaledDensity = metrics.scaledDensity;
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }

        // The swap checks the caller's context only, not the fallback, so passing null skips
        // orientation correction.
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null) {
            int orientation = context.getResources().getConfiguration().orientation;
            // Keeps width and height consistent with the orientation whenever the cache was
            // filled: a cached 1920x1080 under a portrait configuration becomes 1080 wide and 1920
            // high. The swap does nothing when they already agree, and any non-portrait
            // orientation is handled as landscape.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (screenWidth > screenHeight) {
                    int tmp = screenHeight;
                    screenHeight = screenWidth;
                    screenWidth = tmp;
                }

            } else {
                if (screenWidth < screenHeight) {
                    int tmp = screenHeight;
                    screenHeight = screenWidth;
                    screenWidth = tmp;
                }
            }
        }

    }

    /**
     * Reads the display on each call and never touches the cached fields; a null context returns
     * null. It starts from getMetrics values.
     */
    public static int[] getScreenSize(Context c) {
        if (c == null) return null;

        if (windowManager == null) {
            windowManager = (android.view.WindowManager) com.bytedance.sdk.openadsdk.core.AppContextHolder.getContext().getSystemService(DebugLog.decodeString(""));
        }
        int[] screenSize = new int[2];
        if (windowManager != null) {
            android.view.Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            try {
                Point realSize = new Point();
                // Calls a decoded Display method that fills a Point; if this reflective call
                // succeeds its size replaces the getMetrics values, and any exception leaves them.
                android.view.Display.class.getMethod(DebugLog.decodeString(""), Point.class).invoke(display, realSize);
                widthPixels = realSize.x;
                heightPixels = realSize.y;
            } catch (Exception ignored) {
            }
            screenSize[0] = widthPixels;
            screenSize[1] = heightPixels;
        }

        // Falls back to the context's resource metrics when no window manager was found or it
        // reported a non-positive size.
        if (screenSize[0] <= 0 || screenSize[1] <= 0) {
            DisplayMetrics dm2 = c.getResources().getDisplayMetrics();
            screenSize[0] = dm2.widthPixels;
            screenSize[1] = dm2.heightPixels;
        }
        return screenSize;
    }

    /**
     * Cached width, swapped with the height when the context's orientation disagrees, as in
     * getScreenHeight.
     */
    public static int getScreenWidth(Context context) {
        refreshMetrics(context);
        return screenWidth;
    }

    /**
     * Only the view's own flag is checked; a VISIBLE child of a hidden parent still counts.
     */
    public static boolean isVisible(View view) {
        if ((view != null) && view.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Animates the decoded property from 1 to 0 over 800 ms. At the end the view becomes GONE and
     * the same property is set back to 1 through a zero-duration animator, so a later plain
     * setVisibility call does not show a view left at 0.
     */
    public static void fadeOut(View view) {
        if (view == null) {
            return;
        }
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, DebugLog.decodeString(""), 1f, 0f);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibilityIfChanged(view, View.GONE);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, DebugLog.decodeString(""), 0f, 1f);
                fadeIn.setDuration(0);
                fadeIn.start();
            }
        });
        fadeOut.setDuration(800);

        fadeOut.start();
    }


    /**
     * The view is made VISIBLE before the animation starts, then the decoded property runs from 0
     * to 1 over 300 ms.
     */
    public static void fadeIn(View view) {
        if (view == null) {
            return;
        }
        setVisibilityIfChanged(view, View.VISIBLE);

        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, DebugLog.decodeString(""), 0f, 1f);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                onAnimationEnd(animation);
            }
        });
        fadeIn.setDuration(300);

        fadeIn.start();
    }


    /**
     * Only API 28 and later can report a cutout. On older versions, before the decor view is
     * attached (null insets) or on an exception, the result is false.
     */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                return windowInsets != null && windowInsets.getDisplayCutout() != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns the current laid-out size, which is 0 by 0 before the first layout pass; null for a
     * null view.
     */
    public static int[] getViewSize(View view) {
        if (view != null) {
            return new int[]{view.getWidth(), view.getHeight()};
        } else {
            return null;
        }
    }


    /**
     * Does nothing for a null or finishing activity. Combines system UI flags that hide both bars
     * and lay content out behind them with window flags for full-screen layout; exceptions are
     * printed and ignored.
     */
    public static void enterFullScreen(Activity ctx) {
        if (ctx == null || ctx.isFinishing()) {
            return;
        }
        try {
            final Window win = ctx.getWindow();
            View decorView = win.getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            );
            ctx.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reverses enterFullScreen only in part: the layout flags stay, so content still lays out
     * behind the bars, while the hide and immersive flags are dropped and the same three window
     * flags are cleared. Unlike enterFullScreen, a finishing activity is not skipped.
     */
    public static void exitFullScreen(Activity ctx) {
        if (ctx == null) {
            return;
        }
        try {
            View decorView = ctx.getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );

            ctx.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        } catch (Exception e) {
        }

    }

    /**
     * Returns 0 unless DeviceInfo2.isClassPresent() is true and the reflective call succeeds; the
     * decoded static method receives the property name and 0 as its default. The five listed
     * reflection exceptions are printed and give 0.
     */
    public static int getReflectInt(String propertyName, Activity activity) {
        int result = 0;
        if (DeviceInfo2.isClassPresent()) {
            try {
                Class systemPropertyClazz = activity.getClassLoader().loadClass(DebugLog.decodeString(""));
                Method method = systemPropertyClazz.getMethod(DebugLog.decodeString(""), String.class, int.class);
                result = (Integer) method.invoke(systemPropertyClazz,
                        new String(propertyName),
                        new Integer(0));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Asks the package manager whether the system declares the feature named by the decoded
     * string.
     */
    public static boolean hasPackageFeature(Context context) {
        String featureName = DebugLog.decodeString("");
        return context.getPackageManager().hasSystemFeature(featureName);
    }


    /**
     * Null or empty text leaves the view's current text unchanged.
     */
    public static void setTextIfNotEmpty(TextView textView, CharSequence charSequence) {
        if (textView == null) {
            return;
        }

        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        textView.setText(charSequence);
    }

    /**
     * Skips the call when the visibility is unchanged, and ignores any value other than VISIBLE,
     * INVISIBLE or GONE.
     */
    public static void setVisibilityIfChanged(View view, int visibility) {
        if (view == null) {
            return;
        }
        final int oldVisibility = view.getVisibility();
        if (oldVisibility != visibility && isValidVisibility(visibility)) {
            view.setVisibility(visibility);
        }
    }

    private static boolean isValidVisibility(int visibility) {
        return visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE;
    }

    /**
     * -3 is a per-side sentinel meaning keep the current margin. setLayoutParams runs only when
     * some argument differs from the current margin, so repeating identical margins triggers no
     * layout request. Example: (-3, 8, -3, 8) on margins (4, 0, 4, 0) changes top and bottom only.
     */
    private static void applyMargins(View view, ViewGroup.MarginLayoutParams layoutParams, int left, int top, int right, int bottom) {
        if (view == null || layoutParams == null) {
            return;
        }
        if ((layoutParams.leftMargin != left) || (layoutParams.topMargin != top) || (layoutParams.rightMargin != right) || (layoutParams.bottomMargin != bottom)) {
            if (left != -3) {
                layoutParams.leftMargin = left;
            }
            if (top != -3) {
                layoutParams.topMargin = top;
            }
            if (right != -3) {
                layoutParams.rightMargin = right;
            }
            if (bottom != -3) {
                layoutParams.bottomMargin = bottom;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null view or non-positive radius changes nothing. The outline is built from the view's
     * current size each time it is requested, so later resizes keep the rounded shape, and
     * clipping to the outline rounds the drawn content too.
     */
    public static void setRoundCorners(View target, final float radius) {
        if (target == null) return;
        if (radius <= 0) return;
        target.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, android.graphics.Outline outline) {
                if (outline == null) {
                    return;
                }
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        target.setClipToOutline(true);
    }


    /**
     * A null view logs an error built from tag plus a decoded suffix and returns without throwing;
     * a non-null view gets the listener, which may itself be null.
     */
    public static void setClickListenerSafe(View view, View.OnClickListener listener, String tag) {
        if (view == null) {
            Logger2.e(DebugLog.decodeString(""), FNpy_2.ufoLg(tag)
                    .append(DebugLog.decodeString(""))
                    .toString());
            return;
        }
        view.setOnClickListener(listener);
    }

    /**
     * Same null handling as setClickListenerSafe, for touch listeners.
     */
    public static void setTouchListenerSafe(View view, View.OnTouchListener listener, String tag) {
        if (view == null) {
            Logger2.e(DebugLog.decodeString(""), FNpy_2.ufoLg(tag)
                    .append(DebugLog.decodeString(""))
                    .toString());
            return;
        }
        view.setOnTouchListener(listener);
    }

    public static void setViewAlpha(View view, float alpha) {
        if (view == null) {
            return;
        }
        view.setAlpha(alpha);
    }

    /**
     * A missing ad or app info maps to the -1 sentinel, which bindRating treats as no rating.
     */
    public static void bindRatingView(TextView tv, TTRatingBar2 ratingBar, com.bytedance.sdk.openadsdk.core.model.AdModel adModel, Context context) {
        double rating = -1.0;
        if (adModel != null && adModel.getAppInfo() != null) {
            rating = adModel.getAppInfo().getScore();
        }
        bindRating(tv, ratingBar, rating, context);
    }

    /**
     * ratingBar must be non-null on every path, while tv may be null. Exactly -1 hides both views.
     * Any other value formats the text with the decoded pattern in the default locale and goes to
     * setRatingValue with padding 0 and star size 14, so -2 gets text while the bar is hidden.
     */
    public static void bindRating(TextView tv, TTRatingBar2 ratingBar, double rating, Context context) {
        if (rating == -1.0) {
            if (tv != null) {
                tv.setVisibility(View.GONE);
            }

            ratingBar.setVisibility(View.GONE);
            return;
        } else {
            if (tv != null) {
                tv.setText(String.format(Locale.getDefault(), DebugLog.decodeString(""), rating));
            }
        }
        setRatingValue(ratingBar, rating, 0, 14);
    }

    /**
     * Any negative rating hides the bar; zero or more shows it and passes padding and star size
     * through.
     */
    public static void setRatingValue(TTRatingBar2 ratingBar, double rating, int padding, int starImageSize) {
        if (rating < 0) {
            ratingBar.setVisibility(View.GONE);
            return;
        }
        ratingBar.setVisibility(View.VISIBLE);
        ratingBar.setRating(rating, padding, starImageSize);
    }

    /**
     * adModel must be non-null; missing app info yields -1, which setCountText hides.
     */
    public static void bindDownloadCount(TextView downloadNumberView, com.bytedance.sdk.openadsdk.core.model.AdModel adModel, Context context, String downloadCountText) {
        int downloadNumber = -1;
        if (adModel.getAppInfo() != null) {
            downloadNumber = adModel.getAppInfo().getDownloadCount();
        }

        setCountText(downloadNumberView, downloadNumber, context, downloadCountText);
    }

    /**
     * The string looked up by ResourceUtils.getString is used as a format pattern with one string
     * argument. Counts above 10000 are divided by 1000 with integer truncation and get a decoded
     * suffix: 25999 becomes 25 plus the suffix, while exactly 10000 stays 10000. With -1 the text
     * is still set, then the view is hidden.
     */
    public static void setCountText(TextView tv, int number, Context context, String downloadCountText) {
        String downloadCountStr = com.bytedance.sdk.component.utils.ResourceUtils.getString(context, downloadCountText);
        tv.setText(String.format(downloadCountStr, (number > 10000 ? "" + number / 1000 + DebugLog.decodeString("") : "" + number)));
        if (number == -1) {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the captured picture into an ARGB_8888 bitmap of its size; any Throwable is printed
     * and the bitmap reference is returned as it stood, null if creation failed.
     */
    private static Bitmap captureWebViewPicture(android.webkit.WebView mWebView) {
        Bitmap screenshot = null;
        try {
            final Picture snapShot = mWebView.capturePicture();
            screenshot = Bitmap.createBitmap(snapShot.getWidth(),
                    snapShot.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(screenshot);
            snapShot.draw(canvas);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return screenshot;
    }

    /**
     * Returns null below API level N. Forces a software layer while drawing, tries captureWebView
     * first and capturePicture second, and restores the saved layer type before returning. The
     * result is scaled to one sixth per side, so 1080x1920 becomes 180x320. mWebView must be
     * non-null.
     */
    public static Bitmap captureWebViewBitmap(final com.bytedance.sdk.component.widget.SSWebView mWebView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//Android 7.0
            return null;
        }
        android.webkit.WebView webView = mWebView.getWebView();
        int webViewLayerType = webView.getLayerType();
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Bitmap b = captureWebView(mWebView);
        if (b == null) {
            b = captureWebViewPicture(webView);
        }
        webView.setLayerType(webViewLayerType, null);
        if (b == null) {
            return null;
        }
        b = com.bytedance.sdk.component.utils.BitmapUtils.resize(b, b.getWidth() / 6,
                b.getHeight() / 6);
        return b;
    }

    /**
     * Draws the wrapper view into an RGB_565 bitmap of its current size. A zero size makes
     * createBitmap throw, which is caught and returns null so the caller falls back to
     * capturePicture.
     */
    private static android.graphics.Bitmap captureWebView(com.bytedance.sdk.component.widget.SSWebView mWebView) {
        try {
            if (mWebView == null) return null;
            final Bitmap returnBitmap = Bitmap.createBitmap(mWebView.getWidth(), mWebView.getHeight(), Bitmap.Config.RGB_565);
            mWebView.draw(new Canvas(returnBitmap));
            return returnBitmap;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Runs reportImageInfo, including its per-pixel scan, through
     * ExecutorManager.executeBackground as a named task with 5 as the second argument. The bitmap
     * must stay unrecycled until the task runs, or the report is skipped.
     */
    public static void reportImageInfoAsync(final com.bytedance.sdk.openadsdk.core.model.AdModel ad, final String label, final String log_extra, final Bitmap bitmap, final String url, final long image_size) {
        com.bytedance.sdk.component.executor2.ExecutorManager.executeBackground(new com.bytedance.sdk.component.executor2.NamedRunnable(DebugLog.decodeString("")) {
            @Override
            public void run() {
                reportImageInfo(ad, label, log_extra, bitmap, url, image_size);
            }
        }, 5);
    }

    /**
     * Copies all pixels into an int array, then boxes each as a fully opaque color through
     * Color.rgb, which drops alpha, so pixels differing only in transparency count as the same
     * color. Memory grows with width times height, and any Throwable gives null.
     */
    private static ArrayList<Integer> getPixelColors(Bitmap bitmap) {
        if (bitmap == null) return null;
        try {
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int size = width * height, temp;
            int pixels[] = new int[size];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            ArrayList<Integer> colorRepeatList = new ArrayList<Integer>();
            for (int i = 0; i < size; i++) {
                temp = pixels[i];
                colorRepeatList.add(Color.rgb((temp & 0xFF0000) >> 16,
                        (temp & 0xFF00) >> 8, temp & 0xFF));
            }
            return colorRepeatList;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Counts each color in a HashMap, then picks the color with the highest count; on a tie the
     * entry the map iterates first wins, since only a strictly greater count replaces the maximum.
     */
    public static int getDominantColorPercent(Bitmap bitmap) {
        try {
            ArrayList<Integer> colors = getPixelColors(bitmap);
            if (colors == null) return -1;
            Integer temp = null;
            HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
            for (Integer color : colors) {
                if (map.containsKey(color)) {
                    temp = map.get(color);
                    map.remove(color);
                    map.put(color, ++temp);

                } else {
                    map.put(color, 1);
                }
            }
            Iterator<Map.Entry<Integer, Integer>> iter = map.entrySet().iterator();
            int maxCount = 0;
            int maxColor = 0;
            while (iter.hasNext()) {
                Map.Entry<Integer, Integer> itemColor = iter.next();
                int count = itemColor.getValue();
                if (maxCount < count) {
                    maxCount = count;
                    maxColor = itemColor.getKey();
                }
            }
            // Color.rgb always sets full alpha, so no key is 0; maxColor stays 0 only when no
            // pixel was counted, which returns -1.
            if (maxColor == 0) return -1;

            // Count over total pixels times 100, truncated: 2500 of 10000 pixels gives 25, and
            // 9999 of 10000 gives 99, so only a single-color image yields 100.
            return (int) ((maxCount / (bitmap.getWidth() * bitmap.getHeight() * 1.0f)) * 100);
        } catch (Throwable e) {
            return -1;
        }
    }

    public static void logWebViewLoad(final Context context, final com.bytedance.sdk.openadsdk.core.model.AdModel ad, final String url, android.webkit.WebView webview) {
    }

    /**
     * Null for a null view or any visibility other than VISIBLE, including INVISIBLE; otherwise
     * screen coordinates as in getViewLocationOnScreen.
     */
    public static int[] getViewLocationIfVisible(View view) {
        int[] l = null;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            l = new int[2];
            view.getLocationOnScreen(l);
        }
        return l;
    }
}
