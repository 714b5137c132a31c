package fenratra;

import android.graphics.drawable.Icon;

/**
 * Helper for accessing features in {@link Icon}.
 */
public final class IconUtils {
    /**
     * Wrapper around {@link Icon#getResId()}
     *
     * @see Icon#getResId()
     */
    public static int getIconResId(Icon icon) {
        return icon.getResId();
    }
}
