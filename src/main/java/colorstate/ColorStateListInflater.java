/*
 * Static helpers that load a color state list and a drawable by resource ID using compat library
 * lookups.
 */
package colorstate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

@SuppressLint("RestrictedAPI")
public final class ColorStateListInflater {
    public static ColorStateList loadColorStateList(Context context, int id) {
        // Passing the context theme lets theme attributes inside the color resource resolve.
        return ResourcesCompat.getColorStateList(context.getResources(), id, context.getTheme());
    }

    public static Drawable loadDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
