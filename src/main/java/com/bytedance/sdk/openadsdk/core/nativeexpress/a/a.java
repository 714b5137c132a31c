package com.bytedance.sdk.openadsdk.core.nativeexpress.a;

import app.sync2.DebugLog;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.Window;

import com.bytedance.sdk.component.utils.l;
import com.bytedance.sdk.openadsdk.device.z;

public class a {
    public static float b(Context context) {
        return z.c(context, z.j(context));
    }

    public static float a(Context context) {
        return z.c(context, z.i(context));
    }

    /**
     * Swaps the two screen values so that orientation 1 has height above width and any other
     * orientation does not, then subtracts the offset from the longer side; for 360 high, 640
     * wide, orientation 1 and offset 24 it returns {360, 616}.
     */
    private static float[] a(Context context, int offset, int orientation) {
        float heightDp = a(context);
        float widthDp = b(context);
        if ((orientation == 1) != (heightDp > widthDp)) {
            // Swaps without a temporary: f holds the sum, and each side is recovered by
            // subtracting the other.
            float f = heightDp + widthDp;
            widthDp = f - widthDp;
            heightDp = f - widthDp;
        }
        if (orientation == 1) {
            heightDp -= (float) offset;
        } else {
            widthDp -= (float) offset;
        }
        return new float[]{widthDp, heightDp};
    }

    public static Pair<Float, Float> a(Window window, int orientation) {
        float[] size = new float[2];
        View decorView = window.getDecorView();
        // Padding is taken from the left and top edges only and counted twice, treating it as
        // symmetric.
        size[0] = (float) (decorView.getWidth() - (decorView.getPaddingLeft() * 2));
        size[1] = (float) (decorView.getHeight() - (decorView.getPaddingTop() * 2));
        size[0] = z.c(window.getContext(), size[0]);
        size[1] = z.c(window.getContext(), size[1]);
        // Falls back to the screen size when the decor view is too small
        if (((double) size[0]) < 10.0d || ((double) size[1]) < 10.0d) {
            l.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
            int offset = z.c(window.getContext(), z.k(window.getContext()));
            size = a(window.getContext(), offset, orientation);
        }
        // The sides are reordered whichever source was used, so orientation 1 always yields width
        // no greater than height.
        float max = Math.max(size[0], size[1]);
        float min = Math.min(size[0], size[1]);
        if (orientation == 1) {
            size[0] = min;
            size[1] = max;
        } else {
            size[0] = max;
            size[1] = min;
        }
        return new Pair<>(Float.valueOf(size[0]), Float.valueOf(size[1]));
    }
}
