/*
 * Wraps a view Context in a themed BindTargetContinuation when the attributes or the default style
 * name a theme through the ux attribute, then layers the android or app theme attribute on top of
 * it. Callers pass the same attrs and style values that a view constructor receives, and get back
 * either a new wrapper or the original context.
 */
package app.theme;

import MessageFormat.BindTargetContinuation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.applovin.sdk.R;

public final class ThemeWrapper {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] UX_ATTRS = {com.pritevik.healthly.lifestyle.R.attr.ux};

    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, UX_ATTRS, defStyleAttr, defStyleRes);
        // A result of 0 means no theme was set, which leaves the context unchanged.
        int themeResId = array.getResourceId(0, 0);
        // Recycled right after the read, because a TypedArray must not be used after recycle.
        array.recycle();
        // Only wrap when a theme is set and the context is not already wrapped with it
        if (themeResId != 0 && !(context instanceof BindTargetContinuation && ((BindTargetContinuation) context).themeResId == themeResId)) {
            BindTargetContinuation wrapper = new BindTargetContinuation(context, themeResId);
            // Read from the original context without the default style, so only attributes given
            // directly or through the context's theme count here.
            TypedArray themeArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int androidThemeId = themeArray.getResourceId(0, 0);
            int appThemeId = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            // android:theme wins, and the app theme attribute is used only when the android one is
            // absent.
            if (androidThemeId == 0) {
                androidThemeId = appThemeId;
            }
            if (androidThemeId != 0) {
                // force = true lets this theme's values override those already set by themeResId.
                wrapper.getTheme().applyStyle(androidThemeId, true);
            }
            return wrapper;
        }
        return context;
    }
}
