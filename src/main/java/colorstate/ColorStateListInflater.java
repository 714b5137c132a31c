package colorstate;

import ui.color.ColorStateListCache;

import ui.color.ColorStateListParser;

import ui.compat.ColorResolver;

import app.sync2.DebugLog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.UbIL_2;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ColorStateListInflater {
    public static ColorStateList loadColorStateList(Context context, int id) {
        Object lock = ColorResolver.lock;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ColorStateListCache.CacheKey key = new ColorStateListCache.CacheKey(resources, theme);
        Object cacheLock = ColorStateListCache.cacheLock;
        ColorStateList colorStateList;
        ColorStateList result;
        lookup: {
            synchronized (cacheLock) {
                SparseArray<ColorStateListCache.CacheEntry> entries = ColorStateListCache.cache.get(key);
                colorStateList = null;
                if (entries != null && entries.size() > 0) {
                    ColorStateListCache.CacheEntry entry = entries.get(id);
                    if (entry != null) {
                        // A cached entry is only valid for the same configuration and theme.
                        if (entry.configuration.equals(resources.getConfiguration()) && (theme == null && entry.themeHash == 0
                                || theme != null && entry.themeHash == theme.hashCode())) {
                            result = entry.value;
                            break lookup;
                        }
                        entries.remove(id);
                    }
                }
                result = null;
            }
        }
        if (result == null) {
            ThreadLocal<TypedValue> typedValueCache = ColorStateListCache.typedValueCache;
            TypedValue value = typedValueCache.get();
            if (value == null) {
                value = new TypedValue();
                typedValueCache.set(value);
            }
            resources.getValue(id, value, true);
            boolean isColorInt = value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
            if (!isColorInt) {
                XmlResourceParser parser = resources.getXml(id);

                try {
                    colorStateList = ColorStateListParser.createFromXml(resources, parser, theme);
                } catch (Exception ex) {
                    DebugLog.decodeString("");
                }
            }

            if (colorStateList != null) {
                synchronized (ColorStateListCache.cacheLock) {
                    WeakHashMap<ColorStateListCache.CacheKey, SparseArray<ColorStateListCache.CacheEntry>> cache = ColorStateListCache.cache;
                    SparseArray<ColorStateListCache.CacheEntry> entries = cache.get(key);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        cache.put(key, entries);
                    }
                    entries.append(id, new ColorStateListCache.CacheEntry(colorStateList, key.resources.getConfiguration(), theme));
                    result = colorStateList;
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                result = ColorStateListCache.Api23Loader.loadFromResource(resources, id, theme);
            } else {
                result = resources.getColorStateList(id);
            }
        }

        return result;
    }

    public static Drawable loadDrawable(Context context, int id) {
        return UbIL_2.Kpw().MYTYb1x(context, id);
    }
}
