/*
 * Converts between dp and pixel values, reads the screen size and packs float color channels into
 * one ARGB int. Each context-taking method falls back to the context from the SDK settings when
 * given null. Density comes from getDensity, which reads the display metrics, or first tries a
 * reflective lookup when useReflectionDensity is on.
 */
package com.bytedance.sdk.component.adexpress.display;

import app.sync2.DebugLog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.sdk.component.adexpress.core.config.AdSdkContext;

import java.lang.reflect.Method;

public class DisplayUtils {

  /**
   * Nothing in this class sets this flag, so getDensity reads the display metrics unless other
   * code changes it.
   */
  private static boolean useReflectionDensity = false;


  public static float dpToPx(Context context, float dpValue) {

    // Adding 0.5 makes a later int cast round to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
    // 28.0. The float result itself is not rounded.
    return dpValue * getDensity(context == null ? AdSdkContext.getInstance().getSettings().getContext() : context) + 0.5f;
  }

  public static int pxToDp(Context context, float px) {
    float density = getDensity(context == null ? AdSdkContext.getInstance().getSettings().getContext() : context);
    // A zero or negative density is replaced by 1, which avoids dividing by zero; px is then only
    // rounded.
    if (density <= 0) {
      density = 1;
    }
    // For example, 100 px at density 3 gives 33.33 + 0.5, which truncates to 33.
    return (int) (px / density + 0.5f);
  }

  public static float dipToPxFloat(Context context, float dpValue) {
    return dpValue * getDensity(context == null ? AdSdkContext.getInstance().getSettings().getContext() : context);
  }

  public static int getScreenWidth(Context context) {
    return (context == null ? AdSdkContext.getInstance().getSettings().getContext() : context).getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight(Context context) {
    WindowManager windowManager =
            (WindowManager) (context == null ? AdSdkContext.getInstance().getSettings().getContext() : context).getSystemService(DebugLog.decodeString(""));
    Display display = windowManager.getDefaultDisplay();

    DisplayMetrics dm = new DisplayMetrics();
    // getRealMetrics reports the full display, including the area taken by system bars, whereas
    // getScreenWidth reads the resource metrics.
    display.getRealMetrics(dm);

    return dm.heightPixels;
  }

  private static float getDensity(Context context) {
    if (useReflectionDensity) {
      //reflect for density
      try {
        Class<?> densityClass = context.getClassLoader().loadClass(DebugLog.decodeString(""));
        Method densityMethod = densityClass.getDeclaredMethod(DebugLog.decodeString(""));
        densityMethod.setAccessible(true);
        // The reflected value is treated as a dpi, and dividing by the 160 dpi baseline gives the
        // scale, e.g. 480 / 160 = 3.0; any exception falls through to the display metrics.
        int density = (int) densityMethod.invoke(densityClass);
        return density / 160f;
      } catch (Exception ignored) {
      }
    }
    return context.getResources().getDisplayMetrics().density;
  }

  /**
   * ARGB 顺序的颜色值转换
   *
   * @return ARGB 顺序的颜色值
   */
  public static int toArgb(float a, float r, float g, float b) {
    // Each channel is expected in 0..1 and is scaled to 0..255 with rounding, e.g. r = 0.5 gives
    // 128 shifted into bits 16–23; nothing clamps values outside that range.
    return ((int) (a * 255 + 0.5f) << 24 |  //a
            (int) (r * 255 + 0.5f) << 16 | //r
            (int) (g * 255 + 0.5f) << 8 | //g
            (int) (b * 255 + 0.5f));  //b
  }
}
