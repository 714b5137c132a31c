/*
 * Paint subclass that clamps alpha to 0 to 255 and, below API 30, applies it by rewriting the
 * color's top byte instead of calling Paint.setAlpha. setTextLocales is overridden to do nothing.
 * The two Mode constructors install a PorterDuffXfermode, and the two-argument one passes flag 1
 * (ANTI_ALIAS_FLAG) to Paint.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class CompatPaint extends Paint {
    public CompatPaint() {
    }

    public CompatPaint(int i) {
        super(i);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(PorterDuff.Mode mode, int i) {
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override // android.graphics.Paint
    public final void setAlpha(int i) {
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30 the alpha is written into the color's top byte
            int color = getColor();
            // For example, alpha 300 clamps to 255 and turns color 0x80112233 into 0xFF112233.
            setColor((Math.max(0, Math.min(255, i)) << 24) | (color & 0xffffff));
        } else {
            super.setAlpha(Math.max(0, Math.min(255, i)));
        }
    }

    @Override // android.graphics.Paint
    public final void setTextLocales(LocaleList localeList) {
    }
}
