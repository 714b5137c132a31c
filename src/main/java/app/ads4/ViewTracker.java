/*
 * Records, in uptime milliseconds, when a root view last appeared to cover enough of the screen.
 * updateVisibility moves the previous check time and the last visible time into their history
 * fields, then measures the screen. It marks the view visible when its area, clipped to the
 * screen, is at least half the screen area, or when the area is zero but reflection on the view
 * finds a matching host. Any other result resets lastVisibleTime to -1. Every field uses -1 to
 * mean not yet set.
 */
package app.ads4;

import app.sync2.DebugLog;
import android.content.Context;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class ViewTracker {
    public long startTime = -1;
    public long lastCheck = -1;
    public long currentUptime = -1;
    public long previousUptime = -1;
    public long lastVisibleTime = -1;
    public long lastVisibleUptime = -1;
    public long auxTime = -1;
    public long auxUptime = -1;

    public final void updateVisibility(Context context, View root) {
        this.previousUptime = this.currentUptime;
        this.currentUptime = SystemClock.uptimeMillis();
        long visibleTime = this.lastVisibleTime;
        if (visibleTime != -1) {
            // Saves the last visible time before it can be reset to -1 below, so the most recent
            // visible moment survives a failed check.
            this.lastVisibleUptime = visibleTime;
        }
        Display defaultDisplay = ((WindowManager) context.getSystemService(DebugLog.decodeString(""))).getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        try {
            // getRealMetrics includes system decoration areas; where the method is missing,
            // getMetrics is used instead.
            defaultDisplay.getRealMetrics(realDisplayMetrics);
        } catch (NoSuchMethodError e) {
            defaultDisplay.getMetrics(realDisplayMetrics);
        }
        int screenWidth = realDisplayMetrics.widthPixels;
        int screenHeight = realDisplayMetrics.heightPixels;
        // Clipping each side to the screen stops an oversized view from counting as more than the
        // whole screen.
        int width = Math.min(root.getWidth(), realDisplayMetrics.widthPixels);
        int visibleArea = Math.min(root.getHeight(), realDisplayMetrics.heightPixels) * width;
        // Worked example: a 1080 by 2000 screen has area 2160000. A 1080 by 1000 view gives
        // 1080000, doubled 2160000, which is not less, so it counts as visible. A 1080 by 999 view
        // gives 2157840 when doubled and is reset to -1.
        if (visibleArea + visibleArea < screenWidth * screenHeight) {
            if (visibleArea != 0) {
                this.lastVisibleTime = -1;
                return;
            }
            // A zero-sized view still counts as visible when reflection identifies it as a matching host view.
            boolean matched = false;
            try {
                if (root.getClass().getName().contains(DebugLog.decodeString(""))) {
                    root = ((ViewGroup) root).getChildAt(0);
                }
                Object invoke = root.getClass().getMethod(DebugLog.decodeString("")).invoke(root);
                int intValue = ((Integer) invoke.getClass().getField(DebugLog.decodeString("")).get(invoke)).intValue();
                String str = (String) invoke.getClass().getMethod(DebugLog.decodeString(""), Integer.TYPE).invoke(null, new Object[]{Integer.valueOf(intValue)});
                if (str.contains(DebugLog.decodeString("")) || str.contains(DebugLog.decodeString("")) || str.contains(DebugLog.decodeString(""))) {
                    matched = true;
                }
            } catch (SecurityException | ReflectiveOperationException e) {
            }
            if (!matched) {
                this.lastVisibleTime = -1;
                return;
            }
        }
        this.lastVisibleTime = this.currentUptime;
    }
}
